package pools;

// A fresh state object handed out by a pool.
public final class PooledState {
}
