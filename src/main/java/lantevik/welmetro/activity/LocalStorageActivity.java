/*
 * Lists the device's MP4 and AVI videos from the media store in a landscape grid, with a
 * single-column folder list beside it. onCreate builds the layout and both recyclers, sets up back
 * handling, preloads ads on devices that are not TV boxes and asks for notification permission. It
 * then starts an ActivityTask only if the storage permission is already held; otherwise
 * checkStoragePermission launches the request, whose answer goes to LocalStorageCallback.
 * queryVideos and readVideo turn media-store rows into Source objects, filterVideosByFolder
 * narrows allVideos to selectedFolder, and applyVideos copies a result into filteredVideos, binds
 * it and lets updateEmptyView choose between the grid and a placeholder.
 */
package lantevik.welmetro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import app.listeners.BackPressCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import lantevik.welmetro.utils.helper.ThemeHelper;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import androidx.activity.EdgeToEdge;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import app.callbacks.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;

import ui.dispatch.DispatchRunnable;

import net.tivoraplayer.app.R;

import common.AdsHelper;
import app.listeners.ActivityTask;
import app.listeners.LocalStorageCallback;
import app.listeners.LocalStorageClickListener;
import app.listeners.ViewPaddingListener;

import app.ui.list.CategoryAdapter;
import app.ui.list.LocalVideoAdapter;

import app.dialogs.AppDialogs;

import model.Source;

import config.AppConfig;

import app.util.LogFormat;

import header.HeaderUtils;

import sa.EmptyContinuation;
import sa.PushNotifications;

import ads.InterstitialAdCallback;
import ads.RewardedAdCallback;

public class LocalStorageActivity extends BaseActivity {

    public ProgressDialog progressDialog;
    public RecyclerView videoRecycler, folderRecycler;
    public CategoryAdapter folderAdapter;
    public FrameLayout emptyContainer;
    /**
     * allVideos is the full set that filterVideosByFolder reads; filteredVideos is the list handed
     * to the video adapter, and applyVideos refills it in place.
     */
    public ArrayList<Source> allVideos, filteredVideos;
    public ArrayList folderList;
    /**
     * Holds either the localized all-videos label, which selects everything, or a bare
     * parent-folder name that filterVideosByFolder compares against each path.
     */
    public String selectedFolder;

    /**
     * Launchers are registered as field initializers because the Activity Result API requires
     * registration before the activity is started; this one's answer goes to a
     * LocalStorageCallback.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new LocalStorageCallback(this)
    );
    public final ActivityResultLauncher pickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ResultCallback(this, 25)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new ViewPaddingListener(21));

        HeaderUtils.setupStatusBar(this);
        HeaderUtils.setupNavigationBar(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        progressDialog = new ProgressDialog(this);
        allVideos      = new ArrayList<>();
        filteredVideos = new ArrayList<>();
        folderList     = new ArrayList<>();

        // Starting on the all-videos label makes filterVideosByFolder return every video until a
        // folder is chosen.
        selectedFolder = getString(R.string.local_all_videos);

        findViewById(R.id.iv_picker_video).setOnClickListener(new LocalStorageClickListener(this, 0));
        findViewById(R.id.iv_exit).setOnClickListener(new LocalStorageClickListener(this, 1));

        emptyContainer = findViewById(R.id.fl_empty);

        videoRecycler = findViewById(R.id.rv);
        folderRecycler = findViewById(R.id.rv_folder);

        // TV boxes get five columns, other devices three.
        int videoSpan = DeviceUtils.isTvBox(this) ? 5 : 3;
        StaggeredGridLayoutManager videoLM =
                new StaggeredGridLayoutManager(videoSpan, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the staggered grid from moving items between spans to close gaps
        // while scrolling.
        videoLM.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        videoRecycler.setLayoutManager(videoLM);
        videoRecycler.setItemAnimator(new DefaultItemAnimator());

        // A one-span grid, which lays the folders out as a single vertical column.
        GridLayoutManager folderLM =
                new GridLayoutManager(this, 1);
        folderRecycler.setLayoutManager(folderLM);
        folderRecycler.setItemAnimator(new DefaultItemAnimator());

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 7));

        // The DispatchRunnable runs on the main thread 600 ms after onCreate, not during it.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this,13), 600);

        // Ads are set up and preloaded only on devices that are not TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            new AdsHelper(this).init();

            // One rewarded ad is loaded if any of the five reward flags is on; RewardedAdCallback
            // receives the loaded ad or the failure.
            if (AppConfig.isRewardMovie || AppConfig.isRewardSeries || AppConfig.isRewardLive
                    || AppConfig.isRewardEpisode || AppConfig.isRewardLocal) {
                Context applicationContext = getApplicationContext();
                AdRequest request = new AdRequest.Builder().build();
                RewardedAd.load(applicationContext, AppConfig.rewardAdId, request,
                        new RewardedAdCallback());
            }

            if (Boolean.TRUE.equals(AppConfig.isInterstitialAd)) {
                Context applicationContext = getApplicationContext();
                // The npa=1 extra passed to the AdMob adapter asks AdMob for non-personalized ads
                // on this interstitial request.
                Bundle extras = LogFormat.bundleOf("npa", "1");
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                InterstitialAd.load(applicationContext, AppConfig.interstitialAdId, request,
                        new InterstitialAdCallback());
            }
        }
        PushNotifications.getInstance().requestPermission(false, new EmptyContinuation());

        // When the permission is missing, checkStoragePermission has just launched the request and
        // nothing is loaded here.
        if (checkStoragePermission()) new ActivityTask(this,6).execute();
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The back key is consumed and opens the exit dialog instead of finishing; other keys
            // and other actions go to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AppDialogs.showExitDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Picks the permission by API level: READ_MEDIA_VIDEO on 33 and above, READ_EXTERNAL_STORAGE
     * on 29 to 32, WRITE_EXTERNAL_STORAGE below 29. Returns true when it is granted; otherwise
     * launches the request and returns false at once, without waiting for the answer.
     */
    public final Boolean checkStoragePermission() {
        String perm;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            perm = Manifest.permission.READ_MEDIA_VIDEO;
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            perm = Manifest.permission.READ_EXTERNAL_STORAGE;
        else
            perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED)
            return true;

        permissionLauncher.launch(perm);
        return false;
    }

    /**
     * Always returns a new list, never allVideos itself. The folder is the path segment between
     * the last two slashes: for /storage/emulated/0/Movies/a.mp4, lastSlash is before a.mp4, prev
     * is before Movies, and the name is Movies.
     */
    public final ArrayList<Source> filterVideosByFolder() {
        ArrayList<Source> filtered;
        if (selectedFolder.equals(getString(R.string.local_all_videos))) {
            filtered = new ArrayList<>(allVideos);
        } else {
            filtered = new ArrayList<>();
            for (Source video : allVideos) {
                // Compare the name of the video's parent folder
                String APK = video.path;
                int lastSlash = APK.lastIndexOf("/");
                // lastSlash must be above 0 so an earlier slash can exist; a path with no slash, a
                // file at the root such as /a.mp4, or a relative Movies/a.mp4 where prev is -1
                // never matches a folder.
                if (lastSlash > 0) {
                    int prev = APK.lastIndexOf("/", lastSlash - 1);
                    if (prev >= 0 && lastSlash > prev) {
                        String folderName = APK.substring(prev + 1, lastSlash);
                        if (folderName.equals(selectedFolder))
                            filtered.add(video);
                    }
                }
            }
        }
        return filtered;
    }

    /**
     * A new LocalVideoAdapter is bound only when there are videos; with an empty list no adapter
     * is set and updateEmptyView hides the grid instead.
     */
    public final void applyVideos(ArrayList<Source> videos) {
        filteredVideos.clear();
        filteredVideos.addAll(videos);

        if (!filteredVideos.isEmpty()) {
            LocalVideoAdapter videoAdapter = new LocalVideoAdapter(
                    filteredVideos,
                    new LocalStorageCallback(this)
            );
            videoRecycler.setAdapter(videoAdapter);
            updateEmptyView();
        } else {
            updateEmptyView();
        }
    }

    /**
     * In the empty case the placeholder is rebuilt on every call, and removeAllViews first keeps
     * repeated calls from stacking copies; its sub-message is hidden. With videos, the grid is
     * shown and, on TV boxes, focused so the D-pad lands in it.
     */
    public final void updateEmptyView() {
        if (filteredVideos.isEmpty()) {
            videoRecycler.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();

            LayoutInflater inflater =
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent, which the lint suppression allows; addView then gives it
            // the container's default layout params.
            @SuppressLint("InflateParams")
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub)
                    .setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        } else {
            videoRecycler.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                videoRecycler.requestFocus();
            }
        }
    }

    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(AppConfig.isRecreate)) {
            // The flag is cleared before recreate so the rebuilt activity's onResume does not
            // recreate it again.
            AppConfig.isRecreate = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_local_storage;
    }

    /**
     * The zero that readVideo uses for orientation, width and height when a column cannot be read.
     */
    public static final int NO_FLAG = 0;

    /**
     * Asks the external video table for rows whose MIME type is video/mp4 or video/x-msvideo,
     * newest modification first. A null cursor gives an empty list, and the finally block closes
     * the cursor even if readVideo throws partway.
     */
    @NonNull
    public static ArrayList<Source> queryVideos(@NonNull LocalStorageActivity activity) {
        ArrayList<Source> list = new ArrayList<>();
        String[] proj = new String[] {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.ORIENTATION
        };
        // The video table has an orientation column only from Android 10 (API 29).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) proj = Arrays.copyOf(proj, proj.length - 1);
        String selection =
                MediaStore.Video.Media.MIME_TYPE + "=? OR " +
                        MediaStore.Video.Media.MIME_TYPE + "=?";
        // Bound in order to the two ? placeholders in the selection.
        String[] args = new String[] {"video/mp4", "video/x-msvideo"};
        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, selection, args,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) return list;
        try {
            while (cursor.moveToNext()) list.add(readVideo(cursor));
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Reads the row at the cursor's current position. _ID, TITLE and DATA throw if absent, while
     * orientation, width and height each fall back to 0; before API 29 the orientation column is
     * left out of the projection, so getColumnIndexOrThrow throws and orientation stays 0.
     */
    @NonNull
    public static Source readVideo(@NonNull Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        // The content URI is the table URI with the row id appended, so id 42 gives a URI ending
        // in /42.
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
        int orientation = NO_FLAG;
        try {
            orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ORIENTATION));
        } catch (Exception ignored) {
            // Ignored
        }
        int width = NO_FLAG;
        try {
            width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
        } catch (Exception ignored) {
            // Ignored
        }
        int height = NO_FLAG;
        try {
            height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
        } catch (Exception ignored) {
            // Ignored
        }
        // Rotated videos report swapped dimensions
        if (orientation == 90 || orientation == 270) {
            // A row stored as 1920 by 1080 with orientation 90 becomes width 1080 and height 1920,
            // which makes it not wide.
            int temp = width;
            width = height;
            height = temp;
        }
        // Unknown sizes of 0 make wide false; a square video counts as wide.
        boolean wide = width > 0 && height > 0 && width >= height;
        Source video = new Source();
        video.title = title;
        video.path = path;
        video.uri = uri.toString();
        video.wide = wide;
        video.orientation = orientation;
        video.width = width;
        video.height = height;
        return video;
    }
}
