/*
 * An abstract base: subclasses implement refresh(), and callers assign the public overlayView.
 */
package panel;

import android.view.View;

// A screen panel with an overlay; refresh() redraws the panel once the overlay is hidden.
public abstract class PanelController {
    public View overlayView;

    public abstract void refresh();
}
