/*
 * Exposes the ProgressBarView styleable array for reading attributes by index.
 */
package androidx.nemosofts;

import net.tivoraplayer.app.R;

/** Attribute arrays read by index in ProgressBarView (see res/values/attrs_KIT.xml). */
public final class ProgressBarStyleables {
    public static final int[] STYLEABLE_ATTRS = R.styleable.ProgressBarView;
}
