/*
 * Collects a name and a URL from two text fields and rejects either one that is blank after
 * trimming. A valid pair becomes a new StreamItem, which is appended to the list that
 * SingleStreamActivity loads and saves. The screen then records single_stream as the playlist type
 * in the preferences and starts SingleStreamActivity. Last, it finishes itself so that back does
 * not return to this form.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;

import java.util.ArrayList;

import model.StreamItem;

import net.tivoraplayer.app.R;

import prefs.SharedPref;

/** Adds a named stream URL to the single-stream list and opens it as the home screen. */
public class AddSingleURLActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.play_single_stream);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        EditText nameField = findViewById(R.id.et_any_name), urlField = findViewById(R.id.et_url);
        findViewById(R.id.ll_btn_add).setOnClickListener(v -> {
            // Both values are trimmed first, so input made only of spaces counts as empty, and
            // stored entries carry no leading or trailing blanks.
            String name = nameField.getText().toString().trim(), url = urlField.getText().toString().trim();
            // The name is checked before the URL, so when both are blank only the name field shows
            // the error; the early return leaves the stored list untouched.
            if (name.isEmpty()) {
                nameField.setError(getString(R.string.err_cannot_empty));
                return;
            }
            if (url.isEmpty()) {
                urlField.setError(getString(R.string.err_cannot_empty));
                return;
            }
            // The whole stored list is loaded, extended by one item and written back; an entry
            // with the same name or URL as an existing one is not looked for, so it is simply
            // added again.
            ArrayList<StreamItem> streams = SingleStreamActivity.load(this);
            StreamItem stream = new StreamItem();
            stream.name = name;
            stream.url = url;
            streams.add(stream);
            SingleStreamActivity.save(this, streams);
            new SharedPref(this, 2).setPlaylistType("single_stream");
            // If a SingleStreamActivity is already in the task, CLEAR_TOP removes the activities
            // above it, so the list is shown without this form stacked behind it.
            startActivity(new Intent(this, SingleStreamActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }
}
