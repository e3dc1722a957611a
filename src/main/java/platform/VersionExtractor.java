/*
 * A single-method contract that returns a String derived from a Context.
 */
package platform;

import android.content.Context;

// Extracts a version string from the app context (firebase-common style version extractor).
public interface VersionExtractor {
    String getTargetSdk(Context context);
}
