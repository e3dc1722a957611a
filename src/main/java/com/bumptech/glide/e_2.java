package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

/** ThemeHelper under its R8 name. */
public final class e_2 extends ThemeHelper {
    public static int G(Context context) {
        return getBackgroundResource(context);
    }

    public static void I(Activity activity) {
        openHome(activity);
    }

    public static void J(Activity activity) {
        openHomeAfterLogin(activity);
    }
}
