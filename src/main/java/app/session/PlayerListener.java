/*
 * Single callback that passes a request's resolved item list to a player.
 */
package app.session;

import java.util.List;

// Hands the items resolved for a request to the player.
public interface PlayerListener {
    void deliver(Player player, Request request, List list);
}
