/*
 * Exercises CachedMap's putIfAbsent, contains, findEntry and remove on three keys. putIfAbsent
 * gives null for a new key, and for a present one it gives the stored value and leaves that value
 * unchanged. Removing a key a second time gives null.
 */
package mapcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CachedMapTest {

    @Test
    public void putLooksUpAndRemovesThroughTheIndex() {
        CachedMap map = new CachedMap();
        assertNull(map.putIfAbsent("a", 1));
        assertNull(map.putIfAbsent("b", 2));
        assertNull(map.putIfAbsent("c", 3));
        assertEquals(1, map.putIfAbsent("a", 9));
        assertTrue(map.contains("b"));
        assertEquals("b", map.findEntry("b").getKey());
        assertEquals(2, map.findEntry("b").getValue());

        // A removed node is unlinked from the base: the others stay, and the key can come back.
        assertEquals(2, map.remove("b"));
        assertFalse(map.contains("b"));
        assertNull(map.findEntry("b"));
        assertNull(map.remove("b"));
        assertEquals(3, map.remove("c"));
        assertEquals(1, map.findEntry("a").getValue());
        assertNull(map.putIfAbsent("b", 5));
        assertEquals(5, map.findEntry("b").getValue());
    }
}
