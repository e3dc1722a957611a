/*
 * Finds a readable file name for a picked Uri.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

// File helpers for picked content.
public final class FileUtils {
    private FileUtils() {
    }

    // The display name of a picked document, else the last segment of its path.
    public static String getFileName(Context context, Uri uri) {
        // Only content Uris are queried. Other schemes, or a query that returns no row, fall back
        // to the last path segment, which can be null.
        if ("content".equals(uri.getScheme())) {
            // try-with-resources closes the cursor on every path, including the early return.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
        }
        return uri.getLastPathSegment();
    }
}
