/*
 * Save callbacks: onStart carries no data, then onResult passes a status and a message string.
 */
package events;

// Callbacks of a save request: started, then the result status and message.
public interface SaveListener {
    void onStart();

    void onResult(String status, String message);
}
