/*
 * A two-method contract: close(), and query(), which returns a Cursor for a URI, projection and
 * arguments.
 */
package resource;

import android.database.Cursor;
import android.net.Uri;

// A closable content-provider query wrapper.
public interface Releasable {
    void close();
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);
}
