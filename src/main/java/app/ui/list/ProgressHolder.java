/*
 * Wraps a progress-bar row with no fields; HomeAdapter creates it for unrecognised section types
 * and never binds it.
 */
package app.ui.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressHolder extends RecyclerView.ViewHolder {

    public ProgressHolder(@NonNull View itemView) {
        super(itemView);
    }
}
