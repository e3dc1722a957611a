/*
 * Runs one of many unrelated deferred actions, chosen by kind and applied to target. run casts
 * target to the type that kind expects, so a mismatched pair fails with ClassCastException only
 * when the task runs. Kinds 0 to 11 update or show activities, and later kinds drive playback,
 * rendering, work, sync, export logging, bandwidth estimation, preference persistence and an
 * intent timeout. Instances share no state. A few branches lock on monitors owned by their target,
 * so they are ordered with other code that uses those locks.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Locale;

import app.media.TaggedDelegate;

import bandwidth.BandwidthEstimator;
import bandwidth.BandwidthListener;
import bandwidth.SampleWindow;

import display.FrameCounter;
import display.SessionManager;
import display.VsyncHandler;

import effects.ProgressAnimator;

import helpers.ActivityHelper;

import com.google.common.base.Ascii;

import messaging.IntentTimeout;

import network.Constants;
import network.NetworkTypeUpdate;

import otel.ExportResult;

import playback.PlaybackController;
import playback.PlaybackPosition;
import playback.PlaybackTracker;

import render.RenderTask;

import sheet.SheetStateCallback;

import storage.SharedPreferencesQueue;

import sync.SyncJob;

import telemetry.ExportContext;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import ui.ScreenController;

import lantevik.welmetro.activity.SettingTimeFormatActivity;
import lantevik.welmetro.activity.SettingUIActivity;
import lantevik.welmetro.activity.SingleStreamActivity;
import lantevik.welmetro.activity.ui.BlackPantherActivity;
import lantevik.welmetro.activity.ui.GlossyActivity;
import lantevik.welmetro.activity.ui.HalloweenActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.activity.ui.PlayBoxActivity;
import lantevik.welmetro.activity.ui.RamadanActivity;
import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.activity.ui.VUIActivity;

import net.tivoraplayer.app.R;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch of run; 0 to 27 each have a case, and any other value, negative ones
     * included, falls to the intent timeout branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type must match what that kind casts to.
     */
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 19, so run logs the outcome held by this export result.
     */
    public TaskRunnable(ExportResult otelExporter, ExportContext exportContext) {
        this.kind = 19;
        this.target = otelExporter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kinds 0 and 1 finish a settings save on their activity and end with a confirmation
            // toast.
            case 0:
                SettingTimeFormatActivity settingTimeFormatActivity = (SettingTimeFormatActivity) target;
                int timeFormatDefault = SettingTimeFormatActivity.DEFAULT_VALUE;
                // The save label returns and the progress bar hides.
                settingTimeFormatActivity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                settingTimeFormatActivity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(settingTimeFormatActivity, "Save Data", 1);
                return;
            case 1:
                SettingUIActivity settingUIActivity = (SettingUIActivity) target;
                int settingUiDefault = SettingUIActivity.DEFAULT_VALUE;
                settingUIActivity.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                settingUIActivity.findViewById(R.id.pb_save).setVisibility(View.GONE);
                Toasty.makeText(settingUIActivity, "Save Data", 1);
                return;
            // Kinds 2 and 4 to 11 each call ActivityHelper.show on their activity, and skip it
            // once the activity is finishing.
            case 2:
                SingleStreamActivity singleStreamActivity = (SingleStreamActivity) target;
                int singleStreamDefault = SingleStreamActivity.DEFAULT_VALUE;
                if (!singleStreamActivity.isFinishing()) {
                    ActivityHelper.show(singleStreamActivity);
                    return;
                }
                return;
            case 3:
                ((HandlerThread) this.target).quit();
                return;
            case 4:
                BlackPantherActivity blackPantherActivity = (BlackPantherActivity) target;
                int blackPantherDefault = BlackPantherActivity.DEFAULT_VALUE;
                if (!blackPantherActivity.isFinishing()) {
                    ActivityHelper.show(blackPantherActivity);
                    return;
                }
                return;
            case 5:
                GlossyActivity glossyActivity = (GlossyActivity) target;
                int glossyDefault = GlossyActivity.DEFAULT_VALUE;
                if (!glossyActivity.isFinishing()) {
                    ActivityHelper.show(glossyActivity);
                    return;
                }
                return;
            case 6:
                HalloweenActivity halloweenActivity = (HalloweenActivity) target;
                int halloweenDefault = HalloweenActivity.DEFAULT_VALUE;
                if (!halloweenActivity.isFinishing()) {
                    ActivityHelper.show(halloweenActivity);
                    return;
                }
                return;
            case 7:
                OneUIActivity oneUIActivity = (OneUIActivity) target;
                int oneUiDefault = OneUIActivity.DEFAULT_VALUE;
                if (!oneUIActivity.isFinishing()) {
                    ActivityHelper.show(oneUIActivity);
                    return;
                }
                return;
            case 8:
                PlayBoxActivity playBoxActivity = (PlayBoxActivity) target;
                int playBoxDefault = PlayBoxActivity.DEFAULT_VALUE;
                if (!playBoxActivity.isFinishing()) {
                    ActivityHelper.show(playBoxActivity);
                    return;
                }
                return;
            case 9:
                RamadanActivity ramadanActivity = (RamadanActivity) target;
                int ramadanDefault = RamadanActivity.DEFAULT_VALUE;
                if (!ramadanActivity.isFinishing()) {
                    ActivityHelper.show(ramadanActivity);
                    return;
                }
                return;
            case 10:
                SportsActivity sportsActivity = (SportsActivity) target;
                int sportsDefault = SportsActivity.DEFAULT_VALUE;
                if (!sportsActivity.isFinishing()) {
                    ActivityHelper.show(sportsActivity);
                    return;
                }
                return;
            case 11:
                VUIActivity vUIActivity = (VUIActivity) target;
                int vuiDefault = VUIActivity.DEFAULT_VALUE;
                if (!vUIActivity.isFinishing()) {
                    ActivityHelper.show(vUIActivity);
                    return;
                }
                return;
            // Kinds 12 to 18 each forward one call or one field write to their target, with no
            // finishing or null checks.
            case 12:
                ((PlaybackController) target).update();
                return;
            case 13:
                ((PlaybackPosition) target).index = -1;
                return;
            case 14:
                ((PlaybackTracker) target).flush();
                return;
            case 15:
                ((RenderTask) target).execute();
                return;
            case 16:
                ((ConstraintTrackingWorker) target).startWork();
                return;
            case 17:
                SyncJob.runJob((SyncJob) target);
                return;
            case 18:
                ((ProgressAnimator) this.target).setProgress(0.0f);
                return;
            case 19:
                // Kind 19 logs one export outcome: success gives a debug line, and failure gives
                // an error line with the best description the error allows.
                ExportResult otelExporter = (ExportResult) this.target;
                if (otelExporter.isSuccess()) {
                    Log.d("OneSignalOtel", "OTEL export response received: success");
                    return;
                }
                Throwable error;
                // The error is read under the exporter's own lock, so this read is ordered with
                // writes made under that same lock.
                synchronized (otelExporter.lock) {
                    error = otelExporter.error;
                }
                // Stays unknown when there is no error, or when the error has no message.
                String errorDescription = "unknown";
                if (error != null) {
                    String message;
                    try {
                        // Matched by a substring of the class name rather than by instanceof, so
                        // any class whose name contains this text takes the reflective path.
                        if (StringsKt.contains(error.getClass().getName(), "FailedExportException$HttpExportException", false)) {
                            // The HTTP response details are only reachable through reflection
                            Class<?> errorClass = error.getClass();
                            Object response = errorClass.getMethod("getResponse", null).invoke(error, null);
                            if (response != null) {
                                Class<?> responseClass = response.getClass();
                                Object statusCode = responseClass.getMethod("statusCode", null).invoke(response, null);
                                Object statusMessage = responseClass.getMethod("statusMessage", null).invoke(response, null);
                                Object responseBody = responseClass.getMethod("responseBody", null).invoke(response, null);
                                // A body of any other type, or none at all, counts as no body.
                                byte[] bodyBytes = responseBody instanceof byte[] ? (byte[]) responseBody : null;
                                String body;
                                if (bodyBytes != null) {
                                    body = new String(bodyBytes, Charsets.UTF_8);
                                } else {
                                    body = null;
                                }
                                String bodySuffix = "";
                                // Blank bodies add nothing; for example, status 500, message
                                // Internal and an empty body give status=500 message=Internal.
                                if (body != null && !StringsKt.isBlank(body)) {
                                    bodySuffix = " body=".concat(body);
                                }
                                errorDescription = "status=" + statusCode + " message=" + statusMessage + bodySuffix;
                            } else {
                                message = error.getMessage();
                                if (message != null) {
                                    errorDescription = message;
                                }
                            }
                        } else {
                            message = error.getMessage();
                            if (message != null) {
                                errorDescription = message;
                            }
                        }
                    } catch (Throwable ignored) {
                        message = error.getMessage();
                        if (message != null) {
                            errorDescription = message;
                        }
                    }
                }
                // The throwable is also passed, so its stack trace is logged with the text.
                Log.e("OneSignalOtel", "OTEL export response received: failed - ".concat(errorDescription), error);
                return;
            case 20:
                // The holder's ref is cast to ScreenController, and ready is set before refresh,
                // so the refresh already sees the flag as true.
                ScreenController screenController = (ScreenController) ((ActivityHolder) target).ref;
                screenController.ready = true;
                screenController.refresh();
                return;
            case 21:
                SheetStateCallback sheetCallback = (SheetStateCallback) target;
                // The sheet state is applied only while the config is enabled.
                if (sheetCallback.config.enabled) {
                    sheetCallback.host.behavior.applyState(3, false);
                    return;
                }
                return;
            case 22:
                NetworkTypeUpdate update = (NetworkTypeUpdate) target;
                // If the reference no longer yields a listener, the update is dropped.
                BandwidthListener bandwidthListener = (BandwidthListener) update.listenerReference.get();
                if (bandwidthListener != null) {
                    int networkType = update.typeSource.getNetworkType();
                    BandwidthEstimator estimator = bandwidthListener.estimator;
                    // Every read and write of the estimator below happens under its monitor, so
                    // code that locks the same estimator sees either the old state or the fully
                    // reset one.
                    synchronized (estimator) {
                        int currentType = estimator.networkType;
                        // Once a type is known, later changes are ignored unless resetOnChange is
                        // set; a first report, while the current type is 0, always goes on.
                        if (currentType != 0 && !estimator.resetOnChange) {
                            return;
                        }
                        // Nothing happens when the type is unchanged and a country is already
                        // cached.
                        if (currentType != networkType || estimator.countryCode == null) {
                            estimator.networkType = networkType;
                            // The new type is stored first; for types 0, 1 and 8 that is all, and
                            // the estimate and samples are left as they were.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                // The country is resolved once and then cached. The
                                // TelephonyManager network ISO is tried first, then the default
                                // locale's country, and both go through Ascii.toUpperCase.
                                // DEFAULT_TEXT is overwritten on every path.
                                if (estimator.countryCode == null) {
                                    Context context = estimator.context;
                                    String countryCode = Constants.DEFAULT_TEXT;
                                    if (context != null) {
                                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                        if (telephonyManager != null) {
                                            String networkCountryIso = telephonyManager.getNetworkCountryIso();
                                            if (!TextUtils.isEmpty(networkCountryIso)) {
                                                countryCode = Ascii.toUpperCase(networkCountryIso);
                                            } else {
                                                countryCode = Ascii.toUpperCase(Locale.getDefault().getCountry());
                                            }
                                        } else {
                                            countryCode = Ascii.toUpperCase(Locale.getDefault().getCountry());
                                        }
                                    } else {
                                        countryCode = Ascii.toUpperCase(Locale.getDefault().getCountry());
                                    }
                                    estimator.countryCode = countryCode;
                                }
                                // The initial estimate is recomputed for the new type before it is
                                // reported.
                                estimator.initialEstimate = estimator.getInitialEstimate(networkType);
                                estimator.clock.getClass();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int elapsedMs = 0;
                                // The open interval counts only while a transfer is active; for
                                // example, sampleStartTime 10000 and now 10750 give 750 ms,
                                // otherwise 0 is reported.
                                if (estimator.activeTransfers > 0) {
                                    elapsedMs = (int) (elapsedRealtime - estimator.sampleStartTime);
                                }
                                // This must run before the counters below are cleared, since it
                                // reads sampleBytes.
                                estimator.reportBandwidth(elapsedMs, estimator.sampleBytes, estimator.initialEstimate);
                                // Restarting the interval at now means the next report measures
                                // only time after the change.
                                estimator.sampleStartTime = elapsedRealtime;
                                estimator.sampleBytes = 0L;
                                estimator.totalElapsedMs = 0L;
                                estimator.totalBytes = 0L;
                                SampleWindow sampleWindow = estimator.sampleWindow;
                                // Clearing the window and setting its index to -1 discards samples
                                // taken on the previous network.
                                sampleWindow.samples.clear();
                                sampleWindow.currentIndex = -1;
                                sampleWindow.totalWeight = 0;
                                sampleWindow.recycledCount = 0;
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            case 23:
                ((SessionManager) target).handler.onUpdate();
                return;
            case 24:
                ((FrameCounter) target).pendingFrames--;
                return;
            case 25:
                VsyncHandler vsyncHandler = (VsyncHandler) target;
                // Registers the handler itself as the callback for the next vsync.
                vsyncHandler.choreographer.postVsyncCallback(vsyncHandler);
                return;
            case 26:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) ((TaggedDelegate) target).actualDelegate;
                // Only a sheet caught while settling is moved to state 0; any other state is left
                // as it is.
                if (sideSheetBehavior.getState() == SideSheetBehavior.STATE_SETTLING) {
                    sideSheetBehavior.setState(0);
                    return;
                }
                return;
            case 27:
                SharedPreferencesQueue requestBuilder = (SharedPreferencesQueue) target;
                // Holding the queue's lock keeps entries from changing while they are joined and
                // saved.
                synchronized (requestBuilder.queue) {
                    SharedPreferences.Editor editor = requestBuilder.preferences.edit();
                    String key = requestBuilder.key;
                    StringBuilder builder = new StringBuilder();
                    // Each entry is followed by the separator, so entries a and b with a comma
                    // store a,b, with a trailing comma, and an empty queue stores an empty string.
                    for (String entry : requestBuilder.queue) {
                        builder.append(entry);
                        builder.append(requestBuilder.separator);
                    }
                    // commit writes synchronously on this thread, unlike apply.
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            default:
                // Every kind without its own case lands here, so target must be an IntentTimeout.
                IntentTimeout intentTimeout = (IntentTimeout) target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTimeout.intent.getAction() + " finishing.");
                // After the warning, the pending result is completed with null, which ends the
                // wait on that intent.
                intentTimeout.completionSource.trySetResult(null);
                return;
        }
    }
}
