/*
 * Minimal queue contract: offer adds an element, poll takes the head, plus isEmpty and clear.
 */
package app.collections;

// RxJava-style simple queue.
public interface Queue {
    boolean offer(Object e);
    Object poll();
    boolean isEmpty();
    void clear();
}
