package android.support.v4.util;

/**
 * Stand-in for support-v4's Pools (the old support library is not served; Fresco 1.13's image
 * pipeline still calls it): a fixed-size, thread-safe pool of reusable objects. Only the members
 * Fresco calls (SynchronizedPool(int), acquire(), release(Object)).
 */
public final class Pools {

    private Pools() {
    }

    public static class SynchronizedPool<T> {

        private final Object[] pool;
        private int size;

        public SynchronizedPool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            pool = new Object[maxPoolSize];
        }

        /** An object from the pool, or null when it is empty. */
        @SuppressWarnings("unchecked")
        public synchronized T acquire() {
            if (size == 0) {
                return null;
            }
            T instance = (T) pool[--size];
            pool[size] = null;
            return instance;
        }

        /** Puts an object back; false when the pool is full. */
        public synchronized boolean release(T instance) {
            for (int i = 0; i < size; i++) {
                if (pool[i] == instance) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            if (size == pool.length) {
                return false;
            }
            pool[size++] = instance;
            return true;
        }
    }
}
