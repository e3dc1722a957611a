/*
 * Holds a session error as an immutable code, message and extras bundle, and can turn itself into
 * a Bundle. The Bundle keys are the base-36 texts of 0, 1 and 2, which are "0", "1" and "2".
 * Equality and hashing use only the code and message.
 */
package app.session;

import android.os.Bundle;

import app.util.Constants;

import java.util.Objects;

public final class SessionError {
    public static final String FIELD_CODE;
    public static final String FIELD_EXTRAS;
    public static final String FIELD_MESSAGE;
    public final int errorCode;
    public final String errorMessage;
    public final Bundle extras;

    static {
        // Reading the constant makes sure its class is initialized first.
        String str = Constants.DEVICE_INFO;
        FIELD_CODE = Integer.toString(0, 36);
        FIELD_MESSAGE = Integer.toString(1, 36);
        FIELD_EXTRAS = Integer.toString(2, 36);
    }

    public SessionError(String str, int i, Bundle bundle) {
        // The check throws IllegalArgumentException unless the code is negative or exactly 1: -6
        // and 1 pass, while 0 and 2 are rejected.
        androidx.media3.common.util.Assertions.checkArgument(i < 0 || i == 1);
        this.errorCode = i;
        this.errorMessage = str;
        this.extras = bundle;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(FIELD_CODE, this.errorCode);
        bundle.putString(FIELD_MESSAGE, this.errorMessage);
        Bundle bundle2 = this.extras;
        // Empty extras are left out, so a Bundle built from the one-argument constructor holds
        // only the code and message keys.
        if (!bundle2.isEmpty()) {
            bundle.putBundle(FIELD_EXTRAS, bundle2);
        }
        return bundle;
    }

    public SessionError(int i) {
        // Uses a fixed placeholder message and Bundle.EMPTY, so only the code differs between
        // errors built this way.
        this("no error message provided", i, Bundle.EMPTY);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionError)) {
            return false;
        }
        SessionError sessionError = (SessionError) obj;
        // Extras are ignored, so two errors with the same code and message are equal even when
        // their bundles differ.
        return this.errorCode == sessionError.errorCode && Objects.equals(this.errorMessage, sessionError.errorMessage);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, which keeps equal errors in the same
        // hash bucket.
        return Objects.hash(Integer.valueOf(this.errorCode), this.errorMessage);
    }
}
