/*
 * Resetter for the list pool built in a_2: it empties each list as the list is released.
 */
package c.b.a.v.k;

import java.util.List;

public class c_2 implements a_2.e {

    @Override
    public void a(Object list) {
        ((List) list).clear();
    }
}
