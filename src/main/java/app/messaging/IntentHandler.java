/*
 * One method, called with each intent the messaging layer receives.
 */
package app.messaging;

import android.content.Intent;

// Handles a delivered messaging intent.
public interface IntentHandler {
    void handle(Intent intent);
}
