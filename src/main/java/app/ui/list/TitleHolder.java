/*
 * Declares the title, subtitle, status and container fields but never assigns them; the code that
 * creates the holder must set them before any bind reads them, or they stay null.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TitleHolder extends RecyclerView.ViewHolder {

    public TextView title, subtitle, status;
    public RelativeLayout container;

    public TitleHolder(@NonNull View itemView) {
        super(itemView);
    }
}
