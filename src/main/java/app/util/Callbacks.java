package app.util;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.list.CategoryAdapter;
import app.ui.list.SectionAdapter;
import app.ui.list.MovieAdapter2;

import com.google.common.collect.ImmutableListMultimap;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

import encoding.VarintSizes;

import function.Transformer;

import headers.HeaderNames;

import app.http.Headers;

import interfaces.EpgListener;
import interfaces.LoginListener;
import interfaces.SpeedListener;
import interfaces.WebViewFactory;

import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import listeners.FilterClickListener;
import app.listeners.GridSpanLookup;
import listeners.PlaylistCategoryListener;
import app.listeners.EditorActionHandler;
import app.listeners.SearchTextWatcher;
import app.listeners.SeriesListener;
import app.listeners.SeriesScrollRunnable;
import listeners.SpeedRunnable;

import app.media2.MediaUtils;

import androidx.appcompat.view.menu.MenuBuilder;
import menu.MenuChangeListener;

import model.CategoryItem;
import model.LoginRequest;
import model.ServerInfo;
import model.UserInfo;

import lantevik.welmetro.activity.EPGTwoActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import lantevik.welmetro.activity.NetworkSpeedActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SignInActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.utils.helper.ThemeHelper;

import net.tivoraplayer.app.R;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import app.player.MediaPlayer;

import proto.ProtoMessage;

import protocol.Marshaller;
import protocol.Marshallers;
import protocol.ProtoOutput;

import provider.Listener;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import app.dialogs.AppDialogs;

import resource.Releasable;

import androidx.recyclerview.widget.ConcatAdapter;

import app.session.SessionHolder;

import java.util.Comparator;

import speed.SpeedSample;

import okio.Buffer;
import okio.Okio;
import okio.Sink;

import widget.MenuItemListener;

public final class Callbacks implements Transformer, Releasable, WebViewFactory, SessionManagerListener, LoginListener, EpgListener, SpeedListener, MenuChangeListener, MenuItemListener, Listener {
    public int kind;
    public Object target;

    public Callbacks(Headers headers) {
        this.kind = 0;
        ArrayList entries = headers.entries;
        this.target = (String[]) entries.toArray(new String[entries.size()]);
    }

    public Callbacks(int kind) {
        this.kind = kind;
        switch (kind) {
            case 23:
                this.target = new ImmutableListMultimap.Builder();
                return;
            default:
                this.target = new ProtoMessage();
                return;
        }
    }

    public Callbacks(String userAgent, String session, int cSeq) {
        this(23);
        addHeader("User-Agent", userAgent);
        addHeader("CSeq", String.valueOf(cSeq));
        if (session != null) {
            addHeader("Session", session);
        }
    }

    public Callbacks(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public Callbacks(int i, boolean z) {
        this.kind = i;
    }

    public Callbacks(Context context, Uri uri) {
        this.kind = 5;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public final void addHeader(String str, String str2) {
        ((ImmutableListMultimap.Builder) this.target).put(HeaderNames.normalize(str.trim()), str2.trim());
    }

    @Override
    public final String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public final void onMenuChanged(MenuBuilder menuBuilder) {
        // The view's menu callback field is package-private: the view's own menu forwards the change to it.
        MenuBuilder menu = ((ActionMenuView) this.target).peekMenu();
        if (menu != null) {
            menu.changeMenuMode();
        }
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    public final void parseHeaders(List list) {
        int i = 0;
        while (i < list.size()) {
            String[] split = ((String) list.get(i)).split(":\\s?", 2);
            if (split.length == 2) {
                addHeader(split[0], split[1]);
            }
            i++;
        }
    }

    @Override
    public final void onListLoaded(ArrayList arrayList, String str) {
        switch (this.kind) {
            case 13:
                FilterActivity filterActivity = (FilterActivity) this.target;
                if (!filterActivity.isFinishing()) {
                    filterActivity.loadingDialog.dismiss();
                    if (str.equals("1")) {
                        if (arrayList.isEmpty()) {
                            filterActivity.showEmpty();
                        } else {
                            filterActivity.items.add(new CategoryItem("01", filterActivity.getString(R.string.favourite)));
                            filterActivity.items.add(new CategoryItem("02", filterActivity.getString(R.string.recently)));
                            filterActivity.items.add(new CategoryItem("03", filterActivity.getString(R.string.recently_add)));
                            filterActivity.items.addAll(arrayList);
                            filterActivity.f_id = ((CategoryItem) arrayList.get(0)).id;
                            filterActivity.adapter = new CategoryAdapter(filterActivity, filterActivity.items, new FilterClickListener(filterActivity, 2));
                            filterActivity.recyclerView.setAdapter(filterActivity.adapter);
                            filterActivity.adapter.setSelectedPosition(3);
                            filterActivity.filterPos = 3;
                            filterActivity.refreshList();
                            EditText editText = (EditText) filterActivity.findViewById(R.id.edt_search);
                            editText.setOnEditorActionListener(new EditorActionHandler(filterActivity, 3));
                            editText.addTextChangedListener(new SearchTextWatcher(filterActivity, 3));
                        }
                    } else {
                        filterActivity.showEmpty();
                    }
                }
                return;
            case 14:
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) this.target;
                if (!filterPlaylistActivity.isFinishing()) {
                    filterPlaylistActivity.loadingDialog.dismiss();
                    if (str.equals("1")) {
                        if (arrayList.isEmpty()) {
                            filterPlaylistActivity.showEmpty();
                            break;
                        } else {
                            filterPlaylistActivity.items.addAll(arrayList);
                            filterPlaylistActivity.cat_id = ((CategoryItem) arrayList.get(0)).name;
                            filterPlaylistActivity.adapter = new CategoryAdapter(filterPlaylistActivity, filterPlaylistActivity.items, new PlaylistCategoryListener(filterPlaylistActivity, 2));
                            filterPlaylistActivity.recyclerView.setAdapter(filterPlaylistActivity.adapter);
                            filterPlaylistActivity.adapter.setSelectedPosition(0);
                            filterPlaylistActivity.cat_id = filterPlaylistActivity.items.get(0).name;
                            filterPlaylistActivity.start = 0;
                            if (MediaUtils.isAdultContent(filterPlaylistActivity.items.get(0).name)) {
                                AppDialogs.showLockDialog(filterPlaylistActivity, filterPlaylistActivity.start, new PlaylistCategoryListener(filterPlaylistActivity, 3));
                            } else {
                                filterPlaylistActivity.refreshList();
                            }
                            EditText editText2 = (EditText) filterPlaylistActivity.findViewById(R.id.edt_search);
                            editText2.setOnEditorActionListener(new EditorActionHandler(filterPlaylistActivity, 4));
                            editText2.addTextChangedListener(new SearchTextWatcher(filterPlaylistActivity, 4));
                            return;
                        }
                    } else {
                        filterPlaylistActivity.showEmpty();
                        return;
                    }
                }
                break;
            case 17:
                SeriesActivity seriesActivity = (SeriesActivity) this.target;
                if (!seriesActivity.isFinishing()) {
                    seriesActivity.progressView.setVisibility(View.GONE);
                    if (!Boolean.TRUE.equals(seriesActivity.loadDone)) {
                        if (str.equals("1")) {
                            if (arrayList.isEmpty()) {
                                seriesActivity.loadDone = Boolean.TRUE;
                                seriesActivity.showResults();
                            } else {
                                seriesActivity.page++;
                                int size = arrayList.size();
                                seriesActivity.items.addAll(arrayList);
                                if (Boolean.FALSE.equals(seriesActivity.adapterCreated)) {
                                    seriesActivity.movieAdapter = new MovieAdapter2(seriesActivity, seriesActivity.items, new SeriesListener(seriesActivity, 1));
                                    seriesActivity.sectionAdapter = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), seriesActivity.movieAdapter, seriesActivity.footer);
                                    seriesActivity.recyclerView.setAdapter(seriesActivity.sectionAdapter);
                                    GridLayoutManager layoutManager = (GridLayoutManager) seriesActivity.recyclerView.getLayoutManager();
                                    if (layoutManager != null) {
                                        layoutManager.setSpanSizeLookup(new GridSpanLookup(seriesActivity, layoutManager, 2));
                                    }
                                    seriesActivity.recyclerView.requestFocus();
                                    seriesActivity.showResults();
                                } else if (!(seriesActivity.movieAdapter == null || size <= 0)) {
                                    seriesActivity.movieAdapter.notifyItemRangeInserted(Math.max(0, seriesActivity.items.size() - size), size);
                                }
                                if (seriesActivity.pendingScroll) {
                                    seriesActivity.pendingScroll = false;
                                    int max = Math.max(0, seriesActivity.items.size() - size);
                                    View view = seriesActivity.recyclerView;
                                    if (view != null) {
                                        view.post(new SeriesScrollRunnable(seriesActivity, max, 0));
                                    }
                                }
                            }
                        } else {
                            seriesActivity.showResults();
                        }
                        seriesActivity.loading = Boolean.FALSE;
                    }
                    seriesActivity.setLoading(false);
                    return;
                }
                return;
            default:
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) this.target;
                if (!signInDeviceActivity.isFinishing()) {
                    if (str.equals("1")) {
                        if (arrayList.isEmpty()) {
                            int i = SignInDeviceActivity.DEFAULT_VALUE;
                            signInDeviceActivity.updateEmptyState();
                        } else {
                            signInDeviceActivity.deviceUsers.addAll(arrayList);
                            SectionAdapter deviceAdapter = new SectionAdapter(signInDeviceActivity, signInDeviceActivity.deviceUsers, new SessionHolder(signInDeviceActivity, 22), 3);
                            signInDeviceActivity.deviceList.setAdapter(deviceAdapter);
                            if (DeviceUtils.isTvBox(signInDeviceActivity)) {
                                signInDeviceActivity.deviceList.requestFocus();
                            }
                            signInDeviceActivity.updateEmptyState();
                        }
                    } else {
                        Toasty.makeText(signInDeviceActivity, signInDeviceActivity.getString(R.string.err_server_not_connected), 0);
                        signInDeviceActivity.updateEmptyState();
                    }
                }
        }
    }

    @Override
    public final void onLoginResult(String str, UserInfo userInfo, ServerInfo serverInfo, String str2) {
        SignInActivity signInActivity = (SignInActivity) this.target;
        if (!signInActivity.isFinishing()) {
            signInActivity.progressDialog.dismiss();
            if (str.equals("1")) {
                String login = signInActivity.dbHelper.login(new LoginRequest("", signInActivity.anyNameField.getText().toString(), signInActivity.userNameField.getText().toString(), signInActivity.passwordField.getText().toString(), signInActivity.urlField.getText().toString().replace(" ", ""), signInActivity.isXui ? "xui" : "stream"));
                signInActivity.prefManager.setPortalUrl(login);
                signInActivity.prefManager.saveAuth(userInfo, serverInfo);
                signInActivity.prefManager.setPlaylistType(signInActivity.isXui ? "one_ui" : "stream");
                if (!str2.isEmpty()) {
                    if (str2.contains("m3u8")) {
                        signInActivity.prefManager.setStreamFormat(2);
                    } else {
                        signInActivity.prefManager.setStreamFormat(1);
                    }
                } else {
                    signInActivity.prefManager.setStreamFormat(0);
                }
                signInActivity.prefManager.setLastUsername(signInActivity.anyNameField.getText().toString());
                SharedPreferences.Editor editor = signInActivity.prefManager.editor;
                editor.putBoolean("first_open", false);
                editor.apply();
                SharedPreferences.Editor loggedEditor = signInActivity.prefManager.editor;
                loggedEditor.putBoolean("islogged", true);
                loggedEditor.apply();
                SharedPreferences.Editor autoLoginEditor = signInActivity.prefManager.editor;
                autoLoginEditor.putBoolean("autologin", true);
                autoLoginEditor.apply();
                Toast.makeText(signInActivity, "Login successfully.", Toast.LENGTH_SHORT).show();
                ThemeHelper.openHomeAfterLogin(signInActivity);
                return;
            }
            signInActivity.setAddProgress(true);
            Toasty.makeText(signInActivity, signInActivity.getString(R.string.err_login_not_incorrect), 0);
        }
    }

    public final void onSpeedUpdate(SpeedSample speedSample) {
        double doubleValue = speedSample.rxBytes.doubleValue();
        DecimalFormat decimalFormat = NetworkSpeedActivity.FORMAT;
        double doubleValue2 = doubleValue / 1000000.0d;
        double doubleValue3 = speedSample.txBytes.doubleValue() / 1000000.0d;
        NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) this.target;
        networkSpeedActivity.rxSpeed = doubleValue2;
        networkSpeedActivity.runOnUiThread(new SpeedRunnable(this, (float) ((doubleValue2 + doubleValue3) / 2.0d), doubleValue3, doubleValue2, speedSample));
    }

    @Override
    public final void close() {
        try {
            ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
            if (contentProviderClient != null) {
                if (contentProviderClient instanceof AutoCloseable) {
                    ((AutoCloseable) contentProviderClient).close();
                } else if (contentProviderClient instanceof ExecutorService) {
                    closeExecutor((ExecutorService) contentProviderClient);
                } else {
                    contentProviderClient.release();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // ExecutorService.close(): shuts down and waits for the running tasks to end.
    private static void closeExecutor(ExecutorService executor) {
        executor.shutdown();
        boolean interrupted = false;
        while (true) {
            try {
                if (executor.awaitTermination(1L, TimeUnit.DAYS)) break;
            } catch (InterruptedException e) {
                if (!interrupted) executor.shutdownNow();
                interrupted = true;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
    }

    @Override
    public final Cursor query(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final String toString() {
        String str;
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                String[] strArr = (String[]) this.target;
                for (int i = 0; i < strArr.length / 2; i++) {
                    sb.append(i * 2 >= 0 && i * 2 < strArr.length ? strArr[i * 2] : null);
                    sb.append(": ");
                    if ((i * 2) + 1 >= 0) {
                        int i2 = (i * 2) + 1;
                        if (i2 < strArr.length) {
                            str = strArr[i2];
                        } else {
                            str = null;
                        }
                    } else {
                        str = null;
                    }
                    sb.append(str);
                    sb.append("\n");
                }
                return sb.toString();
            case 26:
                String componentName = ((ComponentName) this.target).flattenToShortString();
                return "ProviderMetadata{ componentName=" + componentName + " }";
            default:
                return super.toString();
        }
    }

    public final void writeTo(FileOutputStream fileOutputStream) throws java.io.IOException {
        ProtoMessage protoMessage = (ProtoMessage) this.target;
        Marshaller marshaller = Marshallers.INT32;
        Integer num = protoMessage.serializedSize;
        marshaller.getClass();
        fileOutputStream.getClass();
        Sink bufferedSink = Okio.sink(fileOutputStream);
        Buffer buffer = new Buffer();
        ProtoOutput protoOutput = new ProtoOutput();
        marshaller.getClass();
        // Size prefix as a varint; negative sizes take the 64-bit form.
        int intValue = num.intValue();
        if (intValue >= 0) {
            int i = (intValue & -128) == 0 ? 1 : (intValue & -16384) == 0 ? 2 : (-2097152 & intValue) == 0 ? 3 : (intValue & -268435456) == 0 ? 4 : 5;
            protoOutput.reserve(i);
            int i2 = protoOutput.position - i;
            protoOutput.position = i2;
            while ((intValue & -128) != 0) {
                protoOutput.bytes[i2] = (byte) ((intValue & 127) | 128);
                intValue >>>= 7;
                i2++;
            }
            protoOutput.bytes[i2] = (byte) intValue;
        } else {
            long j = (long) intValue;
            int sizeOf = VarintSizes.sizeOf(j);
            protoOutput.reserve(sizeOf);
            int i3 = protoOutput.position - sizeOf;
            protoOutput.position = i3;
            while ((-128 & j) != 0) {
                protoOutput.bytes[i3] = (byte) ((int) ((127 & j) | 128));
                j >>>= 7;
                i3++;
            }
            protoOutput.bytes[i3] = (byte) ((int) j);
        }
        protoOutput.finish();
        Buffer buffer2 = protoOutput.buffer;
        while (buffer2.read(buffer, 8192L) != -1L) {
            long completeSegmentByteCount = buffer.completeSegmentByteCount();
            if (completeSegmentByteCount > 0) {
                bufferedSink.write(buffer, completeSegmentByteCount);
            }
        }
        long j2 = buffer.size();
        if (j2 > 0) {
            bufferedSink.write(buffer, j2);
        }
        protoMessage.writeFields(fileOutputStream);
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        Collections.sort(list, (Comparator) this.target);
        return list;
    }

    @Override
    public final void onSessionEnded(Session session, int i) {
        ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.target;
        if (!exoPlayerActivity.isFinishing()) {
            exoPlayerActivity.castSession = null;
        }
    }

    @Override
    public final void onSessionEnding(Session session) {
    }

    @Override
    public final void onSessionResumeFailed(Session session, int i) {
    }

    @Override
    public final void onSessionResumed(Session session, boolean z) {
        CastSession castSession = (CastSession) session;
        ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.target;
        if (!exoPlayerActivity.isFinishing()) {
            exoPlayerActivity.castSession = castSession;
            if (z) {
                MediaPlayer mediaPlayer = exoPlayerActivity.mediaPlayer;
                if (mediaPlayer != null && mediaPlayer.isCastActive()) {
                    exoPlayerActivity.mediaPlayer.setCastActive(false);
                }
                exoPlayerActivity.updatePlayback();
            }
        }
    }

    @Override
    public final void onSessionResuming(Session session, String str) {
    }

    @Override
    public final void onSessionStartFailed(Session session, int i) {
    }

    @Override
    public final void onSessionStarted(Session session, String str) {
        CastSession castSession = (CastSession) session;
        ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.target;
        if (!exoPlayerActivity.isFinishing()) {
            exoPlayerActivity.castSession = castSession;
            MediaPlayer mediaPlayer = exoPlayerActivity.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isCastActive()) {
                exoPlayerActivity.mediaPlayer.setCastActive(false);
            }
            exoPlayerActivity.updatePlayback();
        }
    }

    @Override
    public final void onSessionStarting(Session session) {
    }

    @Override
    public final void onSessionSuspended(Session session, int i) {
    }

    @Override
    public final void onStart() {
        switch (this.kind) {
            case 11:
                ((EPGTwoActivity) this.target).progressView.setVisibility(View.VISIBLE);
                return;
            case 13:
                ((FilterActivity) this.target).loadingDialog.show();
                return;
            case 14:
                ((FilterPlaylistActivity) this.target).loadingDialog.show();
                return;
            case 17:
                SeriesActivity seriesActivity = (SeriesActivity) this.target;
                if (seriesActivity.items.isEmpty()) {
                    seriesActivity.progressView.setVisibility(View.VISIBLE);
                    seriesActivity.recyclerView.setVisibility(View.GONE);
                    seriesActivity.emptyView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 18:
                SignInActivity signInActivity = (SignInActivity) this.target;
                int i = SignInActivity.DEFAULT_VALUE;
                signInActivity.setAddProgress(false);
                signInActivity.progressDialog.show();
                return;
            default:
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) this.target;
                if (signInDeviceActivity.deviceUsers.isEmpty()) {
                    signInDeviceActivity.deviceList.setVisibility(View.GONE);
                    signInDeviceActivity.progressBar.setVisibility(View.VISIBLE);
                    signInDeviceActivity.emptyContainer.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // The view's item listener (package-private) wraps the owning toolbar, which is the view's parent.
        if (((ActionMenuView) this.target).getParent() instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) ((ActionMenuView) this.target).getParent();
            // The toolbar's menu host and item listener are not public: its menu dispatches the item
            // to the menu providers, then to the toolbar's listener (the action bar's window callback).
            boolean z = toolbar.getMenu().performIdentifierAction(menuItem.getItemId(), 0);
            if (z) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onEpgLoaded(ArrayList arrayList) {
        EPGTwoActivity ePGTwoActivity = (EPGTwoActivity) this.target;
        if (ePGTwoActivity.isFinishing()) {
            return;
        }
        if (!arrayList.isEmpty()) {
            ePGTwoActivity.progressView.setVisibility(View.GONE);
            EPGTwoActivity.showEpg(ePGTwoActivity, arrayList);
            return;
        }
        ePGTwoActivity.progressView.setVisibility(View.GONE);
        EPGTwoActivity.showEpg(ePGTwoActivity, null);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
