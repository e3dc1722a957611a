/*
 * Builds toasts around a TextView created in code, with a rounded coloured background instead of
 * an inflated layout. Also holds small click helpers that close dialogs and activities.
 */
package androidx.nemosofts.material;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.tivoraplayer.app.R;

/** Coloured short toast: type 0 error (red), 1 success (green), anything else info (blue). */
public final class Toasty {

    public static void makeText(Context context, String message, int type) {
        // Same toast without an icon.
        makeText(context, false, message, type);
    }

    /** withIcon puts the type's icon in front of the message. */
    public static void makeText(Context context, boolean withIcon, String message, int type) {
        float dp = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER_VERTICAL);
        // Padding and radius are dp scaled by density. At density 3 this gives 48 px side and 30
        // px vertical padding and a 72 px corner radius.
        text.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(24 * dp);
        // Any type other than 0 or 1 falls to the info colour, for example 2 or -1.
        bg.setColor(context.getColor(type == 0 ? R.color.kit_toast_error
                : type == 1 ? R.color.kit_toast_success : R.color.kit_toast_info));
        text.setBackground(bg);
        if (withIcon) {
            text.setCompoundDrawablePadding((int) (8 * dp));
            // Only type 0 gets the alert icon; success and info both use the info icon.
            text.setCompoundDrawablesWithIntrinsicBounds(type == 0 ? android.R.drawable.ic_dialog_alert
                    : android.R.drawable.ic_dialog_info, 0, 0, 0);
        }
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(text);
        toast.show();
    }

    /** Close button of a Toasty-styled dialog. */
    public static void handleDialogClick(Dialog dialog, View view) {
        // The clicked view is not read, so any view's click closes the dialog.
        dialog.dismiss();
    }

    /** Close button on an activity: ends it. */
    public static void onActivityClick(Activity activity, View view) {
        activity.finish();
    }

    /** Back button on an activity: acts like the system back key. */
    public static void onActivityViewClick(Activity activity, View view) {
        activity.onBackPressed();
    }
}
