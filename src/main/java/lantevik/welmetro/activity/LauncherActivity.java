/*
 * Picks the first screen. proceed shows an exit or retry dialog while the application's database
 * flag is false, and goes straight to the splash when offline. Otherwise it fetches
 * get_app_settings through RequestTask, stores the first element with storeSettings, and lets its
 * app_status choose the notice. openSplash always starts DialogActivity with a from extra and then
 * finishes this activity. retry runs the application's database check again before another
 * attempt.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.nemosofts.utils.NetworkUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.listeners.DialogClickListener;

import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import lantevik.welmetro.utils.helper.SyncHelper;
import listeners.RequestTask;
import model.DnsItem;
import prefs.SharedPref;
import provider.Listener;

import net.tivoraplayer.app.R;

/**
 * The launcher: offers exit / retry when the start-up database check failed; else asks the app
 * panel for the app's settings (get_app_settings) when online, stores them, and opens the splash
 * with the start-up notice that applies.
 */
public class LauncherActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Boolean switches copied from the panel's answer under the same key names.
     */
    private static final String[] SWITCHES = {"is_buffer", "is_radio", "is_xui_dns", "is_stream_dns"};
    /**
     * DNS tables whose rows are replaced with the lists the panel sends.
     */
    private static final String[] DNS_TABLES = {"tbl_dns_xui", "tbl_dns_stream"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proceed();
    }

    private void proceed() {
        if (!((MyApplication) getApplication()).databaseAvailable.get()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.err_database_unavailable)
                    .setCancelable(false)
                    .setNegativeButton(R.string.exit, new DialogClickListener(this, 0))
                    .setPositiveButton(R.string.retry, new DialogClickListener(this, 1))
                    .show();
            // The dialog cannot be cancelled, so one of its two buttons must be used.
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            // An empty status cannot match maintenance or upgrade, but developer options and VPN
            // are still checked.
            openSplash("");
            return;
        }
        new RequestTask(new Listener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onListLoaded(ArrayList list, String status) {
                // Any status other than "1", or an empty list, gives an empty object, so
                // storeSettings changes nothing.
                JsonObject settings = "1".equals(status) && !list.isEmpty() ? (JsonObject) list.get(0) : new JsonObject();
                storeSettings(settings);
                openSplash(SyncHelper.text(settings, "app_status"));
            }
        }, new ApiHelper(this).buildRequest("get_app_settings", "", "", "", "")) {
            @Override
            protected ArrayList toItems(JsonArray data) {
                // Keeps each element as it is; the cast above needs the first one to be a JSON
                // object.
                return new ArrayList<>(data.asList());
            }
        }.execute();
    }

    /** Stores the values the panel's answer holds under the names the app reads; the others stay. */
    private void storeSettings(JsonObject settings) {
        SharedPref pref = new SharedPref(this, 0);
        for (String key : SWITCHES) {
            // Keys missing from the answer keep their earlier stored value.
            if (settings.has(key)) pref.editor.putBoolean(key, settings.get(key).getAsBoolean());
        }
        if (settings.has("is_theme")) pref.editor.putInt("is_theme", settings.get("is_theme").getAsInt());
        // apply writes to disk in the background, but later reads in this process already see the
        // new values.
        pref.editor.apply();
        DatabaseHelper db = new DatabaseHelper(this);
        for (String table : DNS_TABLES) {
            // An absent table keeps its stored rows, while an array that is present, even an empty
            // one, is passed on whole.
            if (!settings.has(table)) continue;
            ArrayList<DnsItem> rows = new ArrayList<>();
            for (JsonElement e : settings.getAsJsonArray(table)) {
                rows.add(new DnsItem(SyncHelper.text(e.getAsJsonObject(), "title"), SyncHelper.text(e.getAsJsonObject(), "url")));
            }
            db.setDnsList(table, rows);
        }
        db.close();
    }

    /** Opens the splash with the notice that applies, in DialogActivity's order; "launcher" for none. */
    private void openSplash(String appStatus) {
        String from = "launcher";
        // Checked in a fixed order, so the first match wins. Example: status "maintenance" with a
        // VPN on gives "maintenance", and developer options on gives "developer" whatever the
        // status.
        if (Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0) {
            from = "developer";
        } else if (appStatus.equals("maintenance")) {
            from = "maintenance";
        } else if (NetworkUtils.isConnectedVpn(this)) {
            from = "vpn";
        } else if (appStatus.equals("upgrade")) {
            from = "upgrade";
        }
        Intent intent = new Intent(this, DialogActivity.class);
        intent.putExtra("from", from);
        startActivity(intent);
        // Finished so the launcher does not remain in the back stack.
        finish();
    }

    public void retry() {
        ((MyApplication) getApplication()).checkDatabase();
        proceed();
    }
}
