package lantevik.welmetro.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActionClickListener;

import net.tivoraplayer.app.R;

/** The saved users screen; back returns to the login chooser (ActionClickListener kind 22). */
public class UsersListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.list_users);
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, 22));
    }
}
