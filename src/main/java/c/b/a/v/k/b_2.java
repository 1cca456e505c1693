/*
 * Implements a_2.b_2 by returning a new, empty ArrayList from each a() call.
 */
package c.b.a.v.k;

import java.util.ArrayList;

public class b_2 implements a_2.b_2 {

    @Override
    public Object a() {
        return new ArrayList();
    }
}
