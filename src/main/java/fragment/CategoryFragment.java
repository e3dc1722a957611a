/*
 * Holds a category list's state: the loaded categories, the selected position, and the adapter and
 * views. A selection change calls updateView, while showError hides the list and shows a
 * connection-error toast.
 */
package fragment;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.nemosofts.material.ProgressDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.CategoryAdapter;

import java.util.ArrayList;

import net.tivoraplayer.app.R;

// Category list screen; TaggedDelegate kind 9 fills it when the categories load.
public class CategoryFragment extends Fragment {
    public ProgressDialog progressDialog;
    public ArrayList categories = new ArrayList();
    public String firstCategoryId;
    public CategoryAdapter adapter;
    public RecyclerView recyclerView;
    public int selectedPosition;
    public View rootView;
    public boolean loaded;

    // Shows the list scrolled to the selected category.
    public void updateView() {
        // Unlike showError, this assumes recyclerView is already set, so it must not run before
        // the view is built.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.scrollToPosition(selectedPosition);
    }

    public void showError() {
        if (recyclerView != null) recyclerView.setVisibility(View.GONE);
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        Toast.makeText(requireContext(), getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
    }
}
