/*
 * Rebuilds the fragment's host activity so that its screens reload from scratch.
 */
package app.listeners;

import androidx.fragment.app.FragmentActivity;

import fragment.MoviesFragment;

// Reloads the movies screen after its stored list was reset: the host screen is rebuilt.
public final class MovieLoader {
    public final MoviesFragment fragment;

    public MovieLoader(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    public void load() {
        // getActivity is null once the fragment is detached; the reload then does nothing.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.recreate();
        }
    }
}
