package com.bumptech.glide.s.l;

import android.util.Log;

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
        c d();
    }

    public interface d<T> {
        T a();
    }

    public interface g<T> {
        void a(T t);
    }

    private static <T extends f> i.h.k.e<T> a(i.h.k.e<T> pool, d<T> factory) {
        return b(pool, factory, c());
    }

    private static <T> i.h.k.e<T> b(i.h.k.e<T> pool, d<T> factory, g<T> resetter) {
        return new e<>(pool, factory, resetter);
    }

    /**
     * The unchecked cast is harmless because the shared resetter never reads its argument.
     */
    private static <T> g<T> c() {
        return (g<T>) a;
    }

    public static <T extends f> i.h.k.e<T> d(int size, d<T> factory) {
        return a(new i.h.k.g<>(size), factory);
    }

    public static <T> i.h.k.e<List<T>> e() {
        return f(20);
    }

    /**
     * Pooled lists are cleared on the way back, so a list handed out again starts empty.
     */
    public static <T> i.h.k.e<List<T>> f(int size) {
        return b(new i.h.k.g<>(size), new d<List<T>>() {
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
     * implement f get d().b(false) on the way out and d().b(true) on the way in.
     */
    private static final class e<T> implements i.h.k.e<T> {
        private final i.h.k.e<T> c;
        private final d<T> a;
        private final g<T> b;

        e(i.h.k.e<T> pool, d<T> factory, g<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override // i.h.k.e
        public T b() {
            T result = this.c.b();
            if (result == null) {
                result = this.a.a();
                // The level check skips building the message when verbose logging is off.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof f) {
                ((f) result).d().b(false);
            }
            return result;
        }

        @Override // i.h.k.e
        public boolean a(T instance) {
            if (instance instanceof f) {
                ((f) instance).d().b(true);
            }
            // The reset runs before the object is passed on, so the wrapped pool only receives
            // reset objects.
            this.b.a(instance);
            return this.c.a(instance);
        }
    }
}
