/*
 * Extends BaseMap with a HashMap from each key to its Node, so findNode becomes a hash lookup.
 * putIfAbsent and remove keep that index in step with addNode and super.remove.
 */
package mapcache;

import java.util.HashMap;
import java.util.Map;

public class CachedMap extends BaseMap {

    // Index from key to its node for direct lookup.
    private final HashMap cache = new HashMap<>();

    public boolean contains(Object key) {
        return cache.containsKey(key);
    }

    @Override
    protected Node findNode(Object key) {
        return (Node) cache.get(key);
    }

    @Override
    public Object putIfAbsent(Object key, Object value) {
        Node node = findNode(key);
        if (node != null) {
            return node.value;
        }
        // Only absent keys reach addNode. The node it returns is indexed so later lookups find it,
        // and null tells the caller the key was new.
        cache.put(key, addNode(key, value));
        return null;
    }

    @Override
    public Object remove(Object key) {
        Object removed = super.remove(key);
        cache.remove(key);
        return removed;
    }

    public Map.Entry findEntry(Object key) {
        return contains(key) ? ((Node) cache.get(key)).entry : null;
    }
}
