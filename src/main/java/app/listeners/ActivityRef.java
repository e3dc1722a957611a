package app.listeners;

// A player screen handed to the DispatchRunnable refresh it posts.
public final class ActivityRef extends ActivityHolder {
    public ActivityRef(Object ref) {
        super(ref);
    }
}
