/*
 * Command surface for the session player: transport, seeking, volume and queue changes. setItems
 * replaces the queue and clearItems empties it.
 */
package app.session;

import java.util.List;

// The player commands a session controller can send (Router.accept / deliver).
public interface Player {
    void play();

    void pause();

    void prepare();

    void seekToDefaultPosition();

    void seekToNext();

    void seekToPrevious();

    void seekForward();

    void seekBack();

    void stop();

    void increaseVolume();

    void decreaseVolume();

    void clearItems();

    void setItems(List list);
}
