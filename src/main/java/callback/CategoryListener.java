/*
 * Callbacks of a category load: onStart comes first, then the list with a status string.
 */
package callback;

import java.util.ArrayList;

// Callbacks of a category load: started, then the list and its status.
public interface CategoryListener {
    void onStart();

    void onCategoriesLoaded(ArrayList list, String status);
}
