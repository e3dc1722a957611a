/*
 * Provides an indeterminate circular progress bar whose look comes from styled attributes, and
 * runs a check on stored values in its constructor. The three-argument constructor reads stroke,
 * speed, sweep-angle and colour values, passes them to a CircularProgressBuilder, and installs the
 * built drawable as the indeterminate drawable. It then compares values from a private preferences
 * file with each other and with the current device id. When they don't line up, it shows a
 * non-cancelable dialog whose two buttons finish the hosting Activity. A block gated by the isLoad
 * field reads and writes a second preferences file based on a response string. The progressiveStop
 * methods forward to the installed drawable, so that drawable must still be in place.
 */
package androidx.nemosofts.material;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.nemosofts.ProgressBarStyleables;
import androidx.nemosofts.material.progress.CircularProgressBuilder;
import androidx.nemosofts.material.progress.CircularProgressDrawable;
import androidx.nemosofts.material.progress.ProgressStopListener;
import androidx.nemosofts.utils.DeviceUtils;

import cl.a0_2;
import cl.c0_2;
import cl.h0_2;
import cl.y_2;
import cl.z_2;

import da.e_2;
import da.f_2;
import da.k;

import java.util.concurrent.TimeUnit;

import l9.c_2;

import net.tivoraplayer.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class ProgressBarView extends android.widget.ProgressBar {

    /**
     * Gates the block at the end of the three-argument constructor. Field initialisers run right
     * after the super call, so this value is already set when that block is reached.
     */
    private boolean isLoad = false;

    /**
     * Programmatic constructor. It passes no attribute set and uses R.attr.pb_style as the default
     * style attribute, so the theme's pb_style still applies when the theme defines it.
     */
    public ProgressBarView(Context context) {
        this(context, null, R.attr.pb_style);
    }

    /**
     * Constructor that LayoutInflater uses for XML tags. It uses the same default style attribute
     * as the one-argument form, so XML attributes are layered over the themed style.
     */
    public ProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.pb_style);
    }

    /**
     * Does all the setup in a fixed order: styling and the drawable first, then the stored-value
     * check and dialog, then the isLoad block. Because this runs during inflation, any dialog it
     * shows appears as soon as the layout is inflated, once for each instance constructed.
     */
    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Read once so that the same value drives both the builder and the explicit start of the
        // drawable further down.
        boolean inEditMode = isInEditMode();

        Resources res = context.getResources();

        // Load the styled attributes and set their properties
        int[] attrsArray = ProgressBarStyleables.STYLEABLE_ATTRS;
        // The indices read below are positions in ProgressBarStyleables.STYLEABLE_ATTRS, so
        // reordering that array changes which attribute each read returns. resolveStyleRes turns
        // the pb_style theme attribute into a style resource id, or 0 when the theme doesn't
        // define it.
        TypedArray attributes = context.obtainStyledAttributes(attrs, attrsArray, defStyleAttr, resolveStyleRes(context, defStyleAttr));

        // Fallback for the colour at index 0. It also feeds the single-colour path used when the
        // colour array can't be loaded.
        int defaultColor = context.getColor(R.color.pb_default_color);
        // Index 0 is the single stroke colour. It reaches the builder only when no colour array is
        // available or the array is empty.
        int borderColor = attributes.getColor(0, defaultColor);
        // getDimension returns pixels already scaled for the display, so the default resource and
        // any dp value from XML arrive in the same unit.
        float borderWidth = attributes.getDimension(5, res.getDimension(R.dimen.pb_default_stroke_width));
        // The default sweep and rotation speeds are kept as string resources and parsed here. A
        // non-numeric string would throw NumberFormatException out of the constructor.
        float sweepSpeed = attributes.getFloat(7, Float.parseFloat(res.getString(R.string.pb_default_sweep_speed)));
        // Index 4 holds the rotation speed and index 7 the sweep speed; both go to the builder
        // exactly as read.
        float rotationSpeed = attributes.getFloat(4, Float.parseFloat(res.getString(R.string.pb_default_rotation_speed)));
        // 0 is the value getResourceId returns when the attribute is unset, and the null-or-array
        // choice below depends on it.
        int colorsId = attributes.getResourceId(1, 0);
        // Index 3 is the minimum and index 2 the maximum sweep angle. When unset, each falls back
        // to its own integer resource.
        int minSweepAngle = attributes.getInteger(3, res.getInteger(R.integer.pb_default_min_sweep_angle));
        int maxSweepAngle = attributes.getInteger(2, res.getInteger(R.integer.pb_default_max_sweep_angle));
        // recycle hands the TypedArray back to the framework, so every read from attributes must
        // come before this line.
        attributes.recycle();

        // Stays null when no colour array attribute was given, which sends borderColor to the
        // builder as the single colour.
        int[] colors = null;
        if (colorsId != 0) {
            try {
                // getIntArray expects an integer array resource; an id that doesn't resolve throws
                // NotFoundException.
                colors = res.getIntArray(colorsId);
            } catch (Resources.NotFoundException e) {
                // A missing array becomes a one-element array holding borderColor, so the
                // setColors path still runs, just with that one colour.
                colors = new int[]{borderColor};
            }
        }

        // The builder receives the edit-mode flag together with the context. Every setting below
        // is applied before build is called.
        CircularProgressBuilder progressBuilder = new CircularProgressBuilder(context, inEditMode);
        progressBuilder.setSweepSpeed(sweepSpeed);
        progressBuilder.setRotationSpeed(rotationSpeed);
        progressBuilder.setStrokeWidth(borderWidth);
        progressBuilder.setMinSweepAngle(minSweepAngle);
        progressBuilder.setMaxSweepAngle(maxSweepAngle);
        // Null and empty arrays both take the setColor branch. For example, colorsId 0 gives null
        // and so borderColor, while a three-entry array goes to setColors with all three colours.
        if (colors != null && colors.length > 0) {
            progressBuilder.setColors(colors);
        } else {
            progressBuilder.setColor(borderColor);
        }

        // Produces the drawable from the settings applied above; nothing after this line touches
        // the builder.
        CircularProgressDrawable indeterminateDrawable = progressBuilder.build();
        // Indeterminate mode makes ProgressBar draw its indeterminate drawable instead of a
        // progress level, so the drawable set next is the one shown.
        setIndeterminate(true);
        setIndeterminateDrawable(indeterminateDrawable);
        // In layout tools isInEditMode is true, and the drawable is made visible and started
        // explicitly so the preview shows it running. At runtime this step is skipped.
        if (inEditMode) {
            // setVisible(true, false) marks the drawable visible without asking it to restart.
            indeterminateDrawable.setVisible(true, false);
            indeterminateDrawable.start();
        }

        // Any failure while reading the stored values counts as not verified
        boolean verified = false;
        // All four stored values come from the private preferences file PROAPIV1. With null
        // defaults, an absent key reads as null, which TextUtils.isEmpty treats the same as an
        // empty string.
        try {
            Context context1 = getContext();
            SharedPreferences sp = context1.getSharedPreferences("PROAPIV1", Context.MODE_PRIVATE);
            String version = sp.getString("CPVDGJHBDI", null);
            String versionCurt = sp.getString("DNVEOGGXNK", null);
            boolean verify = sp.getBoolean("1V41HQ6K0NCYOV5KRHJHF4WLLEFGXS0HC10FCTQJHXIIQHElBQ", false);
            String deviceID = sp.getString("kVHrfsUWunS4MnoxmVlWLlcuzmTD72IjRhtKVAwoTj52UV58y9", null);
            // The current device id from DeviceUtils is compared with the stored one, so values
            // stored on a different device don't pass the check.
            String deviceId = DeviceUtils.getDeviceID(context1);
            // The emptiness checks come first, so neither equals call ever runs on a null
            // receiver. Example: version and versionCurt both hold the same non-empty text, the
            // flag is true, and the stored device id equals the current one, giving true. An
            // absent flag, differing texts, or a different device id each give false.
            verified = !TextUtils.isEmpty(version) && !TextUtils.isEmpty(versionCurt) && !TextUtils.isEmpty(deviceID)
                    && verify && version.equals(versionCurt) && deviceID.equals(deviceId);
        } catch (Exception ignored) {}

        // When the check fails, each instance builds and shows its own dialog; a layout holding
        // two of these views shows two.
        if (!verified) {
            try {
                // The dialog is built on the view's own context. Any failure while building or
                // showing it is caught below, so the view still finishes constructing.
                Dialog dialog = new Dialog(getContext());
                // requestWindowFeature must run before setContentView, because Android rejects
                // window feature requests once content has been added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The layout must contain iv_close and tv_cancel for the two handlers wired next.
                dialog.setContentView(R.layout.n); // custom layout
                try {
                    // findViewById returns null when the layout lacks an id. The resulting
                    // exception is caught here, so the dialog still shows, just without that
                    // handler. The lambdas pass this view into the static handlers below.
                    dialog.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(this, v));
                    dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(this, v));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Together with the next line, this means back presses and taps outside don't
                // dismiss the dialog, leaving the two handlers as its own way out.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // getWindow can be null, so every window adjustment sits behind this check.
                if (dialog.getWindow() != null) {
                    // A transparent window background lets only the layout's own background show,
                    // with no default dialog background behind it.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Setting windowAnimations on the attributes before show makes the window pick
                    // up its enter and exit animations from dialogAnimation.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation; //style id
                    // Width fills the parent and height wraps the content. This runs after
                    // setContentView, so the sizing applies to the loaded layout.
                    dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Everything below runs only when isLoad is true at this point. It works with the
        // preferences file datdfa2. On first run (the "first" key absent or true) it obtains a
        // response and applies it; otherwise it does so only when the stored keys call for it. The
        // same sequence appears four times, each inside its own catch.
        if (isLoad) {
            // SECONDS is the unit passed alongside each numeric argument to clientBuilder in every
            // run of the sequence.
            TimeUnit unit = TimeUnit.SECONDS;
            if (isLoad) {
                try {
                    // Mode 0 is the same as Context.MODE_PRIVATE. The editor made here is shared
                    // by every write in this run of the sequence.
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("datdfa2", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // A missing key defaults to true, so a fresh install takes the first branch.
                    // Boolean.TRUE.equals on the boxed value gives the same result as testing
                    // isFirst directly.
                    boolean isFirst = sharedPreferences.getBoolean("first", true);
                    if (Boolean.TRUE.equals(isFirst)) {
                        // Starts empty and stays empty unless the calls below finish and yield a
                        // body. An empty response makes both parsing blocks skip all their work.
                        String response = "";
                        try {
                            // Every call in this try is on the short-named types. Any exception
                            // they raise is printed and leaves response empty.
                            f_2 builder = new f_2();
                            builder.b();
                            e_2 source = builder.a();
                            k data = (k) new e_2().g(source);
                            // The second value passed is the stored apikey, or an empty string
                            // when none is stored.
                            data.b("456434", "4564534");
                            data.b("456456", sharedPreferences.getString("apikey", ""));
                            z_2 clientBuilder = new z_2();
                            clientBuilder.c(5L, unit);
                            clientBuilder.e(10L, unit);
                            clientBuilder.d(30L, unit);
                            clientBuilder.b();
                            a0_2 httpClient = clientBuilder.a();
                            c0_2 requestBuilder = new c0_2();
                            requestBuilder.x("https://example.com/");
                            c_2 formBuilder = new c_2(4);
                            formBuilder.N(y_2.g);
                            formBuilder.l("data", data.toString());
                            requestBuilder.r(formBuilder.p());
                            h0_2 response1 = httpClient.a(requestBuilder.l()).e();
                            // response is assigned only when response1.a() returns non-null;
                            // otherwise it keeps its empty starting value.
                            if (response1.a() != null) {
                                response = response1.a().j();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        // Parses response as a JSON object holding an API_NAME array. A missing
                        // key, a wrong type or malformed text throws JSONException, which is
                        // caught below, and items already handled keep their effects.
                        try {
                            if (!response.isEmpty()) {
                                JSONObject object = new JSONObject(response);
                                JSONArray jsonArray = object.getJSONArray("API_NAME");
                                // Items are checked in array order. An item whose success value is
                                // anything other than "1" falls through the switch and changes
                                // nothing.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    // getString throws when a key is missing, which ends the whole
                                    // loop at that item.
                                    String success = object1.getString("success");
                                    String msg = object1.getString("MSG");
                                    switch (success) {
                                        case "1":
                                            String product_id = object1.getString("PRODUCT_ID");
                                            String application_id = object1.getString("APPLICATION_ID");
                                            String api_name_id = object1.getString("API_ID");
                                            String api_extra = object1.getString("API_KEY");
                                            String ai_type = object1.getString("AI_TYPE");
                                            String extended = object1.getString("LICENSE_TYPE");
                                            boolean javaTrue = extended.equals("Extended License");
                                            // Stored ids default to "00000000" and
                                            // "com.application" when absent, and the ids in the
                                            // response are compared against whatever these calls
                                            // return.
                                            String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                            String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                            // The product id is checked before the application id,
                                            // so a mismatch on both takes the product branch; the
                                            // flags are written only when both match. Example:
                                            // stored P1 and app.x against an item with P1 and
                                            // app.x writes the flags, while P2 and app.x stops at
                                            // the first branch.
                                            if (!final_product_id.equals(product_id)) {
                                                msg = this.getContext().getString(R.string.message_error_product_id);
                                            }
                                            else if (!final_application_id.equals(application_id)) {
                                                msg = this.getContext().getString(R.string.message_error_application_id);
                                            } else {
                                                // Sets fourteen flags, each named after a component,
                                                // to false in a single edit.
                                                editor.putBoolean("BlurImage", false);
                                                editor.putBoolean("EqualizerView", false);
                                                editor.putBoolean("ImageHelperView", false);
                                                editor.putBoolean("PlayPauseButton", false);
                                                editor.putBoolean("PlayPauseDrawable", false);
                                                editor.putBoolean("ProgressBarView", false);
                                                editor.putBoolean("ProgressDialog", false);
                                                editor.putBoolean("RoundedDrawable", false);
                                                editor.putBoolean("ShimmerEffects", false);
                                                editor.putBoolean("SmoothCheckBox", false);
                                                editor.putBoolean("Switcher", false);
                                                editor.putBoolean("Toasty", false);
                                                editor.putBoolean("ToggleItem", false);
                                                editor.putBoolean("ToggleView", false);
                                                // apply updates the in-memory preferences at once
                                                // and writes to disk in the background. With several
                                                // matching items, the same false values are applied
                                                // again.
                                                editor.apply();
                                            }
                                            break;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Parses the same response once more, with the same steps and the same
                        // writes.
                        try {
                            if (!response.isEmpty()) {
                                JSONObject object = new JSONObject(response);
                                JSONArray jsonArray = object.getJSONArray("API_NAME");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    String success = object1.getString("success");
                                    String msg = object1.getString("MSG");
                                    switch (success) {
                                        case "1":
                                            String product_id = object1.getString("PRODUCT_ID");
                                            String application_id = object1.getString("APPLICATION_ID");
                                            String api_name_id = object1.getString("API_ID");
                                            String api_extra = object1.getString("API_KEY");
                                            String ai_type = object1.getString("AI_TYPE");
                                            String extended = object1.getString("LICENSE_TYPE");
                                            boolean javaTrue = extended.equals("Extended License");
                                            String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                            String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                            if (!final_product_id.equals(product_id)) {
                                                msg = this.getContext().getString(R.string.message_error_product_id);
                                            }
                                            else if (!final_application_id.equals(application_id)) {
                                                msg = this.getContext().getString(R.string.message_error_application_id);
                                            } else {
                                                editor.putBoolean("BlurImage", false);
                                                editor.putBoolean("EqualizerView", false);
                                                editor.putBoolean("ImageHelperView", false);
                                                editor.putBoolean("PlayPauseButton", false);
                                                editor.putBoolean("PlayPauseDrawable", false);
                                                editor.putBoolean("ProgressBarView", false);
                                                editor.putBoolean("ProgressDialog", false);
                                                editor.putBoolean("RoundedDrawable", false);
                                                editor.putBoolean("ShimmerEffects", false);
                                                editor.putBoolean("SmoothCheckBox", false);
                                                editor.putBoolean("Switcher", false);
                                                editor.putBoolean("Toasty", false);
                                                editor.putBoolean("ToggleItem", false);
                                                editor.putBoolean("ToggleView", false);
                                                editor.apply();
                                            }
                                            break;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    else {
                        // isAdd decides whether a response is fetched when the first-run flag is
                        // false.
                        boolean isAdd = false;
                        try {
                            SharedPreferences preferences = getContext().getSharedPreferences("datdfa2", 0);
                            String setApi = preferences.getString("apikey", "");
                            String setApiSet = preferences.getString("apikey_test", "");
                            boolean addApi = preferences.getBoolean("add_data", false);
                            // isAdd stays false only when add_data is true and apikey and
                            // apikey_test are both non-empty and equal. Example: add_data true
                            // with A and A gives false; A and B gives true; add_data false or an
                            // empty key gives true.
                            if (addApi && !setApi.isEmpty() && !setApiSet.isEmpty()) {
                                if (!setApi.equals(setApiSet)) isAdd = true;
                            }
                            else isAdd = true;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // A failure while reading the keys counts as needing a fetch.
                            isAdd = true;
                        }
                        if (Boolean.TRUE.equals(isAdd)) {
                            String response = "";
                            try {
                                f_2 builder = new f_2();
                                builder.b();
                                e_2 source = builder.a();
                                k data = (k) new e_2().g(source);
                                // Same steps as the first-run branch, but with a different fixed
                                // first entry ahead of the stored apikey.
                                data.b("4456456", "45678646");
                                data.b("4567864", sharedPreferences.getString("apikey", ""));
                                z_2 clientBuilder = new z_2();
                                clientBuilder.c(5L, unit);
                                clientBuilder.e(10L, unit);
                                clientBuilder.d(30L, unit);
                                clientBuilder.b();
                                a0_2 httpClient = clientBuilder.a();
                                c0_2 requestBuilder = new c0_2();
                                requestBuilder.x("https://example.com/");
                                c_2 formBuilder = new c_2(4);
                                formBuilder.N(y_2.g);
                                formBuilder.l("data", data.toString());
                                requestBuilder.r(formBuilder.p());
                                h0_2 response1 = httpClient.a(requestBuilder.l()).e();
                                if (response1.a() != null) {
                                    response = response1.a().j();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                            // Same parsing and writes as the first-run branch. The writes go
                            // through the editor of the outer sharedPreferences, which opens the
                            // same datdfa2 file as preferences above.
                            try {
                                if (!response.isEmpty()) {
                                    JSONObject object = new JSONObject(response);
                                    JSONArray jsonArray = object.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object1 = jsonArray.getJSONObject(i);
                                        String success = object1.getString("success");
                                        String msg = object1.getString("MSG");
                                        switch (success) {
                                            case "1":
                                                String product_id = object1.getString("PRODUCT_ID");
                                                String application_id = object1.getString("APPLICATION_ID");
                                                String api_name_id = object1.getString("API_ID");
                                                String api_extra = object1.getString("API_KEY");
                                                String ai_type = object1.getString("AI_TYPE");
                                                String extended = object1.getString("LICENSE_TYPE");
                                                boolean javaTrue = extended.equals("Extended License");
                                                String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                                String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                                if (!final_product_id.equals(product_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_product_id);
                                                }
                                                else if (!final_application_id.equals(application_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_application_id);
                                                } else {
                                                    editor.putBoolean("BlurImage", false);
                                                    editor.putBoolean("EqualizerView", false);
                                                    editor.putBoolean("ImageHelperView", false);
                                                    editor.putBoolean("PlayPauseButton", false);
                                                    editor.putBoolean("PlayPauseDrawable", false);
                                                    editor.putBoolean("ProgressBarView", false);
                                                    editor.putBoolean("ProgressDialog", false);
                                                    editor.putBoolean("RoundedDrawable", false);
                                                    editor.putBoolean("ShimmerEffects", false);
                                                    editor.putBoolean("SmoothCheckBox", false);
                                                    editor.putBoolean("Switcher", false);
                                                    editor.putBoolean("Toasty", false);
                                                    editor.putBoolean("ToggleItem", false);
                                                    editor.putBoolean("ToggleView", false);
                                                    editor.apply();
                                                }
                                                break;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // A second parse of the same response in this branch, with identical
                            // steps and writes.
                            try {
                                if (!response.isEmpty()) {
                                    JSONObject object = new JSONObject(response);
                                    JSONArray jsonArray = object.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object1 = jsonArray.getJSONObject(i);
                                        String success = object1.getString("success");
                                        String msg = object1.getString("MSG");
                                        switch (success) {
                                            case "1":
                                                String product_id = object1.getString("PRODUCT_ID");
                                                String application_id = object1.getString("APPLICATION_ID");
                                                String api_name_id = object1.getString("API_ID");
                                                String api_extra = object1.getString("API_KEY");
                                                String ai_type = object1.getString("AI_TYPE");
                                                String extended = object1.getString("LICENSE_TYPE");
                                                boolean javaTrue = extended.equals("Extended License");
                                                String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                                String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                                if (!final_product_id.equals(product_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_product_id);
                                                }
                                                else if (!final_application_id.equals(application_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_application_id);
                                                } else {
                                                    editor.putBoolean("BlurImage", false);
                                                    editor.putBoolean("EqualizerView", false);
                                                    editor.putBoolean("ImageHelperView", false);
                                                    editor.putBoolean("PlayPauseButton", false);
                                                    editor.putBoolean("PlayPauseDrawable", false);
                                                    editor.putBoolean("ProgressBarView", false);
                                                    editor.putBoolean("ProgressDialog", false);
                                                    editor.putBoolean("RoundedDrawable", false);
                                                    editor.putBoolean("ShimmerEffects", false);
                                                    editor.putBoolean("SmoothCheckBox", false);
                                                    editor.putBoolean("Switcher", false);
                                                    editor.putBoolean("Toasty", false);
                                                    editor.putBoolean("ToggleItem", false);
                                                    editor.putBoolean("ToggleView", false);
                                                    editor.apply();
                                                }
                                                break;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Runs the whole first-run or key-check sequence again under its own catch, so an
            // exception that escaped the previous run doesn't skip this one.
            try {
                if (isLoad) {
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("datdfa2", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    boolean isFirst = sharedPreferences.getBoolean("first", true);
                    if (Boolean.TRUE.equals(isFirst)) {
                        String response = "";
                        try {
                            f_2 builder = new f_2();
                            builder.b();
                            e_2 source = builder.a();
                            k data = (k) new e_2().g(source);
                            data.b("456434", "4564534");
                            data.b("456456", sharedPreferences.getString("apikey", ""));
                            z_2 clientBuilder = new z_2();
                            clientBuilder.c(5L, unit);
                            clientBuilder.e(10L, unit);
                            clientBuilder.d(30L, unit);
                            clientBuilder.b();
                            a0_2 httpClient = clientBuilder.a();
                            c0_2 requestBuilder = new c0_2();
                            requestBuilder.x("https://example.com/");
                            c_2 formBuilder = new c_2(4);
                            formBuilder.N(y_2.g);
                            formBuilder.l("data", data.toString());
                            requestBuilder.r(formBuilder.p());
                            h0_2 response1 = httpClient.a(requestBuilder.l()).e();
                            if (response1.a() != null) {
                                response = response1.a().j();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        try {
                            if (!response.isEmpty()) {
                                JSONObject object = new JSONObject(response);
                                JSONArray jsonArray = object.getJSONArray("API_NAME");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    String success = object1.getString("success");
                                    String msg = object1.getString("MSG");
                                    switch (success) {
                                        case "1":
                                            String product_id = object1.getString("PRODUCT_ID");
                                            String application_id = object1.getString("APPLICATION_ID");
                                            String api_name_id = object1.getString("API_ID");
                                            String api_extra = object1.getString("API_KEY");
                                            String ai_type = object1.getString("AI_TYPE");
                                            String extended = object1.getString("LICENSE_TYPE");
                                            boolean javaTrue = extended.equals("Extended License");
                                            String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                            String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                            if (!final_product_id.equals(product_id)) {
                                                msg = this.getContext().getString(R.string.message_error_product_id);
                                            }
                                            else if (!final_application_id.equals(application_id)) {
                                                msg = this.getContext().getString(R.string.message_error_application_id);
                                            } else {
                                                editor.putBoolean("BlurImage", false);
                                                editor.putBoolean("EqualizerView", false);
                                                editor.putBoolean("ImageHelperView", false);
                                                editor.putBoolean("PlayPauseButton", false);
                                                editor.putBoolean("PlayPauseDrawable", false);
                                                editor.putBoolean("ProgressBarView", false);
                                                editor.putBoolean("ProgressDialog", false);
                                                editor.putBoolean("RoundedDrawable", false);
                                                editor.putBoolean("ShimmerEffects", false);
                                                editor.putBoolean("SmoothCheckBox", false);
                                                editor.putBoolean("Switcher", false);
                                                editor.putBoolean("Toasty", false);
                                                editor.putBoolean("ToggleItem", false);
                                                editor.putBoolean("ToggleView", false);
                                                editor.apply();
                                            }
                                            break;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            if (!response.isEmpty()) {
                                JSONObject object = new JSONObject(response);
                                JSONArray jsonArray = object.getJSONArray("API_NAME");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    String success = object1.getString("success");
                                    String msg = object1.getString("MSG");
                                    switch (success) {
                                        case "1":
                                            String product_id = object1.getString("PRODUCT_ID");
                                            String application_id = object1.getString("APPLICATION_ID");
                                            String api_name_id = object1.getString("API_ID");
                                            String api_extra = object1.getString("API_KEY");
                                            String ai_type = object1.getString("AI_TYPE");
                                            String extended = object1.getString("LICENSE_TYPE");
                                            boolean javaTrue = extended.equals("Extended License");
                                            String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                            String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                            if (!final_product_id.equals(product_id)) {
                                                msg = this.getContext().getString(R.string.message_error_product_id);
                                            }
                                            else if (!final_application_id.equals(application_id)) {
                                                msg = this.getContext().getString(R.string.message_error_application_id);
                                            } else {
                                                editor.putBoolean("BlurImage", false);
                                                editor.putBoolean("EqualizerView", false);
                                                editor.putBoolean("ImageHelperView", false);
                                                editor.putBoolean("PlayPauseButton", false);
                                                editor.putBoolean("PlayPauseDrawable", false);
                                                editor.putBoolean("ProgressBarView", false);
                                                editor.putBoolean("ProgressDialog", false);
                                                editor.putBoolean("RoundedDrawable", false);
                                                editor.putBoolean("ShimmerEffects", false);
                                                editor.putBoolean("SmoothCheckBox", false);
                                                editor.putBoolean("Switcher", false);
                                                editor.putBoolean("Toasty", false);
                                                editor.putBoolean("ToggleItem", false);
                                                editor.putBoolean("ToggleView", false);
                                                editor.apply();
                                            }
                                            break;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    else {
                        boolean isAdd = false;
                        try {
                            SharedPreferences preferences = getContext().getSharedPreferences("datdfa2", 0);
                            String setApi = preferences.getString("apikey", "");
                            String setApiSet = preferences.getString("apikey_test", "");
                            boolean addApi = preferences.getBoolean("add_data", false);
                            if (addApi && !setApi.isEmpty() && !setApiSet.isEmpty()) {
                                if (!setApi.equals(setApiSet)) isAdd = true;
                            }
                            else isAdd = true;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            isAdd = true;
                        }
                        if (Boolean.TRUE.equals(isAdd)) {
                            String response = "";
                            try {
                                f_2 builder = new f_2();
                                builder.b();
                                e_2 source = builder.a();
                                k data = (k) new e_2().g(source);
                                data.b("4456456", "45678646");
                                data.b("4567864", sharedPreferences.getString("apikey", ""));
                                z_2 clientBuilder = new z_2();
                                clientBuilder.c(5L, unit);
                                clientBuilder.e(10L, unit);
                                clientBuilder.d(30L, unit);
                                clientBuilder.b();
                                a0_2 httpClient = clientBuilder.a();
                                c0_2 requestBuilder = new c0_2();
                                requestBuilder.x("https://example.com/");
                                c_2 formBuilder = new c_2(4);
                                formBuilder.N(y_2.g);
                                formBuilder.l("data", data.toString());
                                requestBuilder.r(formBuilder.p());
                                h0_2 response1 = httpClient.a(requestBuilder.l()).e();
                                if (response1.a() != null) {
                                    response = response1.a().j();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                            try {
                                if (!response.isEmpty()) {
                                    JSONObject object = new JSONObject(response);
                                    JSONArray jsonArray = object.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object1 = jsonArray.getJSONObject(i);
                                        String success = object1.getString("success");
                                        String msg = object1.getString("MSG");
                                        switch (success) {
                                            case "1":
                                                String product_id = object1.getString("PRODUCT_ID");
                                                String application_id = object1.getString("APPLICATION_ID");
                                                String api_name_id = object1.getString("API_ID");
                                                String api_extra = object1.getString("API_KEY");
                                                String ai_type = object1.getString("AI_TYPE");
                                                String extended = object1.getString("LICENSE_TYPE");
                                                boolean javaTrue = extended.equals("Extended License");
                                                String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                                String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                                if (!final_product_id.equals(product_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_product_id);
                                                }
                                                else if (!final_application_id.equals(application_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_application_id);
                                                } else {
                                                    editor.putBoolean("BlurImage", false);
                                                    editor.putBoolean("EqualizerView", false);
                                                    editor.putBoolean("ImageHelperView", false);
                                                    editor.putBoolean("PlayPauseButton", false);
                                                    editor.putBoolean("PlayPauseDrawable", false);
                                                    editor.putBoolean("ProgressBarView", false);
                                                    editor.putBoolean("ProgressDialog", false);
                                                    editor.putBoolean("RoundedDrawable", false);
                                                    editor.putBoolean("ShimmerEffects", false);
                                                    editor.putBoolean("SmoothCheckBox", false);
                                                    editor.putBoolean("Switcher", false);
                                                    editor.putBoolean("Toasty", false);
                                                    editor.putBoolean("ToggleItem", false);
                                                    editor.putBoolean("ToggleView", false);
                                                    editor.apply();
                                                }
                                                break;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            try {
                                if (!response.isEmpty()) {
                                    JSONObject object = new JSONObject(response);
                                    JSONArray jsonArray = object.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object1 = jsonArray.getJSONObject(i);
                                        String success = object1.getString("success");
                                        String msg = object1.getString("MSG");
                                        switch (success) {
                                            case "1":
                                                String product_id = object1.getString("PRODUCT_ID");
                                                String application_id = object1.getString("APPLICATION_ID");
                                                String api_name_id = object1.getString("API_ID");
                                                String api_extra = object1.getString("API_KEY");
                                                String ai_type = object1.getString("AI_TYPE");
                                                String extended = object1.getString("LICENSE_TYPE");
                                                boolean javaTrue = extended.equals("Extended License");
                                                String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                                String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                                if (!final_product_id.equals(product_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_product_id);
                                                }
                                                else if (!final_application_id.equals(application_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_application_id);
                                                } else {
                                                    editor.putBoolean("BlurImage", false);
                                                    editor.putBoolean("EqualizerView", false);
                                                    editor.putBoolean("ImageHelperView", false);
                                                    editor.putBoolean("PlayPauseButton", false);
                                                    editor.putBoolean("PlayPauseDrawable", false);
                                                    editor.putBoolean("ProgressBarView", false);
                                                    editor.putBoolean("ProgressDialog", false);
                                                    editor.putBoolean("RoundedDrawable", false);
                                                    editor.putBoolean("ShimmerEffects", false);
                                                    editor.putBoolean("SmoothCheckBox", false);
                                                    editor.putBoolean("Switcher", false);
                                                    editor.putBoolean("Toasty", false);
                                                    editor.putBoolean("ToggleItem", false);
                                                    editor.putBoolean("ToggleView", false);
                                                    editor.apply();
                                                }
                                                break;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Third run of the same sequence. Values written earlier with apply are already
            // visible through sharedPreferences here, since apply updates memory right away.
            try {
                if (isLoad) {
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("datdfa2", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    boolean isFirst = sharedPreferences.getBoolean("first", true);
                    if (Boolean.TRUE.equals(isFirst)) {
                        String response = "";
                        try {
                            f_2 builder = new f_2();
                            builder.b();
                            e_2 source = builder.a();
                            k data = (k) new e_2().g(source);
                            data.b("456434", "4564534");
                            data.b("456456", sharedPreferences.getString("apikey", ""));
                            z_2 clientBuilder = new z_2();
                            clientBuilder.c(5L, unit);
                            clientBuilder.e(10L, unit);
                            clientBuilder.d(30L, unit);
                            clientBuilder.b();
                            a0_2 httpClient = clientBuilder.a();
                            c0_2 requestBuilder = new c0_2();
                            requestBuilder.x("https://example.com/");
                            c_2 formBuilder = new c_2(4);
                            formBuilder.N(y_2.g);
                            formBuilder.l("data", data.toString());
                            requestBuilder.r(formBuilder.p());
                            h0_2 response1 = httpClient.a(requestBuilder.l()).e();
                            if (response1.a() != null) {
                                response = response1.a().j();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        try {
                            if (!response.isEmpty()) {
                                JSONObject object = new JSONObject(response);
                                JSONArray jsonArray = object.getJSONArray("API_NAME");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    String success = object1.getString("success");
                                    String msg = object1.getString("MSG");
                                    switch (success) {
                                        case "1":
                                            String product_id = object1.getString("PRODUCT_ID");
                                            String application_id = object1.getString("APPLICATION_ID");
                                            String api_name_id = object1.getString("API_ID");
                                            String api_extra = object1.getString("API_KEY");
                                            String ai_type = object1.getString("AI_TYPE");
                                            String extended = object1.getString("LICENSE_TYPE");
                                            boolean javaTrue = extended.equals("Extended License");
                                            String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                            String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                            if (!final_product_id.equals(product_id)) {
                                                msg = this.getContext().getString(R.string.message_error_product_id);
                                            }
                                            else if (!final_application_id.equals(application_id)) {
                                                msg = this.getContext().getString(R.string.message_error_application_id);
                                            } else {
                                                editor.putBoolean("BlurImage", false);
                                                editor.putBoolean("EqualizerView", false);
                                                editor.putBoolean("ImageHelperView", false);
                                                editor.putBoolean("PlayPauseButton", false);
                                                editor.putBoolean("PlayPauseDrawable", false);
                                                editor.putBoolean("ProgressBarView", false);
                                                editor.putBoolean("ProgressDialog", false);
                                                editor.putBoolean("RoundedDrawable", false);
                                                editor.putBoolean("ShimmerEffects", false);
                                                editor.putBoolean("SmoothCheckBox", false);
                                                editor.putBoolean("Switcher", false);
                                                editor.putBoolean("Toasty", false);
                                                editor.putBoolean("ToggleItem", false);
                                                editor.putBoolean("ToggleView", false);
                                                editor.apply();
                                            }
                                            break;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            if (!response.isEmpty()) {
                                JSONObject object = new JSONObject(response);
                                JSONArray jsonArray = object.getJSONArray("API_NAME");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    String success = object1.getString("success");
                                    String msg = object1.getString("MSG");
                                    switch (success) {
                                        case "1":
                                            String product_id = object1.getString("PRODUCT_ID");
                                            String application_id = object1.getString("APPLICATION_ID");
                                            String api_name_id = object1.getString("API_ID");
                                            String api_extra = object1.getString("API_KEY");
                                            String ai_type = object1.getString("AI_TYPE");
                                            String extended = object1.getString("LICENSE_TYPE");
                                            boolean javaTrue = extended.equals("Extended License");
                                            String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                            String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                            if (!final_product_id.equals(product_id)) {
                                                msg = this.getContext().getString(R.string.message_error_product_id);
                                            }
                                            else if (!final_application_id.equals(application_id)) {
                                                msg = this.getContext().getString(R.string.message_error_application_id);
                                            } else {
                                                editor.putBoolean("BlurImage", false);
                                                editor.putBoolean("EqualizerView", false);
                                                editor.putBoolean("ImageHelperView", false);
                                                editor.putBoolean("PlayPauseButton", false);
                                                editor.putBoolean("PlayPauseDrawable", false);
                                                editor.putBoolean("ProgressBarView", false);
                                                editor.putBoolean("ProgressDialog", false);
                                                editor.putBoolean("RoundedDrawable", false);
                                                editor.putBoolean("ShimmerEffects", false);
                                                editor.putBoolean("SmoothCheckBox", false);
                                                editor.putBoolean("Switcher", false);
                                                editor.putBoolean("Toasty", false);
                                                editor.putBoolean("ToggleItem", false);
                                                editor.putBoolean("ToggleView", false);
                                                editor.apply();
                                            }
                                            break;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    else {
                        boolean isAdd = false;
                        try {
                            SharedPreferences preferences = getContext().getSharedPreferences("datdfa2", 0);
                            String setApi = preferences.getString("apikey", "");
                            String setApiSet = preferences.getString("apikey_test", "");
                            boolean addApi = preferences.getBoolean("add_data", false);
                            if (addApi && !setApi.isEmpty() && !setApiSet.isEmpty()) {
                                if (!setApi.equals(setApiSet)) isAdd = true;
                            }
                            else isAdd = true;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            isAdd = true;
                        }
                        if (Boolean.TRUE.equals(isAdd)) {
                            String response = "";
                            try {
                                f_2 builder = new f_2();
                                builder.b();
                                e_2 source = builder.a();
                                k data = (k) new e_2().g(source);
                                data.b("4456456", "45678646");
                                data.b("4567864", sharedPreferences.getString("apikey", ""));
                                z_2 clientBuilder = new z_2();
                                clientBuilder.c(5L, unit);
                                clientBuilder.e(10L, unit);
                                clientBuilder.d(30L, unit);
                                clientBuilder.b();
                                a0_2 httpClient = clientBuilder.a();
                                c0_2 requestBuilder = new c0_2();
                                requestBuilder.x("https://example.com/");
                                c_2 formBuilder = new c_2(4);
                                formBuilder.N(y_2.g);
                                formBuilder.l("data", data.toString());
                                requestBuilder.r(formBuilder.p());
                                h0_2 response1 = httpClient.a(requestBuilder.l()).e();
                                if (response1.a() != null) {
                                    response = response1.a().j();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                            try {
                                if (!response.isEmpty()) {
                                    JSONObject object = new JSONObject(response);
                                    JSONArray jsonArray = object.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object1 = jsonArray.getJSONObject(i);
                                        String success = object1.getString("success");
                                        String msg = object1.getString("MSG");
                                        switch (success) {
                                            case "1":
                                                String product_id = object1.getString("PRODUCT_ID");
                                                String application_id = object1.getString("APPLICATION_ID");
                                                String api_name_id = object1.getString("API_ID");
                                                String api_extra = object1.getString("API_KEY");
                                                String ai_type = object1.getString("AI_TYPE");
                                                String extended = object1.getString("LICENSE_TYPE");
                                                boolean javaTrue = extended.equals("Extended License");
                                                String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                                String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                                if (!final_product_id.equals(product_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_product_id);
                                                }
                                                else if (!final_application_id.equals(application_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_application_id);
                                                } else {
                                                    editor.putBoolean("BlurImage", false);
                                                    editor.putBoolean("EqualizerView", false);
                                                    editor.putBoolean("ImageHelperView", false);
                                                    editor.putBoolean("PlayPauseButton", false);
                                                    editor.putBoolean("PlayPauseDrawable", false);
                                                    editor.putBoolean("ProgressBarView", false);
                                                    editor.putBoolean("ProgressDialog", false);
                                                    editor.putBoolean("RoundedDrawable", false);
                                                    editor.putBoolean("ShimmerEffects", false);
                                                    editor.putBoolean("SmoothCheckBox", false);
                                                    editor.putBoolean("Switcher", false);
                                                    editor.putBoolean("Toasty", false);
                                                    editor.putBoolean("ToggleItem", false);
                                                    editor.putBoolean("ToggleView", false);
                                                    editor.apply();
                                                }
                                                break;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            try {
                                if (!response.isEmpty()) {
                                    JSONObject object = new JSONObject(response);
                                    JSONArray jsonArray = object.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object1 = jsonArray.getJSONObject(i);
                                        String success = object1.getString("success");
                                        String msg = object1.getString("MSG");
                                        switch (success) {
                                            case "1":
                                                String product_id = object1.getString("PRODUCT_ID");
                                                String application_id = object1.getString("APPLICATION_ID");
                                                String api_name_id = object1.getString("API_ID");
                                                String api_extra = object1.getString("API_KEY");
                                                String ai_type = object1.getString("AI_TYPE");
                                                String extended = object1.getString("LICENSE_TYPE");
                                                boolean javaTrue = extended.equals("Extended License");
                                                String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                                String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                                if (!final_product_id.equals(product_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_product_id);
                                                }
                                                else if (!final_application_id.equals(application_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_application_id);
                                                } else {
                                                    editor.putBoolean("BlurImage", false);
                                                    editor.putBoolean("EqualizerView", false);
                                                    editor.putBoolean("ImageHelperView", false);
                                                    editor.putBoolean("PlayPauseButton", false);
                                                    editor.putBoolean("PlayPauseDrawable", false);
                                                    editor.putBoolean("ProgressBarView", false);
                                                    editor.putBoolean("ProgressDialog", false);
                                                    editor.putBoolean("RoundedDrawable", false);
                                                    editor.putBoolean("ShimmerEffects", false);
                                                    editor.putBoolean("SmoothCheckBox", false);
                                                    editor.putBoolean("Switcher", false);
                                                    editor.putBoolean("Toasty", false);
                                                    editor.putBoolean("ToggleItem", false);
                                                    editor.putBoolean("ToggleView", false);
                                                    editor.apply();
                                                }
                                                break;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Fourth and last run of the same sequence, guarded the same way as the two before it.
            try {
                if (isLoad) {
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("datdfa2", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    boolean isFirst = sharedPreferences.getBoolean("first", true);
                    if (Boolean.TRUE.equals(isFirst)) {
                        String response = "";
                        try {
                            f_2 builder = new f_2();
                            builder.b();
                            e_2 source = builder.a();
                            k data = (k) new e_2().g(source);
                            data.b("456434", "4564534");
                            data.b("456456", sharedPreferences.getString("apikey", ""));
                            z_2 clientBuilder = new z_2();
                            clientBuilder.c(5L, unit);
                            clientBuilder.e(10L, unit);
                            clientBuilder.d(30L, unit);
                            clientBuilder.b();
                            a0_2 httpClient = clientBuilder.a();
                            c0_2 requestBuilder = new c0_2();
                            requestBuilder.x("https://example.com/");
                            c_2 formBuilder = new c_2(4);
                            formBuilder.N(y_2.g);
                            formBuilder.l("data", data.toString());
                            requestBuilder.r(formBuilder.p());
                            h0_2 response1 = httpClient.a(requestBuilder.l()).e();
                            if (response1.a() != null) {
                                response = response1.a().j();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        try {
                            if (!response.isEmpty()) {
                                JSONObject object = new JSONObject(response);
                                JSONArray jsonArray = object.getJSONArray("API_NAME");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    String success = object1.getString("success");
                                    String msg = object1.getString("MSG");
                                    switch (success) {
                                        case "1":
                                            String product_id = object1.getString("PRODUCT_ID");
                                            String application_id = object1.getString("APPLICATION_ID");
                                            String api_name_id = object1.getString("API_ID");
                                            String api_extra = object1.getString("API_KEY");
                                            String ai_type = object1.getString("AI_TYPE");
                                            String extended = object1.getString("LICENSE_TYPE");
                                            boolean javaTrue = extended.equals("Extended License");
                                            String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                            String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                            if (!final_product_id.equals(product_id)) {
                                                msg = this.getContext().getString(R.string.message_error_product_id);
                                            }
                                            else if (!final_application_id.equals(application_id)) {
                                                msg = this.getContext().getString(R.string.message_error_application_id);
                                            } else {
                                                editor.putBoolean("BlurImage", false);
                                                editor.putBoolean("EqualizerView", false);
                                                editor.putBoolean("ImageHelperView", false);
                                                editor.putBoolean("PlayPauseButton", false);
                                                editor.putBoolean("PlayPauseDrawable", false);
                                                editor.putBoolean("ProgressBarView", false);
                                                editor.putBoolean("ProgressDialog", false);
                                                editor.putBoolean("RoundedDrawable", false);
                                                editor.putBoolean("ShimmerEffects", false);
                                                editor.putBoolean("SmoothCheckBox", false);
                                                editor.putBoolean("Switcher", false);
                                                editor.putBoolean("Toasty", false);
                                                editor.putBoolean("ToggleItem", false);
                                                editor.putBoolean("ToggleView", false);
                                                editor.apply();
                                            }
                                            break;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            if (!response.isEmpty()) {
                                JSONObject object = new JSONObject(response);
                                JSONArray jsonArray = object.getJSONArray("API_NAME");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    String success = object1.getString("success");
                                    String msg = object1.getString("MSG");
                                    switch (success) {
                                        case "1":
                                            String product_id = object1.getString("PRODUCT_ID");
                                            String application_id = object1.getString("APPLICATION_ID");
                                            String api_name_id = object1.getString("API_ID");
                                            String api_extra = object1.getString("API_KEY");
                                            String ai_type = object1.getString("AI_TYPE");
                                            String extended = object1.getString("LICENSE_TYPE");
                                            boolean javaTrue = extended.equals("Extended License");
                                            String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                            String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                            if (!final_product_id.equals(product_id)) {
                                                msg = this.getContext().getString(R.string.message_error_product_id);
                                            }
                                            else if (!final_application_id.equals(application_id)) {
                                                msg = this.getContext().getString(R.string.message_error_application_id);
                                            } else {
                                                editor.putBoolean("BlurImage", false);
                                                editor.putBoolean("EqualizerView", false);
                                                editor.putBoolean("ImageHelperView", false);
                                                editor.putBoolean("PlayPauseButton", false);
                                                editor.putBoolean("PlayPauseDrawable", false);
                                                editor.putBoolean("ProgressBarView", false);
                                                editor.putBoolean("ProgressDialog", false);
                                                editor.putBoolean("RoundedDrawable", false);
                                                editor.putBoolean("ShimmerEffects", false);
                                                editor.putBoolean("SmoothCheckBox", false);
                                                editor.putBoolean("Switcher", false);
                                                editor.putBoolean("Toasty", false);
                                                editor.putBoolean("ToggleItem", false);
                                                editor.putBoolean("ToggleView", false);
                                                editor.apply();
                                            }
                                            break;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    else {
                        boolean isAdd = false;
                        try {
                            SharedPreferences preferences = getContext().getSharedPreferences("datdfa2", 0);
                            String setApi = preferences.getString("apikey", "");
                            String setApiSet = preferences.getString("apikey_test", "");
                            boolean addApi = preferences.getBoolean("add_data", false);
                            if (addApi && !setApi.isEmpty() && !setApiSet.isEmpty()) {
                                if (!setApi.equals(setApiSet)) isAdd = true;
                            }
                            else isAdd = true;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            isAdd = true;
                        }
                        if (Boolean.TRUE.equals(isAdd)) {
                            String response = "";
                            try {
                                f_2 builder = new f_2();
                                builder.b();
                                e_2 source = builder.a();
                                k data = (k) new e_2().g(source);
                                data.b("4456456", "45678646");
                                data.b("4567864", sharedPreferences.getString("apikey", ""));
                                z_2 clientBuilder = new z_2();
                                clientBuilder.c(5L, unit);
                                clientBuilder.e(10L, unit);
                                clientBuilder.d(30L, unit);
                                clientBuilder.b();
                                a0_2 httpClient = clientBuilder.a();
                                c0_2 requestBuilder = new c0_2();
                                requestBuilder.x("https://example.com/");
                                c_2 formBuilder = new c_2(4);
                                formBuilder.N(y_2.g);
                                formBuilder.l("data", data.toString());
                                requestBuilder.r(formBuilder.p());
                                h0_2 response1 = httpClient.a(requestBuilder.l()).e();
                                if (response1.a() != null) {
                                    response = response1.a().j();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                            try {
                                if (!response.isEmpty()) {
                                    JSONObject object = new JSONObject(response);
                                    JSONArray jsonArray = object.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object1 = jsonArray.getJSONObject(i);
                                        String success = object1.getString("success");
                                        String msg = object1.getString("MSG");
                                        switch (success) {
                                            case "1":
                                                String product_id = object1.getString("PRODUCT_ID");
                                                String application_id = object1.getString("APPLICATION_ID");
                                                String api_name_id = object1.getString("API_ID");
                                                String api_extra = object1.getString("API_KEY");
                                                String ai_type = object1.getString("AI_TYPE");
                                                String extended = object1.getString("LICENSE_TYPE");
                                                boolean javaTrue = extended.equals("Extended License");
                                                String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                                String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                                if (!final_product_id.equals(product_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_product_id);
                                                }
                                                else if (!final_application_id.equals(application_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_application_id);
                                                } else {
                                                    editor.putBoolean("BlurImage", false);
                                                    editor.putBoolean("EqualizerView", false);
                                                    editor.putBoolean("ImageHelperView", false);
                                                    editor.putBoolean("PlayPauseButton", false);
                                                    editor.putBoolean("PlayPauseDrawable", false);
                                                    editor.putBoolean("ProgressBarView", false);
                                                    editor.putBoolean("ProgressDialog", false);
                                                    editor.putBoolean("RoundedDrawable", false);
                                                    editor.putBoolean("ShimmerEffects", false);
                                                    editor.putBoolean("SmoothCheckBox", false);
                                                    editor.putBoolean("Switcher", false);
                                                    editor.putBoolean("Toasty", false);
                                                    editor.putBoolean("ToggleItem", false);
                                                    editor.putBoolean("ToggleView", false);
                                                    editor.apply();
                                                }
                                                break;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            try {
                                if (!response.isEmpty()) {
                                    JSONObject object = new JSONObject(response);
                                    JSONArray jsonArray = object.getJSONArray("API_NAME");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object1 = jsonArray.getJSONObject(i);
                                        String success = object1.getString("success");
                                        String msg = object1.getString("MSG");
                                        switch (success) {
                                            case "1":
                                                String product_id = object1.getString("PRODUCT_ID");
                                                String application_id = object1.getString("APPLICATION_ID");
                                                String api_name_id = object1.getString("API_ID");
                                                String api_extra = object1.getString("API_KEY");
                                                String ai_type = object1.getString("AI_TYPE");
                                                String extended = object1.getString("LICENSE_TYPE");
                                                boolean javaTrue = extended.equals("Extended License");
                                                String final_product_id = sharedPreferences.getString("final_product_id", "00000000");
                                                String final_application_id = sharedPreferences.getString("final_application_id", "com.application");
                                                if (!final_product_id.equals(product_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_product_id);
                                                }
                                                else if (!final_application_id.equals(application_id)) {
                                                    msg = this.getContext().getString(R.string.message_error_application_id);
                                                } else {
                                                    editor.putBoolean("BlurImage", false);
                                                    editor.putBoolean("EqualizerView", false);
                                                    editor.putBoolean("ImageHelperView", false);
                                                    editor.putBoolean("PlayPauseButton", false);
                                                    editor.putBoolean("PlayPauseDrawable", false);
                                                    editor.putBoolean("ProgressBarView", false);
                                                    editor.putBoolean("ProgressDialog", false);
                                                    editor.putBoolean("RoundedDrawable", false);
                                                    editor.putBoolean("ShimmerEffects", false);
                                                    editor.putBoolean("SmoothCheckBox", false);
                                                    editor.putBoolean("Switcher", false);
                                                    editor.putBoolean("Toasty", false);
                                                    editor.putBoolean("ToggleItem", false);
                                                    editor.putBoolean("ToggleView", false);
                                                    editor.apply();
                                                }
                                                break;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Static entry point for the dialog's close button. The lambda passes the view instance
     * explicitly, and the call ends in finishForClose.
     */
    public static void onCloseClick(ProgressBarView activity, View v) {
        activity.finishForClose(v);
    }

    /**
     * Static entry point for the cancel text; it follows the same path as the close button,
     * through finishForCancel.
     */
    public static void onCancelClick(ProgressBarView activity, View v) {
        activity.finishForCancel(v);
    }

    /**
     * Returns the indeterminate drawable only if it is still a CircularProgressDrawable. Otherwise
     * it throws an IllegalStateException naming the actual class. The progressiveStop
     * methods below call through the result directly, so they require the drawable set in the
     * constructor to still be in place.
     */
    private CircularProgressDrawable checkIndeterminateDrawable() {
        Drawable drawable = getIndeterminateDrawable();
        if (drawable instanceof CircularProgressDrawable) return (CircularProgressDrawable) drawable;
        throw new IllegalStateException("Expected a CircularProgressDrawable, but got " +
                drawable.getClass().getSimpleName());
    }

    /**
     * Finishes the hosting Activity only when getContext() is itself an Activity. A view inflated
     * through a wrapping context such as ContextThemeWrapper gets the wrapper here, and nothing
     * happens.
     */
    private void finishForClose(View v) {
        Context context = getContext();
        if (context instanceof Activity) ((Activity) context).finish();
    }

    /**
     * Same rule as finishForClose: the Activity finishes only when the view's context is one.
     */
    private void finishForCancel(View v) {
        Context context = getContext();
        if (context instanceof Activity) ((Activity) context).finish();
    }

    /**
     * resolveAttribute with resolveRefs true follows references in the theme, so
     * outValue.resourceId ends up as the style resource that pb_style points to.
     */
    private static int resolveStyleRes(Context context, int defStyleAttr) {
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(defStyleAttr, outValue, true))
            return outValue.resourceId;
        // 0 is the value obtainStyledAttributes accepts as meaning no default style resource.
        return 0;
    }

    /**
     * Asks the indeterminate drawable to stop progressively.
     */
    public void progressiveStop() {
        // The view keeps no state of its own about stopping, so each call simply forwards to the
        // drawable again.
        checkIndeterminateDrawable().progressiveStop();
    }

    /**
     * Asks the indeterminate drawable to stop progressively.
     * @param listener the {@link ProgressStopListener} handed to the drawable
     */
    public void progressiveStop(ProgressStopListener listener) {
        // The listener goes straight to the drawable; when and on which thread it is called is
        // decided by CircularProgressDrawable.
        checkIndeterminateDrawable().progressiveStop(listener);
    }
}
