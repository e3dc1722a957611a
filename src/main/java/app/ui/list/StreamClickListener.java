/*
 * Handles row clicks in SectionAdapter lists whose callback is a SessionHolder pointing at the
 * hosting activity. Action 0 saves the login type as single_stream and plays the stream in
 * ExoPlayerActivity. Any other action logs in a saved device user by running LoginTask against
 * that user's server. Both branches check connectivity first and only show a toast when offline.
 * The holder must match the action, SingleStreamViewHolder for 0 and UserNameHolder otherwise, or
 * the cast throws.
 */
package app.ui.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.listeners.ActionListener;
import app.media2.MediaUtils;
import model.DeviceUser;
import model.StreamItem;
import prefs.SharedPref;
import app.session.SessionHolder;
import app.tasks.LoginTask;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.activity.SingleStreamActivity;

import net.tivoraplayer.app.R;

public final class StreamClickListener implements View.OnClickListener {

    public final int action;
    public final RecyclerView.Adapter adapter;
    /**
     * Index into the activity's own list, streams or deviceUsers, which supplies the values
     * actually used; it must be in range for that list.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;


    public StreamClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
        SectionAdapter streamDispatch = (SectionAdapter) adapter;
        SingleStreamViewHolder singleStreamHolder = (SingleStreamViewHolder) holder;
        SessionHolder sessionHolder = (SessionHolder) streamDispatch.callback;
        List streamList = streamDispatch.items;
        // The item is read from the adapter's list at holder.getBindingAdapterPosition(). The playback name and URL,
        // however, come from the activity's streams at the position given to the constructor.
        int position = singleStreamHolder.getBindingAdapterPosition();
        // An unbound holder returns RecyclerView.NO_POSITION, which is -1, and this lookup throws.
        StreamItem streamItem = (StreamItem) streamList.get(position);
        SingleStreamActivity singleStreamActivity = (SingleStreamActivity) sessionHolder.target;

        if (NetworkUtils.isConnected(singleStreamActivity)) {
            // The login type is written with apply, which saves asynchronously, before the player
            // starts.
            SharedPreferences.Editor editor = singleStreamActivity.getSharedPreferences(SharedPref.FILE, Context.MODE_PRIVATE).edit();
            editor.putString("login_type", "single_stream");
            editor.apply();

            String streamName = singleStreamActivity.streams.get(this.position).name;
            String streamUrl = singleStreamActivity.streams.get(this.position).url;
            Intent intent = new Intent(singleStreamActivity, ExoPlayerActivity.class);
            // The player receives the mode "single" plus the stream's name and URL as extras.
            intent.putExtra("player_type", "single");
            intent.putExtra("video_name", streamName);
            intent.putExtra("video_url", streamUrl);
            singleStreamActivity.startActivity(intent);
        } else {
            Toasty.makeText(singleStreamActivity, singleStreamActivity.getString(R.string.err_internet_not_connected), 0);
        }
                break;

            default:
        SectionAdapter listAdapter = (SectionAdapter) adapter;
        UserNameHolder userNameHolder = (UserNameHolder) holder;
        SessionHolder sessionHolder2 = (SessionHolder) listAdapter.callback;
        // An unbound holder returns -1 here, and the list lookup below throws.
        int holderPosition = userNameHolder.getBindingAdapterPosition();
        DeviceUser deviceUser = (DeviceUser) listAdapter.items.get(holderPosition);
        // "holderPosition" is the clicked item position
        SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) sessionHolder2.target;
        // The user who is actually logged in is the one at the constructor's position in
        // deviceUsers.
        DeviceUser currentUser = 
            (DeviceUser) signInDeviceActivity.deviceUsers.get(this.position);
            
        if (NetworkUtils.isConnected(signInDeviceActivity)) {
            // Action code 2, the activity and the chosen user together form the task's callback.
            ActionListener actionListener = new ActionListener(2, (Activity) signInDeviceActivity, (Object) currentUser);
            // The user's username and password are packed into a form and sent to that user's
            // serverUrl.
            new LoginTask(actionListener, currentUser.serverUrl, MediaUtils.buildCredentialsForm(currentUser.username, currentUser.password)).execute();
        } else {
            Toast.makeText(signInDeviceActivity, signInDeviceActivity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
        }
                break;
        }
    }
}
