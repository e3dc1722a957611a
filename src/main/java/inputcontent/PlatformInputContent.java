/*
 * Builds the platform InputContentInfo from a content URI, its description and an optional link
 * URI, once, and keeps it in a final field.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

// Committed input content on API 25+ (androidx.core InputContentInfoCompat): the platform object.
public final class PlatformInputContent {
    public final InputContentInfo info;

    public PlatformInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
