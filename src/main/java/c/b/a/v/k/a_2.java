package c.b.a.v.k;

import android.util.Log;

import java.util.List;

public final class a_2 {
    public static final e<Object> a = new e<Object>() {

        @Override
        public void a(Object obj) {
        }
    };

    public static <T> b.i.k.c_2<T> a(b.i.k.c_2<T> pool, b_2<T> factory, e<T> resetter) {
        return new c_2<>(pool, factory, resetter);
    }

    public static <T extends d_2> b.i.k.c_2<T> a(int size, b_2<T> factory) {
        // The shared no-op resetter is reused for every element type.
        return a(new b.i.k.e(size), factory, (e<T>) (e) a);
    }

    public static <T> b.i.k.c_2<List<T>> a() {
        return a(new b.i.k.e(20), new c.b.a.v.k.b_2(), new c.b.a.v.k.c_2());
    }

    public static final class c_2<T> implements b.i.k.c_2<T> {
        public final b.i.k.c_2<T> c_4;
        public final b_2<T> a;
        public final e<T> b;

        public c_2(b.i.k.c_2<T> delegatePool, b_2<T> factory, e<T> resetter) {
            this.c_4 = delegatePool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T a() {
            T result = this.c_4.a();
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
        public boolean a(T toRelease) {
            if (toRelease instanceof d_2) {
                ((c.b.a.v.k.d_2.b_2) ((d_2) toRelease).d()).a = true;
            }
            this.b.a(toRelease);
            return this.c_4.a(toRelease);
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
