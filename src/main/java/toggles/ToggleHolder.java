/*
 * Two public flags with no logic; whoever reads them decides how they combine.
 */
package toggles;

// An on/off flag that a block can hold off (DispatchRunnable 3 keeps it on only while unblocked).
public final class ToggleHolder {
    public boolean enabled;
    public boolean blocked;
}
