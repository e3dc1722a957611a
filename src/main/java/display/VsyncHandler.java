/*
 * Vsync callback whose onVsync ignores the frame data; in this class choreographer is only a
 * stored field.
 */
package display;

import android.view.Choreographer;

// A vsync callback that TaskRunnable kind 25 registers with its choreographer.
public class VsyncHandler implements Choreographer.VsyncCallback {
    public Choreographer choreographer;

    @Override
    public void onVsync(Choreographer.FrameData data) {
    }
}
