/*
 * A single static int, shared across the process and 0 until assigned.
 */
package startup;

// Start-up state, read for its class initialisation.
public final class Startup {
    public static int state;
}
