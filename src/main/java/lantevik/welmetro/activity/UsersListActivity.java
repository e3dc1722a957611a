/*
 * Shows the logins stored in the database and handles the adapter's click callbacks, passing
 * itself in as the UserClickListener. A click posts that user's credentials to their server
 * through LoginTask. A delete takes the user out of the list and the database and then tells the
 * adapter.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ActionClickListener;
import androidx.nemosofts.material.ProgressDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.ActionListener;
import app.media2.MediaUtils;
import app.session.UserClickListener;
import app.tasks.LoginTask;
import app.ui.list.UsersAdapter;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import model.DeviceUser;
import net.tivoraplayer.app.R;

/**
 * The saved users screen: a tap signs that user in again (ActionListener kind 4), a long press
 * offers login or delete; back returns to the login chooser (ActionClickListener kind 22).
 */
public class UsersListActivity extends BaseActivity implements UserClickListener {
    public ProgressDialog progressDialog;
    public ArrayList<DeviceUser> users;
    public UsersAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.list_users);
        findViewById(R.id.iv_back_page).setOnClickListener(new ActionClickListener(this, 22));
        progressDialog = new ProgressDialog(this);
        users = new DatabaseHelper(this).getUsers();
        adapter = new UsersAdapter(this, users, this);
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void onUserClick(int position) {
        DeviceUser user = users.get(position);
        // The position indexes users, the same list the adapter shows, so it picks the row that
        // was tapped.
        new LoginTask(new ActionListener(4, this, user), user.serverUrl, MediaUtils.buildCredentialsForm(user.username, user.password)).execute();
    }

    @Override
    public void onUserDelete(int position) {
        // users.remove runs first and returns the removed user, which the database then deletes by
        // name, URL and type. The list and the adapter stay aligned because notifyItemRemoved gets
        // the same position.
        new DatabaseHelper(this).removeUser(users.remove(position));
        adapter.notifyItemRemoved(position);
    }
}
