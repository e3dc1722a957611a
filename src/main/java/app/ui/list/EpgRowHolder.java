/*
 * A ViewHolder with title and time fields that the constructor leaves null.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

// EPG listing row (title and "start - end"); HomeAdapter assigns the views after inflating.
public final class EpgRowHolder extends RecyclerView.ViewHolder {
    /**
     * Null until HomeAdapter sets them, so the holder must not be bound before that.
     */
    public TextView title;
    public TextView time;

    public EpgRowHolder(@NonNull View view) {
        super(view);
    }
}
