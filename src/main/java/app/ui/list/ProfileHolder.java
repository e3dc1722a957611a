/*
 * Resolves the profile title, username, source and initial labels from the row view once, so a
 * binding adapter can set their text directly; any id missing from the layout leaves its field
 * null.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.tivoraplayer.app.R;

public final class ProfileHolder extends RecyclerView.ViewHolder {

    public final TextView title, username, source, initial;

    public ProfileHolder(View view) {
        super(view);
        title = view.findViewById(R.id.tv_profile_title);
        username = view.findViewById(R.id.tv_profile_username);
        source = view.findViewById(R.id.tv_profile_source);
        initial = view.findViewById(R.id.tv_profile_initial);
    }

}
