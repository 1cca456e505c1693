/*
 * Checks the list pool. A fresh acquire gives an empty list, release empties the list handed back,
 * and the next acquire returns that same instance.
 */
package c.b.a.v.k;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {

    @Test
    public void listPoolHandsOutAndClearsReleasedLists() {
        Pools.Pool<List<String>> pool = a_2.a();
        List<String> list = pool.acquire();
        assertTrue(list.isEmpty());
        list.add("x");
        pool.release(list);
        assertTrue(list.isEmpty());
        assertSame(list, pool.acquire());
    }
}
