package app.listeners;

// A filter screen handed to the DispatchRunnable that re-applies its filter; TaskRunnable 20 also
// reads it for a screen controller.
public final class FragmentRef extends ActivityHolder {
    public FragmentRef(Object ref) {
        super(ref);
    }
}
