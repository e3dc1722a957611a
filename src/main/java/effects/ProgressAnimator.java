/*
 * One-method interface for anything that displays a float progress value.
 */
package effects;

// Something that shows an animated progress.
public interface ProgressAnimator {
    void setProgress(float progress);
}
