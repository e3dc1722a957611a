/*
 * The single callback that loaders use to hand over a status and a raw item list.
 */
package loaders;

import java.util.ArrayList;

/** Receives a loaded page or list: status "1" on success, and the items. */
public interface PageCallback {
    void onLoaded(String status, ArrayList items);
}
