/*
 * Callback given both the menu and the selected item, returning a boolean.
 */
package widget;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

// Told when an item of a menu is selected.
public interface MenuItemListener {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
}
