package lantevik.welmetro.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DialogClickListener;

import net.tivoraplayer.app.R;

/** The launcher: opens the splash, or offers exit / retry when the start-up database check failed. */
public class LauncherActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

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
            return;
        }
        Intent intent = new Intent(this, DialogActivity.class);
        intent.putExtra("from", "launcher");
        startActivity(intent);
        finish();
    }

    public void retry() {
        ((MyApplication) getApplication()).checkDatabase();
        proceed();
    }
}
