/*
 * Builder contract for ContentInfoCompat: set the link Uri, flags and extras, then build.
 */
package compat;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

// androidx.core ContentInfoCompat's builder interface (not public), as TaggedDelegate implements it.
public interface ContentInfoBuilder {
    ContentInfoCompat build();

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
