/*
 * Returns the entry at index 0 of a given LocaleList.
 */
package app.files;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListUtil {
    public static Locale getFirstLocale(LocaleList localeList) {
        return localeList.get(0);
    }
}
