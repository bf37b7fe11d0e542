package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds pools that wrap another pool. A wrapped pool fills empty slots from a factory and resets
 * objects as they go back in.
 */
public final class a {
    // Resetter that leaves released objects as they are.
    private static final g<Object> a = new g<Object>() {
        @Override
        public void a(Object o) {
        }
    };

    public interface f {
        StateVerifier d();
    }

    public interface d<T> {
        T a();
    }

    public interface g<T> {
        void a(T t);
    }

    private static <T extends f> Pools.Pool<T> a(Pools.Pool<T> pool, d<T> factory) {
        return b(pool, factory, c());
    }

    private static <T> Pools.Pool<T> b(Pools.Pool<T> pool, d<T> factory, g<T> resetter) {
        return new e<>(pool, factory, resetter);
    }

    /**
     * The unchecked cast is harmless because the shared resetter never reads its argument.
     */
    private static <T> g<T> c() {
        return (g<T>) a;
    }

    public static <T extends f> Pools.Pool<T> d(int size, d<T> factory) {
        return a(new Pools.SynchronizedPool<>(size), factory);
    }

    public static <T> Pools.Pool<List<T>> e() {
        return f(20);
    }

    /**
     * Pooled lists are cleared on the way back, so a list handed out again starts empty.
     */
    public static <T> Pools.Pool<List<T>> f(int size) {
        return b(new Pools.SynchronizedPool<>(size), new d<List<T>>() {
            @Override
            public List<T> a() {
                return new ArrayList<>();
            }
        }, new g<List<T>>() {
            @Override
            public void a(List<T> list) {
                list.clear();
            }
        });
    }

    /**
     * When the wrapped pool yields null, a new object comes from the factory. Objects that
     * implement f get d().setRecycled(false) on the way out and d().setRecycled(true) on the way
     * in.
     */
    private static final class e<T> implements Pools.Pool<T> {
        private final Pools.Pool<T> c;
        private final d<T> a;
        private final g<T> b;

        e(Pools.Pool<T> pool, d<T> factory, g<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override // Pools.Pool
        public T acquire() {
            T result = this.c.acquire();
            if (result == null) {
                result = this.a.a();
                // The level check skips building the message when verbose logging is off.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof f) {
                ((f) result).d().setRecycled(false);
            }
            return result;
        }

        @Override // Pools.Pool
        public boolean release(T instance) {
            if (instance instanceof f) {
                ((f) instance).d().setRecycled(true);
            }
            // The reset runs before the object is passed on, so the wrapped pool only receives
            // reset objects.
            this.b.a(instance);
            return this.c.release(instance);
        }
    }
}
