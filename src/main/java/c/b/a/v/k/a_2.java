/*
 * Wraps androidx Pools so that an empty pool falls back to a factory, and every released object
 * goes through a resetter before it is stored. c_2 does the wrapping, and the static a overloads
 * build it over a SynchronizedPool. They use either the shared no-op resetter or, for lists, a
 * capacity of 20 with a resetter that clears each list. For d_2 objects, field a of what d()
 * returns is set false on acquire and true on release.
 */
package c.b.a.v.k;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.List;

public final class a_2 {
    public static final e<Object> a = new e<Object>() {

        @Override
        public void a(Object obj) {
        }
    };

    public static <T> Pools.Pool<T> a(Pools.Pool<T> pool, b_2<T> factory, e<T> resetter) {
        return new c_2<>(pool, factory, resetter);
    }

    public static <T extends d_2> Pools.Pool<T> a(int size, b_2<T> factory) {
        // The shared no-op resetter is reused for every element type.
        return a(new Pools.SynchronizedPool(size), factory, (e<T>) (e) a);
    }

    public static <T> Pools.Pool<List<T>> a() {
        return a(new Pools.SynchronizedPool(20), new c.b.a.v.k.b_2(), new c.b.a.v.k.c_2());
    }

    public static final class c_2<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> c_4;
        public final b_2<T> a;
        public final e<T> b;

        public c_2(Pools.Pool<T> delegatePool, b_2<T> factory, e<T> resetter) {
            this.c_4 = delegatePool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T acquire() {
            // An empty delegate returns null, so a new instance comes from the factory. The
            // verbose check comes first, so the log message is built only when that level is
            // enabled.
            T result = this.c_4.acquire();
            if (result == null) {
                result = this.a.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    StringBuilder sb = new StringBuilder("Created new ");
                    sb.append(result.getClass());
                    Log.v("FactoryPools", sb.toString());
                }
            }
            if (result instanceof d_2) {
                ((c.b.a.v.k.d_2.b_2) ((d_2) result).d()).a = false;
            }
            return (T) result;
        }

        @Override
        public boolean release(T toRelease) {
            if (toRelease instanceof d_2) {
                ((c.b.a.v.k.d_2.b_2) ((d_2) toRelease).d()).a = true;
            }
            // The resetter runs before the object goes back to the delegate. If the delegate is
            // full, release returns false and the object, already reset, is not kept.
            this.b.a(toRelease);
            return this.c_4.release(toRelease);
        }
    }

    public interface b_2<T> {
        T a();
    }

    public interface e<T> {
        void a(T t);
    }

    public interface d_2 {
        c.b.a.v.k.d_2 d();
    }
}
