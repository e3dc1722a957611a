/*
 * A single-method callback that receives the MenuBuilder that changed, so a lambda can implement
 * it.
 */
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

// Told when a menu changes mode.
public interface MenuChangeListener {
    void onMenuChanged(MenuBuilder menu);
}
