/*
 * Builds four radio buttons in code, reports the picked filter type to a callback and closes. The
 * caller sets the current type and the callback before showing the sheet.
 */
package lantevik.welmetro.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.tivoraplayer.app.R;

/** Picks the list filter: 0 all, 1 favourites, 2 recently watched, 3 recently added. */
public class FilterBottomSheet extends BottomSheetDialogFragment {
    public interface FilterCallback {
        void onFilter(int type);
    }

    public int filterType;
    public FilterCallback callback;

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setFilterCallback(FilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RadioGroup group = new RadioGroup(requireContext());
        // A title's index is the type sent to the callback, so this order fixes the numbers.
        int[] titles = {R.string.all, R.string.favourite, R.string.recently, R.string.recently_add};
        for (int type = 0; type < titles.length; type++) {
            RadioButton button = new RadioButton(requireContext());
            button.setText(titles[type]);
            // Only the button whose index equals filterType starts checked; a value outside 0 to 3
            // checks none.
            button.setChecked(type == filterType);
            // Copied into an effectively final local so the click lambda can capture it.
            int picked = type;
            button.setOnClickListener(v -> {
                // With no callback set, the sheet still closes but reports nothing.
                if (callback != null) callback.onFilter(picked);
                dismiss();
            });
            group.addView(button);
        }
        return group;
    }
}
