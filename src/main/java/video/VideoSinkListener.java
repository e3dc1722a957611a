/*
 * One-method callback receiving the VideoFormat that was dismissed.
 */
package video;

// Video sink event: a shown format was dismissed.
public interface VideoSinkListener {
    void onDismiss(format.VideoFormat format);
}
