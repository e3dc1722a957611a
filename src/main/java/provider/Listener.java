/*
 * Two callbacks; onListLoaded takes a raw ArrayList, so receivers must cast its elements.
 */
package provider;

import java.util.ArrayList;

// Receives the progress and result of a list load: status "1" means success.
public interface Listener {
    void onStart();

    void onListLoaded(ArrayList list, String status);
}
