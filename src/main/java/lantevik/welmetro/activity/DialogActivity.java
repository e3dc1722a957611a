/*
 * Startup screen shown in landscape with a themed background and a version label. The "from"
 * intent extra picks what comes next. Four values each build a modal notice in the shared static
 * DialogUtil.dialog slot: developer, maintenance, vpn and upgrade. Any other value hands off to
 * navigateNext, which reads the saved login type. Each dialog branch dismisses and clears the
 * previous dialog in that slot before creating its own. Its window feature is requested before
 * content is set. The window size is set only after show().
 */
package lantevik.welmetro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.theme.ColorUtils;

import app.dialog.CallbackClickListener;
import app.dialog.DialogUtil;
import app.dialog.IconRotation;
import app.listeners.NextScreenRunnable;
import app.listeners.ViewPaddingListener;
import app.session.DialogCallback;
import header.HeaderUtils;
import prefs.SharedPref;
import app.utils.StringFormatter;

import lantevik.welmetro.utils.helper.ThemeHelper;

import androidx.activity.EdgeToEdge;

import java.util.Objects;

import net.tivoraplayer.app.R;

import androidx.core.view.ViewCompat;

public class DialogActivity extends BaseActivity {

    /**
     * Passed to IconRotation by the developer branch; the other branches pass the literals 1, 2
     * and 12 in the same argument position.
     */
    public static final int NONE = 0;


    /**
     * Static helper used by the upgrade dialog's confirm button. It starts SelectPlayerActivity
     * with FLAG_ACTIVITY_CLEAR_TOP and an empty "from" extra, then finishes the given activity so
     * it is not left behind the new screen.
     */
    public static void openSelectPlayer(DialogActivity activity) {
        Intent select_player_intent = new Intent(activity, SelectPlayerActivity.class);
        select_player_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        select_player_intent.putExtra("from", "");
        activity.startActivity(select_player_intent);
        activity.finish();
    }

    /**
     * onCreate never calls setContentView itself, so theme_bg and tv_version, looked up after
     * super.onCreate, must exist in this layout.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the screen is locked to landscape before any content is
        // created.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        // Initialize
        EdgeToEdge.enable(this);

        // Layout
        View theme_bg = findViewById(R.id.theme_bg);
        // Edge-to-edge is enabled just above, so content can draw under the system bars. This
        // listener on theme_bg is where the window insets are delivered.
        ViewPaddingListener paddingListener = new ViewPaddingListener(9);
        ViewCompat.setOnApplyWindowInsetsListener(theme_bg, paddingListener);
        HeaderUtils.setupStatusBar(this);
        HeaderUtils.setupNavigationBar(this);

        // The background drawable comes from ThemeHelper, so it follows whatever theme that helper
        // resolves for this context.
        findViewById(R.id.theme_bg)
                .setBackgroundResource(ThemeHelper.getBackgroundResource(this));

        TextView tv_version = findViewById(R.id.tv_version);
        tv_version.setTextColor(ColorUtils.colorTitleSub(this));
        // The label is the localized "version" string followed by the fixed text " 1.0.0", not a
        // value read from the package.
        tv_version.setText(getString(R.string.version) + " 1.0.0");

        String from = getIntent().getStringExtra("from");

        // The extra is mandatory: a missing "from" throws NullPointerException here and onCreate
        // fails. An empty or unrecognized value is allowed and falls through to default.
        Objects.requireNonNull(from);
        switch (from) {
            case "developer":
                // Returns without building a dialog if the activity is already finishing, so no
                // dialog is attached to a window that is going away.
                if (isFinishing()) {
                    return;
                }
                // DialogUtil.dialog is a single static slot shared beyond this activity. The old
                // dialog is dismissed and nulled first so at most one dialog is tracked and none
                // is left showing.
                if (DialogUtil.dialog != null) {
                    DialogUtil.dismiss();
                    DialogUtil.dialog = null;
                }
                DialogUtil.dialog = new Dialog(this);
                // Android only accepts a window feature before content is added, so it must stay
                // ahead of setContentView.
                DialogUtil.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogUtil.dialog.setContentView(R.layout.dialog_app);

                ImageView iv_dialog_icon = DialogUtil.dialog.findViewById(R.id.iv_dialog_icon);
                iv_dialog_icon.setImageResource(R.drawable.ic_error);
                // Tilts the error icon to 10 degrees over 300 ms, then hands the view to
                // IconRotation with NONE when that animation ends.
                iv_dialog_icon.animate().rotation(10).setDuration(300).withEndAction(new IconRotation(iv_dialog_icon, NONE));

                ((TextView) DialogUtil.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.developer_mode);
                ((TextView) DialogUtil.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.turn_off_developer_mode);

                TextView tv_dialog_title_sub = DialogUtil.dialog.findViewById(R.id.tv_dialog_title_sub);
                tv_dialog_title_sub.setVisibility(View.VISIBLE);
                tv_dialog_title_sub.setText(R.string.developer_mode);

                // Both the close icon and the "try again later" button only finish the activity;
                // this dialog offers no way forward.
                DialogUtil.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(view -> finish());

                TextView tv_dialog_no = DialogUtil.dialog.findViewById(R.id.tv_dialog_no);
                tv_dialog_no.setText(R.string.try_again_later);
                tv_dialog_no.setOnClickListener(view -> finish());

                // Hiding the confirm button and its divider bar leaves a single-button dialog.
                DialogUtil.dialog.findViewById(R.id.tv_dialog_yes).setVisibility(View.GONE);
                DialogUtil.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);

                // The transparent background and animation style are set before show() so the
                // first appearance already uses them.
                StringFormatter.setWindowBackground(DialogUtil.dialog, android.R.color.transparent);
                Objects.requireNonNull(DialogUtil.dialog.getWindow()).getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogUtil.dialog.show();
                Window packetWindow2 = DialogUtil.dialog.getWindow();

                // Stretches the shown dialog to the full screen width while its height follows the
                // content.
                if (packetWindow2 != null) {
                    packetWindow2.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                break;
            // Same construction as the developer branch, with maintenance texts, a "cancel" label
            // and 2 as the IconRotation argument.
            case "maintenance":
                if (isFinishing()) {
                    return;
                }
                if (DialogUtil.dialog != null) {
                    DialogUtil.dismiss();
                    DialogUtil.dialog = null;
                }
                DialogUtil.dialog = new Dialog(this);
                DialogUtil.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogUtil.dialog.setContentView(R.layout.dialog_app);

                ImageView iv_dialog_icon2 = DialogUtil.dialog.findViewById(R.id.iv_dialog_icon);
                iv_dialog_icon2.setImageResource(R.drawable.ic_error);
                iv_dialog_icon2.animate().rotation(10).setDuration(300).withEndAction(new IconRotation(iv_dialog_icon2, 2));

                ((TextView) DialogUtil.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.maintenance);
                ((TextView) DialogUtil.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.we_are_performing_scheduled);

                TextView tv_dialog_title_sub2 = DialogUtil.dialog.findViewById(R.id.tv_dialog_title_sub);
                tv_dialog_title_sub2.setVisibility(View.VISIBLE);
                tv_dialog_title_sub2.setText(R.string.temporarily_down_for_maintenance);

                DialogUtil.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(view -> finish());

                TextView tv_dialog_no2 = DialogUtil.dialog.findViewById(R.id.tv_dialog_no);
                tv_dialog_no2.setText(R.string.cancel);
                tv_dialog_no2.setOnClickListener(view -> finish());

                DialogUtil.dialog.findViewById(R.id.tv_dialog_yes).setVisibility(View.GONE);
                DialogUtil.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);

                StringFormatter.setWindowBackground(DialogUtil.dialog, android.R.color.transparent);
                Objects.requireNonNull(DialogUtil.dialog.getWindow()).getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogUtil.dialog.show();
                Window packetWindow4 = DialogUtil.dialog.getWindow();

                if (packetWindow4 != null) {
                    packetWindow4.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                break;
            // Same construction again, with sniffing-detected texts and 1 as the IconRotation
            // argument.
            case "vpn":
                if (isFinishing()) {
                    return;
                }
                if (DialogUtil.dialog != null) {
                    DialogUtil.dismiss();
                    DialogUtil.dialog = null;
                }
                DialogUtil.dialog = new Dialog(this);
                DialogUtil.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogUtil.dialog.setContentView(R.layout.dialog_app);

                ImageView iv_dialog_icon3 = DialogUtil.dialog.findViewById(R.id.iv_dialog_icon);
                iv_dialog_icon3.setImageResource(R.drawable.ic_error);
                iv_dialog_icon3.animate().rotation(10).setDuration(300).withEndAction(new IconRotation(iv_dialog_icon3, 1));

                ((TextView) DialogUtil.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.sniffing_detected);
                ((TextView) DialogUtil.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.turn_off_all_sniffers_tools);

                TextView tv_dialog_title_sub3 = DialogUtil.dialog.findViewById(R.id.tv_dialog_title_sub);
                tv_dialog_title_sub3.setVisibility(View.VISIBLE);
                tv_dialog_title_sub3.setText(R.string.sniffing_detected);

                DialogUtil.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(view -> finish());

                TextView tv_dialog_no3 = DialogUtil.dialog.findViewById(R.id.tv_dialog_no);
                tv_dialog_no3.setText(R.string.cancel);
                tv_dialog_no3.setOnClickListener(view -> finish());

                DialogUtil.dialog.findViewById(R.id.tv_dialog_yes).setVisibility(View.GONE);
                DialogUtil.dialog.findViewById(R.id.vw_dialog_bar).setVisibility(View.GONE);

                StringFormatter.setWindowBackground(DialogUtil.dialog, android.R.color.transparent);
                Objects.requireNonNull(DialogUtil.dialog.getWindow()).getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogUtil.dialog.show();
                Window packetWindow3 = DialogUtil.dialog.getWindow();

                if (packetWindow3 != null) {
                    packetWindow3.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                break;
            case "upgrade":
                // Created before the finishing check and shared by two listeners below, which pass
                // it index 0 (close icon) and index 1 (cancel).
                DialogCallback request = new DialogCallback(this, 9);

                if (isFinishing()) {
                    return;
                }
                if (DialogUtil.dialog != null) {
                    DialogUtil.dismiss();
                    DialogUtil.dialog = null;
                }
                DialogUtil.dialog = new Dialog(this);
                DialogUtil.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                DialogUtil.dialog.setContentView(R.layout.dialog_app);

                ImageView iv_dialog_icon4 = DialogUtil.dialog.findViewById(R.id.iv_dialog_icon);
                iv_dialog_icon4.setImageResource(R.drawable.ic_error);
                iv_dialog_icon4.animate().rotation(10).setDuration(300).withEndAction(new IconRotation(iv_dialog_icon4, 12));

                ((TextView) DialogUtil.dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.upgrade);
                ((TextView) DialogUtil.dialog.findViewById(R.id.tv_dialog_msg)).setText(R.string.its_time_to_upgrade);

                TextView tv_dialog_title_sub4 = DialogUtil.dialog.findViewById(R.id.tv_dialog_title_sub);
                tv_dialog_title_sub4.setVisibility(View.VISIBLE);
                tv_dialog_title_sub4.setText(R.string.upgrade);

                // Unlike the other three dialogs, close and cancel here do not call finish
                // directly. What happens is left to DialogCallback with the given index.
                DialogUtil.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new CallbackClickListener(request, 0));

                TextView tv_dialog_no4 = DialogUtil.dialog.findViewById(R.id.tv_dialog_no);
                tv_dialog_no4.setText(R.string.cancel);
                tv_dialog_no4.setOnClickListener(new CallbackClickListener(request, 1));

                // Here the confirm button and its bar stay visible, giving a two-button dialog
                // whose confirm action leaves through openSelectPlayer.
                TextView tv_dialog_yes4 = DialogUtil.dialog.findViewById(R.id.tv_dialog_yes);
                tv_dialog_yes4.setText(R.string.do_it_now);
                tv_dialog_yes4.setOnClickListener(view -> openSelectPlayer(this));

                StringFormatter.setWindowBackground(DialogUtil.dialog, android.R.color.transparent);
                Objects.requireNonNull(DialogUtil.dialog.getWindow()).getAttributes().windowAnimations = R.style.dialogAnimation;
                DialogUtil.dialog.show();
                Window packetWindow5 = DialogUtil.dialog.getWindow();

                if (packetWindow5 != null) {
                    packetWindow5.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                break;
            // Covers every value other than the four above, including an empty string.
            default:
                navigateNext();
                break;
        }
    }

    /**
     * Chooses the next step from "login_type", which defaults to "none" when unset. Every path
     * except one runs a NextScreenRunnable on the main thread after 2000 ms, giving the launcher layout two
     * seconds on screen.
     */
    public final void navigateNext() {
        // Preferences are read from the private file named by SharedPref.FILE. The login_type key
        // is read again in each condition below rather than cached.
        SharedPreferences sp = getSharedPreferences(SharedPref.FILE, Context.MODE_PRIVATE);

        // "single_stream" uses NextScreenRunnable index 0. Every other delayed path uses index 1.
        if (sp.getString("login_type", "none").equals("single_stream")) {
            // Example: login_type "single_stream" posts NextScreenRunnable(this, 0) on the main
            // looper, and it runs about 2000 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new NextScreenRunnable(this, 0), 2000);
        } else if (sp.getString("login_type", "none").equals("one_ui") || sp.getString("login_type", "none").equals("stream")) {
            // For "one_ui" and "stream", the first_open and autologin checks both lead to the same
            // delayed NextScreenRunnable as the fallback branch. Only the remaining case goes straight to
            // ThemeHelper.openHomeAfterLogin without the 2 s delay.
            if (StringFormatter.prefEquals(sp, "first_open", true, Boolean.TRUE)) {
                // Example: login_type "stream" and the first_open check passing gives
                // NextScreenRunnable(this, 1) after the 2 s delay. The autologin check is never
                // reached.
                new Handler(Looper.getMainLooper()).postDelayed(new NextScreenRunnable(this, 1), 2000);
            } else if (StringFormatter.prefEquals(sp, "autologin", false, Boolean.FALSE)) {
                // Reached only when the first_open check fails; a passing autologin check also
                // delays and uses index 1.
                new Handler(Looper.getMainLooper()).postDelayed(new NextScreenRunnable(this, 1), 2000);
            } else {
                // Reached when login_type is "one_ui" or "stream" and both checks above fail. Home
                // opens at once, with no splash delay.
                ThemeHelper.openHomeAfterLogin(this);
            }
        } else {
            // Any other login_type, including the "none" default when the key is unset, takes the
            // delayed index-1 path.
            new Handler(Looper.getMainLooper()).postDelayed(new NextScreenRunnable(this, 1), 2000);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press on key-down finishes the activity and consumes the event, so an open
        // dialog's screen is left in one press. All other keys and actions go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
