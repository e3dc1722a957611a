/*
 * Collects a playlist name and either a URL or a picked file, then runs PlaylistTask in the
 * background. The task parses M3U lines into live and movie lists and saves them with their
 * categories and login details. On success it replaces this screen with the playlist home; on any
 * failure it shows the file error instead.
 */
package lantevik.welmetro.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.media2.BaseTask;
import lantevik.welmetro.utils.helper.SyncHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.listeners.PlaylistResultListener;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

import ui.dispatch.DispatchRunnable;

/**
 * M3U playlist login from a picked .m3u file or a URL. Stores the playlist under
 * "playlist_name" / "playlist_url" with its channels (PlaylistTask), sets login_type "playlist"
 * and opens the playlist home.
 */
public class AddPlaylistActivity extends BaseActivity {
    /**
     * Starts empty, and is used only when the URL field is empty.
     */
    public String fileUri = "";
    public TextView fileNameView;
    public View selectFileButton;

    /**
     * Registered as field initialisers, before the activity starts, as the activity result API
     * requires.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new PlaylistResultListener(this, 0));
    public final ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new PlaylistResultListener(this, 1));

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.m3u_playlist);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        fileNameView = findViewById(R.id.tv_file_name);
        selectFileButton = findViewById(R.id.btn_select_file);
        selectFileButton.setVisibility(View.VISIBLE);
        selectFileButton.setOnClickListener(v -> {
            // Storage permission is requested only below Android 13; after requesting it, the
            // click ends without opening the picker.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            }
            // Any file type may be picked, as long as it can be opened as a stream.
            pickerLauncher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"));
        });
        EditText nameField = findViewById(R.id.et_any_name), urlField = findViewById(R.id.et_url);
        findViewById(R.id.ll_btn_add).setOnClickListener(v -> {
            String name = nameField.getText().toString().trim(), url = urlField.getText().toString().trim();
            if (name.isEmpty()) {
                nameField.setError(getString(R.string.err_cannot_empty));
                return;
            }
            // A typed URL takes precedence over a picked file.
            String source = url.isEmpty() ? fileUri : url;
            if (source.isEmpty()) {
                showFileError();
                return;
            }
            new PlaylistTask(this, name, source).execute();
        });
    }

    /** Reads the playlist (file or URL), stores its live channels and movies with their groups as categories, then opens the playlist home. */
    static final class PlaylistTask extends BaseTask {
        /**
         * Extracts key="value" pairs; for example group-title="News" maps group-title to News.
         */
        private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");
        /**
         * Case-insensitive. A line whose path contains /movie/ or /series/, or that ends in .mp4,
         * .mkv or .avi, goes to the movie list; anything else, such as a .ts stream, goes to live.
         */
        private static final Pattern MOVIE = Pattern.compile("(?i).*(/movie/|/series/|\\.(mp4|mkv|avi)$).*");
        final AddPlaylistActivity activity;
        final String name, source;

        PlaylistTask(AddPlaylistActivity activity, String name, String source) {
            super(0);
            this.activity = activity;
            this.name = name;
            this.source = source;
        }

        @Override
        public void onPreExecute() {
            activity.findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground() {
            // Index 0 is live and index 1 is movie; lists and groups share that index.
            JsonArray[] lists = {new JsonArray(), new JsonArray()}, groups = {new JsonArray(), new JsonArray()};
            // Sources starting with http (so https too) are downloaded; anything else is opened as
            // a content URI. A missing body or a null stream ends in a RuntimeException, which the
            // catch below handles.
            try (InputStream in = source.startsWith("http") ? new OkHttpClient().newCall(new Request.Builder().url(source).build()).execute().body().byteStream()
                    : activity.getContentResolver().openInputStream(Uri.parse(source));
                 BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                // Holds the attributes of the last #EXTINF line until its URL line arrives.
                JsonObject entry = null;
                for (String line; (line = reader.readLine()) != null; ) {
                    line = line.trim();
                    if (line.startsWith("#EXTINF")) {
                        entry = new JsonObject();
                        for (Matcher m = ATTRIBUTE.matcher(line); m.find(); ) entry.addProperty(m.group(1), m.group(2));
                        // The name is the text after the first comma that follows the last quote:
                        // tvg-name="A, B",News One gives News One. Without quotes the first comma
                        // is used, and without any comma the name is the whole line.
                        entry.addProperty("name", line.substring(line.indexOf(',', Math.max(line.lastIndexOf('"'), 0)) + 1).trim());
                    } else if (entry != null && !line.isEmpty() && !line.startsWith("#")) {
                        int kind = MOVIE.matcher(line).matches() ? 1 : 0;
                        // The group text serves as both the category id and the category name.
                        String group = SyncHelper.text(entry, "group-title");
                        JsonObject item = new JsonObject(), category = new JsonObject();
                        // Ids are 1-based per list, so the first live item and the first movie
                        // both get 1.
                        item.addProperty("stream_id", lists[kind].size() + 1);
                        item.addProperty("name", entry.get("name").getAsString());
                        item.addProperty("stream_icon", SyncHelper.text(entry, "tvg-logo"));
                        item.addProperty("category_id", group);
                        item.addProperty("url", line);
                        item.addProperty("rating", "0");
                        lists[kind].add(item);
                        category.addProperty("category_id", group);
                        category.addProperty("category_name", group);
                        // JsonObject equality compares contents, so each group is added only once
                        // per list; the check scans the whole list on every item.
                        if (!groups[kind].contains(category)) groups[kind].add(category);
                        // Cleared so that a second URL line can't reuse the same entry.
                        entry = null;
                    }
                }
            } catch (IOException | RuntimeException e) {
                // Any read or parse failure returns "0" before anything is stored, so earlier
                // playlist data is kept.
                return "0";
            }
            // A playlist with no playable entries also fails.
            if (lists[0].size() + lists[1].size() == 0) return "0";
            SharedPref pref = new SharedPref(activity, 2);
            String[] kinds = {"live", "movie"};
            for (int kind = 0; kind < 2; kind++) {
                // Writes three keys per kind, e.g. json_live, json_live_cat and live_size_all,
                // then the same three for movie.
                pref.putString("json_" + kinds[kind], lists[kind].toString());
                pref.putString("json_" + kinds[kind] + "_cat", groups[kind].toString());
                pref.putInt(kinds[kind] + "_size_all", lists[kind].size());
            }
            pref.putString("playlist_name", name);
            pref.putString("playlist_url", source);
            // The playlist name also serves as the username.
            pref.putString("username", name);
            pref.setLastUsername(name);
            pref.setPlaylistType("playlist");
            return "1";
        }

        @Override
        public void onPostExecute(Object status) {
            shutdown();
            activity.findViewById(R.id.pb_add).setVisibility(View.GONE);
            // Any status other than "1" shows the error and keeps this screen open.
            if (!"1".equals(status)) {
                activity.showFileError();
                return;
            }
            // CLEAR_TOP removes screens above an existing playlist home instead of stacking
            // another one.
            activity.startActivity(new Intent(activity, PlaylistActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
        }
    }

    public void showFileError() {
        // new Handler() binds to the calling thread's looper, so the error is shown after the
        // current call returns.
        new Handler().post(new DispatchRunnable(this, 4));
    }
}
