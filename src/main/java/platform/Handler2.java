package platform;

import android.content.Context;

// Extracts a version string from the app context (firebase-common style version extractor).
public interface Handler2 {
    String getTargetSdk(Context context);
}
