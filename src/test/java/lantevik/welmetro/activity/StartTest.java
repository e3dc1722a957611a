/*
 * Robolectric tests of the app's start path: LauncherActivity settles on a reason and hands it to
 * DialogActivity in the "from" extra. The splash then either shows a notice dialog or, after a
 * two-second main-looper delay, opens the chooser or a player screen. The helpers build each
 * activity through setup() and read the next started intent from the activity's shadow, and
 * launch() also checks that the launcher finishes and always targets the splash. Panel cases run
 * against a PanelServer from PanelJobs, and settings are written to or read from the
 * "APPLICATION_ID_sp_lantevik" preferences around each launch.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import config.AppConfig;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import model.DnsItem;
import panel.PanelServer;
import prefs.SharedPref;

import net.tivoraplayer.app.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Takes the intent off the shadow's queue of started activities, so a second call sees the
     * next one or null; null means nothing was started yet.
     */
    private static String nextScreen(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Creates the splash with the given "from" reason and runs it through create, start and
     * resume, so any dialog it shows is already up when this returns.
     */
    private static DialogActivity splash(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class).putExtra("from", from);
        return Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
    }

    private static String launch() throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The hand-off may come after setup() returns, so this waits using
        // peekNextStartedActivity, which leaves the intent queued for the getNextStartedActivity
        // call below.
        PanelJobs.waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("from");
    }

    @Test
    public void offlineLauncherKeepsTheStoredSettingsAndOpensTheSplash() throws Exception {
        // No panel server is started here, so the launch gets no panel settings and the stored
        // theme 3 must survive it.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        prefs.edit().putInt("is_theme", 3).commit();
        assertEquals("launcher", launch());
        assertEquals(3, prefs.getInt("is_theme", 0));
    }

    @Test
    public void launcherStoresThePanelsSettingsAndShowsItsNotice() throws Exception {
        JsonObject data = PanelJobs.data();
        JsonObject settings = data.getAsJsonObject("app").getAsJsonObject("settings");
        // Settings the panel will serve: theme 6, buffering on and app_status "maintenance", which
        // the launcher passes on as the splash reason.
        settings.addProperty("is_theme", 6);
        settings.addProperty("is_buffer", true);
        settings.addProperty("app_status", "maintenance");
        PanelServer panel = PanelJobs.start(data);
        try {
            // Points the app at the local panel and reports the network as up before launching.
            AppConfig.panelUrl = panel.baseUrl();
            PanelJobs.network(true);
            // A stale DNS entry that the launch must replace: afterwards the table holds exactly
            // one item, whose url is the panel's base URL.
            new DatabaseHelper(RuntimeEnvironment.getApplication()).setDnsList("tbl_dns_xui", List.of(new DnsItem("Old", "http://old/")));

            assertEquals("maintenance", launch());
            SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
            assertEquals(6, prefs.getInt("is_theme", 0));
            assertTrue(SharedPref.isBuffer(RuntimeEnvironment.getApplication()));
            List<DnsItem> dns = new DatabaseHelper(RuntimeEnvironment.getApplication()).getDnsList("tbl_dns_xui");
            assertEquals(1, dns.size());
            assertEquals(panel.baseUrl(), dns.get(0).url);
            // developer options come before the panel's notice
            Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
            assertEquals("developer", launch());
        } finally {
            // Stops the panel even when an assertion fails, so later tests do not reach it.
            panel.stop();
        }
    }

    @Test
    public void splashRoutesByStoredLoginType() {
        DialogActivity first = splash("launcher");
        // Nothing starts until the main looper advances; two seconds of idle time lets the splash
        // delay run.
        assertEquals(null, nextScreen(first));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With no login_type stored, the splash opens the chooser.
        assertEquals(SelectPlayerActivity.class.getName(), nextScreen(first));

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        // Preferences persist across splashes within this test, so each case builds on the earlier
        // writes.
        prefs.edit().putString("login_type", "single_stream").commit();
        DialogActivity single = splash("launcher");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(SingleStreamActivity.class.getName(), nextScreen(single));
        // signed out (no autologin): the chooser too
        prefs.edit().putString("login_type", "stream").putBoolean("first_open", false).putBoolean("autologin", false).commit();
        DialogActivity signedOut = splash("launcher");
        assertEquals(null, nextScreen(signedOut));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(SelectPlayerActivity.class.getName(), nextScreen(signedOut));
    }

    @Test
    public void upgradeNoticeDoItNowOpensTheChooser() {
        DialogActivity now = splash("upgrade");
        // The yes button on the upgrade notice opens the chooser at once, with no looper idling,
        // and finishes the splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        assertEquals(SelectPlayerActivity.class.getName(), nextScreen(now));
        assertTrue(now.isFinishing());
        // "cancel" closes the notice and the splash goes on
        DialogActivity later = splash("upgrade");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_no).performClick();
        assertTrue(!dialog.isShowing());
        // After cancel the splash still routes on its own timer, here to the chooser since no
        // login type is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(SelectPlayerActivity.class.getName(), nextScreen(later));
    }

    @Test
    public void maintenanceNoticeShowsItsTextsAndOnlyCloses() {
        DialogActivity activity = splash("maintenance");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.maintenance), ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals(activity.getString(R.string.we_are_performing_scheduled), ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        // The maintenance notice's only action closes it together with the splash and starts
        // nothing.
        dialog.findViewById(R.id.tv_dialog_no).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, nextScreen(activity));
    }

    @Test
    public void failedDatabaseCheckOffersExitAndRetry() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Marks the database as unavailable before the launcher starts, so it shows an AlertDialog
        // instead of handing off.
        app.databaseAvailable.set(false);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(null, nextScreen(launcher));

        // The positive button retries; the looper must idle for the queued work to start the
        // splash.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogActivity.class.getName(), nextScreen(launcher));

        // Set again so the second launcher fails its check whatever the retry left in the flag.
        app.databaseAvailable.set(false);
        LauncherActivity other = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button exits: the launcher finishes without starting anything.
        assertTrue(other.isFinishing());
        assertEquals(null, nextScreen(other));
    }
}
