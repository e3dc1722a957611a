/*
 * Two position-based callbacks for the saved users list rows.
 */
package app.session;

// The saved users screen: log in as the user at a position, or remove that user.
public interface UserClickListener {
    void onUserClick(int position);

    void onUserDelete(int position);
}
