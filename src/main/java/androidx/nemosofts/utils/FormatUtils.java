/*
 * Turns raw stream data into display text: durations, guide clock times, dates, frame rates and
 * resolution labels. The two epoch methods both multiply seconds by 1000 for Date and format in
 * the device's default locale. They differ on bad input: getTimestamp gives an empty string, while
 * convertIntToDate gives back the input unchanged. Durations and frame rates use Locale.US so
 * their digits are always ASCII.
 */
package androidx.nemosofts.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Display formats for durations, EPG times, expiry dates and video details. */
public final class FormatUtils {

    /** "1:05:09" or "05:09" from seconds ("3909") or a clock text ("01:05:09"); throws on other text. */
    public static String formatTimeDuration(String duration) {
        long secs = 0;
        // Each colon part multiplies the running total by 60 before it is added, so "01:05:09"
        // gives (1*60+5)*60+9 = 3909, and a bare "3909" also ends at 3909. A part that is not a
        // number throws NumberFormatException.
        for (String part : duration.trim().split(":")) secs = secs * 60 + Long.parseLong(part.trim());
        // For 3909 this gives h=1, m=5, s=9 and so "1:05:09"; with h at 0 the hour field is
        // dropped, as in "05:09".
        long h = secs / 3600, m = secs / 60 % 60, s = secs % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Time of day of an epoch-seconds stamp: 24-hour "HH:mm" when the flag is set (TV boxes, or the stored 24-hour time_format), else "h:mm a". */
    public static String getTimestamp(String epochSeconds, Boolean isTvBox) {
        try {
            String pattern = Boolean.TRUE.equals(isTvBox) ? "HH:mm" : "h:mm a";
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(epochSeconds.trim()) * 1000));
        } catch (Exception e) {
            return "";
        }
    }

    /** An epoch-seconds date in the given pattern; a value that is not a number comes back as is. */
    public static String convertIntToDate(String epochSeconds, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(epochSeconds.trim()) * 1000));
        } catch (Exception e) {
            return epochSeconds;
        }
    }

    public static String formatFrameRate(float fps) {
        // Two decimals show 23.976 as "23.98 fps"; zero or a negative rate reads as unknown.
        return fps > 0 ? String.format(Locale.US, "%.2f fps", fps) : "N/A";
    }

    public static String formatVideoResolution(int height) {
        // Bands are tested from highest down, so a height gets the first band it reaches: 1200
        // gives "Full HD (1200p)" and 480 gives "SD (480p)".
        if (height >= 2160) return "4K UHD (" + height + "p)";
        if (height >= 1440) return "QHD (" + height + "p)";
        if (height >= 1080) return "Full HD (" + height + "p)";
        if (height >= 720) return "HD (" + height + "p)";
        return height > 0 ? "SD (" + height + "p)" : "N/A";
    }
}
