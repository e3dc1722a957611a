/*
 * A Dialog whose only content is a bare ProgressBar.
 */
package androidx.nemosofts.material;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/** Borderless loading dialog: a spinner on a transparent window, dismissed by the caller. */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        this(context, false);
    }

    /** cancelable lets the back key close it. */
    public ProgressDialog(Context context, boolean cancelable) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(cancelable);
        // Touches outside never dismiss it, even when it is cancelable.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
