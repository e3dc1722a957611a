/*
 * Mutable public fields with one counter method; droppedBuffers is a running total that grows with
 * each call.
 */
package video;

import android.view.Surface;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

// Video renderer state its sink listener reads (media3 MediaCodecVideoRenderer).
public class VideoRenderer {
    public Surface displaySurface;
    public VideoRendererEventListener.EventDispatcher eventDispatcher;
    public boolean firstFrameReported;
    public Renderer.WakeupListener wakeupListener;
    public int droppedBuffers;

    public void updateDroppedCounters(int droppedInputBuffers, int droppedDecoderBuffers) {
        // Both counts go into one total: 2 input plus 3 decoder drops add 5.
        droppedBuffers += droppedInputBuffers + droppedDecoderBuffers;
    }
}
