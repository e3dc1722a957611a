/*
 * Holds a row whose only looked-up view is a RadioButton, resolved once so binds can set its text
 * and checked state.
 */
package app.ui.list;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.tivoraplayer.app.R;

public final class RadioItemHolder extends RecyclerView.ViewHolder {

    public final RadioButton radioButton;

    public RadioItemHolder(@NonNull View view) {
        super(view);
        radioButton = view.findViewById(R.id.rd_item);
    }
}
