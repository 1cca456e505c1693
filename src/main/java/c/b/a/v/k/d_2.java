package c.b.a.v.k;

/**
 * Abstract type whose nested b_2 subclass holds one volatile boolean field a.
 */
public abstract class d_2 {

    public static class b_2 extends d_2 {
        public volatile boolean a;
    }
}
