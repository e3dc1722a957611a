/*
 * EPG callbacks: onStart, then onEpgLoaded with the loaded raw list.
 */
package interfaces;

import java.util.ArrayList;

// Receives the progress and result of an EPG load.
public interface EpgListener {
    void onStart();

    void onEpgLoaded(ArrayList list);
}
