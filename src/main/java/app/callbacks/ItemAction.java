/*
 * Bundles a row position, an action code and the row's owner. DialogHelper casts the owner to
 * UsersAdapter to reach its listener.
 */
package app.callbacks;

// An action (by code) on the list item at a position, for the dialog the item's owner opens.
public final class ItemAction {
    public final int position;
    public final int action;
    public final Object owner;

    public ItemAction(int position, int action, Object owner) {
        this.position = position;
        this.action = action;
        this.owner = owner;
    }
}
