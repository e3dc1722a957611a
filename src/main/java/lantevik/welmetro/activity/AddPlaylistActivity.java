package lantevik.welmetro.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.nemosofts.BaseActivity;

import app.listeners.PlaylistResultListener;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

import ui.dispatch.DispatchRunnable;

/**
 * M3U playlist login from a picked .m3u file or a URL. Stores the playlist under
 * "playlist_name" / "playlist_url", sets login_type "playlist" and opens the playlist home.
 */
public class AddPlaylistActivity extends BaseActivity {
    public String fileUri = "";
    public TextView fileNameView;
    public View selectFileButton;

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
            if (Build.VERSION.SDK_INT < 33 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                return;
            }
            pickerLauncher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"));
        });
        EditText nameField = findViewById(R.id.et_any_name), urlField = findViewById(R.id.et_url);
        findViewById(R.id.ll_btn_add).setOnClickListener(v -> {
            String name = nameField.getText().toString().trim(), url = urlField.getText().toString().trim();
            if (name.isEmpty()) {
                nameField.setError(getString(R.string.err_cannot_empty));
                return;
            }
            String source = url.isEmpty() ? fileUri : url;
            if (source.isEmpty()) {
                showFileError();
                return;
            }
            SharedPref pref = new SharedPref(this, 2);
            pref.putString("playlist_name", name);
            pref.putString("playlist_url", source);
            pref.setLastUsername(name);
            pref.setPlaylistType("playlist");
            startActivity(new Intent(this, PlaylistActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }

    public void showFileError() {
        new Handler().post(new DispatchRunnable(this, 4));
    }
}
