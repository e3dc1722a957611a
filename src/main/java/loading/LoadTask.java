/*
 * Declares two no-argument callbacks that every implementing task must supply.
 */
package loading;

// A loadable task (media3 Loader.Loadable).
public interface LoadTask {
    void updateClockOffset();

    void onClose();
}
