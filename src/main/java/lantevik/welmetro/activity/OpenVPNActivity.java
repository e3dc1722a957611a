/*
 * Collects an OpenVPN profile and passes it on. A file picked through filePickerLauncher is read
 * whole into ovpnConfig, and the username, password and URL come from the edit texts. Seven views
 * each get an OpenVPNClickListener whose kind is that view's index in ids, so the listener decides
 * what every tap does. saveProfile stores a profile through ProfileStore, and connectVpn hands the
 * config and credentials to VpnLauncher.
 */
package lantevik.welmetro.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;

import android.content.Intent;
import android.view.View;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.listeners.OpenVPNClickListener;
import app.util.FileUtils;

import lantevik.welmetro.utils.helper.ProfileStore;

import net.tivoraplayer.app.R;

import vpn.VpnLauncher;

/** Adds an OpenVPN profile from a picked .ovpn file or a URL, saves it and connects. Extra: from. */
public class OpenVPNActivity extends BaseActivity {
    public String from = "";
    public EditText etUser, etPass, etUrl;
    public View btnSelectFile;
    public TextView fileNameView;
    /**
     * Raw text of the last picked file; it is empty when no file was picked or reading failed.
     */
    public String ovpnConfig = "";
    public ProfileStore profileStore;

    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled pick, or a result without a Uri, leaves ovpnConfig and the shown
                // file name unchanged.
                Uri uri = result.getData() == null ? null : result.getData().getData();
                if (uri == null) return;
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    // The whole file is read into memory and decoded as UTF-8.
                    ovpnConfig = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    fileNameView.setText(FileUtils.getFileName(this, uri));
                } catch (Exception e) {
                    // Any read failure empties ovpnConfig. This includes openInputStream returning
                    // null, which makes readAllBytes throw.
                    ovpnConfig = "";
                }
            });

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vpn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // from stays empty unless the caller passed the extra.
        if (getIntent().hasExtra("from")) from = getIntent().getStringExtra("from");
        profileStore = new ProfileStore(this);
        etUser = findViewById(R.id.et_user_name);
        etPass = findViewById(R.id.et_login_password);
        etUrl = findViewById(R.id.ll_url);
        btnSelectFile = findViewById(R.id.btn_select_file);
        fileNameView = findViewById(R.id.tv_file_name);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.open_vpn);
        // Order matters: each id's index becomes the kind passed to OpenVPNClickListener, so
        // tv_browse is 0 and btn_list_users is 6. Inserting an id shifts every later kind.
        int[] ids = {R.id.tv_browse, R.id.tv_url, R.id.btn_connect, R.id.btn_select_file, R.id.iv_back_page, R.id.btn_help, R.id.btn_list_users};
        for (int kind = 0; kind < ids.length; kind++) {
            findViewById(ids[kind]).setOnClickListener(new OpenVPNClickListener(this, kind));
        }
    }

    public void saveProfile(String username, String password, String config, String title) {
        profileStore.saveProfile(username, password, config, title);
    }

    public void connectVpn(String config, String username, String password) {
        VpnLauncher.connect(this, config, username, password);
    }
}
