/*
 * Tests the login chooser and every sign-in route: Xtream and stream credentials with optional DNS
 * pickers, activation code, device id, saved users and the account card, each checked through
 * stored preferences, saved database users and the next started screen. The @Before method points
 * AppConfig at the panel, fixes the device id and marks the network online, so every test starts
 * from the same device. The helpers open a screen with an optional from extra, wait for
 * asynchronous results such as the next started activity or a toast, and tap list rows by finding
 * their first clickable view.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import model.DeviceUser;
import model.LoginRequest;
import net.tivoraplayer.app.R;

/** The login chooser and every way to sign in, against the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest extends PanelJobs {
    private Context app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppConfig.panelUrl = panel.baseUrl();
        app = RuntimeEnvironment.getApplication();
        // The app's shared preferences file, read directly so the test checks the raw keys the
        // sign-in code writes.
        prefs = app.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        // The device-id screens read ANDROID_ID, so a fixed value keeps their code and the panel's
        // bound users predictable.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-test-1");
        network(true);
    }

    private static <T extends Activity> T open(Class<T> screen, String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null from leaves the extra out, unlike an empty string, which is stored.
        if (from != null) intent.putExtra("from", from);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String waitForNextScreen(Activity activity) throws InterruptedException {
        // peek leaves the intent queued, so the get below returns the same one once it appears.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The latest toast's text, Toasty's (a view) or a plain one. */
    private static String waitForToast() throws InterruptedException {
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        // Toasts shown with a custom TextView keep their text there, while plain toasts only have
        // text Robolectric recorded.
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static void clickRow(RecyclerView list, int position) {
        // The list is laid out at a large fixed size so that the row at position exists and has a
        // view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 3000);
        // Taps the first view with a click listener inside the row, since the listener may sit on
        // a child rather than on itemView; a row without one fails with a NullPointerException.
        clickable(list.findViewHolderForAdapterPosition(position).itemView).performClick();
    }

    /**
     * Depth-first search: returns the view itself when it has a listener, otherwise the first
     * match among its children in order, or null.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void fill(SignInActivity screen, String name, String user, String password, String url) {
        screen.anyNameField.setText(name);
        screen.userNameField.setText(user);
        screen.passwordField.setText(password);
        screen.urlField.setText(url);
    }

    @Test
    public void chooserOpensTheScreenOfEachLoginMethod() {
        // One entry per chooser row in row order; rows 0 and 1 both open SignInActivity and differ
        // only in their from extra.
        Class<?>[] screens = {SignInActivity.class, SignInActivity.class, AddPlaylistActivity.class, SignInDeviceActivity.class,
                SignInCodeActivity.class, AddSingleURLActivity.class, UsersListActivity.class, DownloadActivity.class, LocalStorageActivity.class};
        // Index 7 is null because the downloads row passes no from extra.
        String[] from = {"xtream", "stream", "", "", "", "", "", null, ""};
        for (int i = 0; i < screens.length; i++) {
            // A new chooser is opened for each row, because every pick except downloads finishes
            // it.
            SelectPlayerActivity chooser = open(SelectPlayerActivity.class, "");
            clickRow(chooser.findViewById(R.id.rv), i);
            Intent next = shadowOf(chooser).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(from[i], next.getStringExtra("from"));
            // downloads opens over the chooser, every other method replaces it
            assertEquals(i != 7, chooser.isFinishing());
        }
        // The chooser's picks leave login_type set to videos.
        assertEquals("videos", prefs.getString("login_type", ""));
    }

    @Test
    public void xtreamSignInStoresTheUserAndOpensTheHome() throws Exception {
        SignInActivity screen = open(SignInActivity.class, "xtream");
        fill(screen, "Home", "demo", "demo", panel.baseUrl());
        screen.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(OneUIActivity.class.getName(), waitForNextScreen(screen));
        assertEquals("Login successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(panel.baseUrl(), prefs.getString("server_url", ""));
        assertEquals("demo", prefs.getString("username", ""));
        assertEquals("Active", prefs.getString("status", ""));
        assertEquals("one_ui", prefs.getString("login_type", ""));
        // An Xtream sign-in stores stream format 2, and a stream-mode sign-in stores 1.
        assertEquals(2, prefs.getInt("stream_format", 0));
        assertEquals("Home", prefs.getString("any_name", ""));
        assertTrue(prefs.getBoolean("islogged", false) && prefs.getBoolean("autologin", false));
        // A successful sign-in marks the user as logged in, turns on auto login and clears the
        // first-open flag.
        assertFalse(prefs.getBoolean("first_open", true));
        List<DeviceUser> saved = new DatabaseHelper(app).getUsers();
        assertEquals(1, saved.size());
        // The new user is saved in the database with type xui.
        assertEquals("xui", saved.get(0).type);
    }

    @Test
    public void signInRefusesAnEmptyFieldAndAWrongPassword() throws Exception {
        SignInActivity screen = open(SignInActivity.class, "xtream");
        // without the is_xui_dns flag there is no DNS picker
        assertEquals(View.GONE, screen.dnsList.getVisibility());
        // A password of a single space counts as empty.
        fill(screen, "Home", "demo", " ", panel.baseUrl());
        screen.findViewById(R.id.ll_btn_add).performClick();
        // Runs the posted validation work before the field error and the hidden progress are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.err_cannot_empty), screen.passwordField.getError().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.pb_add).getVisibility());
        assertFalse(screen.progressDialog.isShowing());

        screen.passwordField.setText("wrong");
        screen.findViewById(R.id.ll_btn_add).performClick();
        // A wrong password ends with a toast, restores the add icon and hides the progress;
        // nothing is stored and no screen starts.
        assertEquals(screen.getString(R.string.err_login_not_incorrect), waitForToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_add).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.pb_add).getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(new DatabaseHelper(app).getUsers().isEmpty());
        assertFalse(prefs.getBoolean("islogged", false));
    }

    @Test
    public void streamModeSignsInThroughADnsOfItsOwnTable() throws Exception {
        DatabaseHelper db = new DatabaseHelper(app);
        // The stream table has one DNS row and the xui table has one; stream mode must list only
        // its own table.
        db.getWritableDatabase().execSQL("INSERT INTO tbl_dns_stream (title, url) VALUES (?, ?)", new Object[]{"Stand-in", panel.baseUrl()});
        db.getWritableDatabase().execSQL("INSERT INTO tbl_dns_xui (title, url) VALUES (?, ?)", new Object[]{"Xtream only", "http://127.0.0.1:1/"});
        prefs.edit().putBoolean("is_stream_dns", true).putBoolean("is_xui_dns", true).commit();
        SignInActivity screen = open(SignInActivity.class, "stream");
        // The picker holds the stream row plus one more entry at position 0, which keeps the
        // typed-URL field, so the count is 2.
        assertEquals(2, screen.dnsAdapter.getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_lines).getVisibility());
        // Picking a DNS row hides the URL field, so the server URL comes from the DNS entry
        // instead.
        clickRow(screen.dnsList, 1);
        assertEquals(View.GONE, screen.urlLayout.getVisibility());
        fill(screen, "Box", "trial", "trial", "");
        screen.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(OneUIActivity.class.getName(), waitForNextScreen(screen));
        assertEquals("stream", prefs.getString("login_type", ""));
        assertEquals(1, prefs.getInt("stream_format", 0));
        // The stored server URL is the picked DNS entry's URL, even though the URL field was
        // empty.
        assertEquals(panel.baseUrl(), prefs.getString("server_url", ""));
        assertEquals("stream", db.getUsers().get(0).type);
    }

    @Test
    public void passwordShowsAndHidesAndTheDnsPickerHidesTheUrlField() {
        new DatabaseHelper(app).getWritableDatabase().execSQL("INSERT INTO tbl_dns_xui (title, url) VALUES (?, ?)", new Object[]{"Main", "http://dns.example/"});
        prefs.edit().putBoolean("is_xui_dns", true).commit();
        SignInActivity screen = open(SignInActivity.class, "xtream");
        ImageView eye = screen.findViewById(R.id.iv_visibility);
        eye.performClick();
        // Each tap on the eye switches the password between shown and masked.
        assertTrue(screen.passwordField.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        eye.performClick();
        assertTrue(screen.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);

        screen.urlField.setText("http://typed.example/");
        // Position 1 is the first DNS entry; choosing it hides the URL field and records the
        // selection.
        clickRow(screen.dnsList, 1);
        assertEquals(View.GONE, screen.urlLayout.getVisibility());
        assertEquals(1, screen.dnsAdapter.selectedPosition);
        clickRow(screen.dnsList, 0);
        assertEquals(View.VISIBLE, screen.urlLayout.getVisibility());
        // Going back to position 0 shows the field again and clears what had been typed.
        assertEquals("", screen.urlField.getText().toString());
    }

    @Test
    public void openVpnButtonOfEachSignInScreenOpensTheSavedProfiles() {
        for (Activity screen : new Activity[]{open(SignInActivity.class, "xtream"), open(SignInCodeActivity.class, ""), open(SignInDeviceActivity.class, "")}) {
            // Each sign-in screen's VPN button opens the saved profiles list with from=app.
            screen.findViewById(R.id.btn_vpn).performClick();
            Intent vpn = shadowOf(screen).getNextStartedActivity();
            assertEquals(OpenVPNProfileActivity.class.getName(), vpn.getComponent().getClassName());
            assertEquals("app", vpn.getStringExtra("from"));
        }
    }

    @Test
    public void backOnTheSignInScreensAsksBeforeLeaving() {
        for (Activity screen : new Activity[]{open(SignInActivity.class, "xtream"), open(SignInCodeActivity.class, ""), open(SignInDeviceActivity.class, "")}) {
            ((androidx.activity.ComponentActivity) screen).getOnBackPressedDispatcher().onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.isFinishing());
            screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void activationCodeSignsInOrShowsTheError() throws Exception {
        SignInCodeActivity screen = open(SignInCodeActivity.class, "");
        screen.findViewById(R.id.ll_btn_add).performClick();
        // An empty code is refused on the field itself, before any request.
        assertEquals(screen.getString(R.string.err_cannot_empty), screen.loginCode.getError().toString());
        screen.loginCode.setText("999999");
        screen.findViewById(R.id.ll_btn_add).performClick();
        // The panel rejects this code, so a toast shows and no screen starts.
        assertEquals(screen.getString(R.string.err_invalid_code), waitForToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.loginCode.setText("123456");
        screen.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(OneUIActivity.class.getName(), waitForNextScreen(screen));
        // A valid code signs in the user bound to it, stored under the name the panel returns.
        assertEquals("Demo", prefs.getString("any_name", ""));
        assertEquals("demo", new DatabaseHelper(app).getUsers().get(0).username);
    }

    @Test
    public void deviceIdShowsItsCodeAndSignsInAUserTheDeviceIsBoundTo() throws Exception {
        SignInDeviceActivity screen = open(SignInDeviceActivity.class, "");
        // The screen shows the ANDROID_ID set in setUp, with a QR code image drawn as a bitmap.
        assertEquals("device-test-1", ((TextView) screen.findViewById(R.id.tv_device_id)).getText().toString());
        ImageView qr = screen.findViewById(R.id.iv_qr_code);
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        // The users bound to this device are loaded asynchronously into the list.
        waitUntil(() -> screen.deviceList.getAdapter() != null);
        assertEquals(2, screen.deviceList.getAdapter().getItemCount());
        // Tapping row 1 signs in that row's user directly, without credentials being typed.
        clickRow(screen.deviceList, 1);
        assertEquals(OneUIActivity.class.getName(), waitForNextScreen(screen));
        assertEquals("Kids", prefs.getString("any_name", ""));
        assertEquals("trial", prefs.getString("username", ""));
    }

    @Test
    public void deviceIdWithoutUsersOrOfflineShowsTheEmptyView() throws Exception {
        // A device id the panel has no users for.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-nobody");
        SignInDeviceActivity none = open(SignInDeviceActivity.class, "");
        waitUntil(() -> none.emptyContainer.getVisibility() == View.VISIBLE);
        // The empty container holds a single child, the progress bar is hidden and no adapter is
        // attached.
        assertEquals(1, none.emptyContainer.getChildCount());
        assertEquals(View.GONE, none.progressBar.getVisibility());
        assertNull(none.deviceList.getAdapter());

        network(false);
        SignInDeviceActivity offline = open(SignInDeviceActivity.class, "");
        // Offline, the screen shows the no-internet toast and the same empty view.
        assertEquals(offline.getString(R.string.err_internet_not_connected), waitForToast());
        assertEquals(View.VISIBLE, offline.emptyContainer.getVisibility());
    }

    @Test
    public void usersListSignsASavedUserInAgain() throws Exception {
        DatabaseHelper db = new DatabaseHelper(app);
        // Saves three users: two working logins of each type and one the panel will reject.
        db.login(new LoginRequest("", "Home", "demo", "demo", panel.baseUrl(), "xui"));
        db.login(new LoginRequest("", "Box", "trial", "trial", panel.baseUrl(), "stream"));
        db.login(new LoginRequest("", "Old", "expired", "gone", panel.baseUrl(), "xui"));
        SignInActivity signIn = open(SignInActivity.class, "xtream");
        signIn.findViewById(R.id.btn_list_users).performClick();
        assertEquals(UsersListActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());

        // Opened without a from extra.
        UsersListActivity screen = open(UsersListActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rv);
        assertEquals(3, list.getAdapter().getItemCount());
        // a long press offers login or delete; delete forgets the user
        clickRow(list, 0);
        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        // Item 1 of the long-press dialog deletes; the user is removed from both the database and
        // the list at once.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(2, db.getUsers().size());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(OneUIActivity.class.getName(), waitForNextScreen(screen));
        // The first saved user has type xui, so the sign-in opens the home screen with login_type
        // one_ui.
        assertEquals("one_ui", prefs.getString("login_type", ""));
        assertEquals("Home", prefs.getString("any_name", ""));
    }

    @Test
    public void accountCardShowsTheStoredLoginAnswer() throws Exception {
        SignInActivity signIn = open(SignInActivity.class, "xtream");
        fill(signIn, "Living room", "demo", "demo", panel.baseUrl());
        signIn.findViewById(R.id.ll_btn_add).performClick();
        // The sign-in must finish storing its answer before the home screen and card read it.
        waitForNextScreen(signIn);
        Activity home = open(OneUIActivity.class, null);
        home.findViewById(R.id.iv_profile).performClick();
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), card.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, card).setup().get();
        assertEquals("Living room", profile.profileNameView.getText().toString());
        assertEquals("demo", profile.cardNameView.getText().toString());
        // The card shows active connections over the maximum from the stored login answer.
        assertEquals("0 / 1", profile.activeConnectionsView.getText().toString());
        // The expected expiry is the stored epoch second formatted as MMMM dd, yyyy in the default
        // zone and locale, so the check holds in any time zone.
        assertEquals(DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.getDefault()).format(Instant.ofEpochSecond(4102444800L).atZone(ZoneId.systemDefault())),
                profile.cardExpiryView.getText().toString());
        assertEquals(View.VISIBLE, profile.activeBadge.getVisibility());
        assertEquals(View.GONE, profile.activeNoneView.getVisibility());
        profile.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(profile.isFinishing());
        // any other status hides the badge and shows the status itself
        prefs.edit().putString("status", "Expired").commit();
        ProfileActivity expired = Robolectric.buildActivity(ProfileActivity.class, card).setup().get();
        assertEquals(View.GONE, expired.activeBadge.getVisibility());
        assertEquals("Expired", expired.activeNoneView.getText().toString());
    }

    @Test
    public void spinnersVerificationDialogClosesTheScreen() {
        SignInActivity closed = open(SignInActivity.class, "xtream");
        // The verification dialog shows when the screen opens; its close button finishes the
        // screen.
        verificationDialog().findViewById(R.id.iv_close).performClick();
        assertTrue(closed.isFinishing());
        SignInCodeActivity cancelled = open(SignInCodeActivity.class, "");
        // The cancel button of the same dialog on the code screen also finishes that screen.
        verificationDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(cancelled.isFinishing());
    }

    private static android.app.Dialog verificationDialog() {
        // Keeps the last dialog that is showing and has a tv_cancel view, so earlier dialogs from
        // other screens are skipped.
        android.app.Dialog found = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_cancel) != null) {
                found = dialog;
            }
        }
        assertTrue(found != null);
        return found;
    }
}
