/*
 * Movies screen state: a progress dialog, shared preferences and a busy flag.
 */
package fragment;

import androidx.fragment.app.Fragment;
import androidx.nemosofts.material.ProgressDialog;

import prefs.SharedPref;

// Movies screen; TaggedDelegate marks it busy while a movie is being added.
public class MoviesFragment extends Fragment {
    public ProgressDialog progressDialog;
    public SharedPref sharedPref;
    public boolean busy;

    /**
     * Static setter, so code that holds only the fragment reference can toggle its busy flag.
     */
    public static void setBusy(MoviesFragment fragment, boolean busy) {
        fragment.busy = busy;
    }
}
