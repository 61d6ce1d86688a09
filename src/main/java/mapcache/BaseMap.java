/*
 * Keeps key-value pairs in a singly linked list whose head is the newest node. Lookup, putIfAbsent
 * and remove all walk from the head and compare keys with Objects.equals, so null keys work and
 * each call takes time linear in the number of entries. Subclasses can reach findNode and addNode
 * directly.
 */
package mapcache;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;

/**
 * A map of linked nodes. Its own lookup walks the nodes from the most recently added one.
 */
public class BaseMap {

    protected static class Node {
        final Object value;
        /**
         * Built once from the constructor's key and value; the value field holds the same value
         * for direct reads.
         */
        final Map.Entry entry;
        Node next;

        Node(Object key, Object value) {
            this.value = value;
            this.entry = new AbstractMap.SimpleImmutableEntry<>(key, value);
        }
    }

    private Node head;

    protected Node findNode(Object key) {
        for (Node node = head; node != null; node = node.next) {
            if (Objects.equals(node.entry.getKey(), key)) {
                return node;
            }
        }
        return null;
    }

    /**
     * Prepends without looking for the key, so a caller that skips findNode can add a second node
     * whose newer value hides the older one in lookups.
     */
    protected Node addNode(Object key, Object value) {
        Node node = new Node(key, value);
        node.next = head;
        head = node;
        return node;
    }

    /**
     * Returns the existing value and leaves it unchanged when the key is present; otherwise adds
     * the pair and returns null.
     */
    public Object putIfAbsent(Object key, Object value) {
        Node node = findNode(key);
        if (node != null) {
            return node.value;
        }
        addNode(key, value);
        return null;
    }

    public Object remove(Object key) {
        Node previous = null;
        // previous trails one node behind so that a match can be unlinked; a null previous means
        // the match is the head.
        for (Node node = head; node != null; previous = node, node = node.next) {
            if (Objects.equals(node.entry.getKey(), key)) {
                if (previous == null) {
                    head = node.next;
                } else {
                    previous.next = node.next;
                }
                return node.value;
            }
        }
        return null;
    }
}
