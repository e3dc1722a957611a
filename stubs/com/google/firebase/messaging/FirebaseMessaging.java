// Stand-in for firebase-messaging's FirebaseMessaging; with no push service there is never a token.
package com.google.firebase.messaging;

import java.io.IOException;

public class FirebaseMessaging {
    /**
     * Always throws, where the real method returns a registration token.
     */
    public String blockingGetToken() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
