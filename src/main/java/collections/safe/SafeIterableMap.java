/*
 * Keeps key-value entries in a doubly linked list in insertion order and lets callers remove
 * entries while iterating. Each iterator created by iterator, descendingIterator or
 * iteratorWithAdditions is registered in mIterators. remove notifies every registered iterator
 * before unlinking the entry, so each iterator can move its cursor off it. Lookup is a linear scan
 * from head, which SafeHashMap replaces with a hash index. Entries cannot be modified in place, so
 * a key keeps its first value until it is removed.
 */
package collections.safe;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable<Map.Entry> {
    SafeIterableMap.SafeEntry head;
    private SafeIterableMap.SafeEntry tail;
    /**
     * Weak keys let the garbage collector drop iterators that callers no longer reference, so
     * finished iterations stop receiving removal callbacks; remove casts each key to
     * EntryRemovalListener.
     */
    private final WeakHashMap mIterators = new WeakHashMap();
    private int mSize = 0;

    public Map.Entry eldest() {
        return head;
    }

    public Iterator descendingIterator() {
        SafeIterableMap.DescendingIterator descendingIterator = new SafeIterableMap.DescendingIterator(this.tail, this.head);
        this.mIterators.put(descendingIterator, false);
        return descendingIterator;
    }

    /**
     * Two maps are equal when they have the same size and the same entries pairwise in iteration
     * order; the do-while body exits on its first pass.
     */
    public boolean equals(Object that) {

        if (that == this) {
            return true;
        }
        if (!(that instanceof SafeIterableMap)) {

            return false;
        }

        SafeIterableMap map = (SafeIterableMap) that;
        if (this.size() != map.size()) {
            return false;
        } else {
            Iterator iter1 = this.iterator();
            Iterator iter2 = map.iterator();
            boolean equal;

            do {
                while (iter1.hasNext() && iter2.hasNext()) {
                    Map.Entry next1 = (Map.Entry) iter1.next();
                    Object next2 = iter2.next();
                    if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                        return false;
                    }
                }

                if (iter1.hasNext() || iter2.hasNext()) {
                    return false;
                }

                equal = true;
                break;
            } while (!iter1.hasNext() && !iter2.hasNext());

            return equal;
        }
    }

    /**
     * Scans from head with equals on each stored key and returns null when nothing matches or the
     * map is empty; stored keys must be non-null.
     */
    protected SafeIterableMap.SafeEntry findEntry(Object k) {
        SafeIterableMap.SafeEntry currentNode;
        for (currentNode = this.head; currentNode != null && !currentNode.key.equals(k); currentNode = currentNode.next) {
            ;
        }

        return currentNode;
    }

    public SafeIterableMap.IteratorWithAdditions iteratorWithAdditions() {
        SafeIterableMap.IteratorWithAdditions iteratorWithAdditions = new SafeIterableMap.IteratorWithAdditions();
        this.mIterators.put(iteratorWithAdditions, false);
        return iteratorWithAdditions;
    }

    /**
     * Sums the entry hashes, so the result does not depend on order, whereas equals does.
     */
    public int hashCode() {
        int hashCode = 0;
        Iterator it = this.iterator();

        while (it.hasNext()) {
            hashCode += ((Map.Entry) it.next()).hashCode();
        }

        return hashCode;
    }

    public Map.Entry newest() {
        return tail;
    }

    /**
     * This iterator is bounded by the tail present at creation, so entries appended afterwards are
     * not visited.
     */
    public Iterator iterator() {
        SafeIterableMap.AscendingIterator ascendingIterator = new SafeIterableMap.AscendingIterator(this.head, this.tail);
        this.mIterators.put(ascendingIterator, false);
        return ascendingIterator;
    }

    /**
     * Appends at the tail and increments the size; on an empty map (tail null) the entry becomes
     * both head and tail. Callers must check for an existing key first, as putIfAbsent does.
     */
    SafeIterableMap.SafeEntry addEntry(Object key, Object value) {
        SafeIterableMap.SafeEntry safeEntry = new SafeIterableMap.SafeEntry(key, value);
        ++this.mSize;
        if (this.tail == null) {
            this.head = safeEntry;
            this.tail = safeEntry;
            return safeEntry;
        } else {
            this.tail.next = safeEntry;
            safeEntry.previous = this.tail;
            this.tail = safeEntry;
            return safeEntry;
        }
    }

    /**
     * For an existing key, returns its current value and leaves it unchanged; for a new key,
     * appends an entry and returns null.
     */
    public Object putIfAbsent(Object k, Object v) {
        SafeIterableMap.SafeEntry entry = this.findEntry(k);
        if (entry != null) {
            return entry.getValue();
        } else {
            this.addEntry(k, v);
            return null;
        }
    }

    public Object remove(Object key) {
        SafeIterableMap.SafeEntry safeEntry = this.findEntry(key);
        if (safeEntry == null) {
            return null;
        } else {
            --this.mSize;
            // Listeners are notified before the links below change, so an iterator can still
            // follow the removed entry's next or previous pointer to its neighbour.
            if (!this.mIterators.isEmpty()) {
                Iterator iterator = this.mIterators.keySet().iterator();

                while (iterator.hasNext()) {
                    ((SafeIterableMap.EntryRemovalListener) iterator.next()).onEntryRemoved(safeEntry);
                }
            }

            // Patches the neighbours, or moves head or tail when the entry sits at an end;
            // removing the only entry leaves both head and tail null.
            if (safeEntry.previous != null) {
                safeEntry.previous.next = safeEntry.next;
            } else {
                this.head = safeEntry.next;
            }

            if (safeEntry.next != null) {
                safeEntry.next.previous = safeEntry.previous;
            } else {
                this.tail = safeEntry.previous;
            }

            // Clearing the removed entry's links stops it from pointing back into the list.
            safeEntry.next = null;
            safeEntry.previous = null;
            return safeEntry.value;
        }
    }

    public int size() {
        return this.mSize;
    }

    /**
     * Produces the form [k1=v1, k2=v2] in insertion order, or [] when empty.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        Iterator iterator = this.iterator();

        while (iterator.hasNext()) {
            stringBuilder.append(((Map.Entry) iterator.next()).toString());
            if (iterator.hasNext()) {
                stringBuilder.append(", ");
            }
        }

        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * cursor is the next entry to return and end is the last one to visit, both fixed at creation.
     * Subclasses choose the direction by supplying advanceForward and advanceBackward.
     */
    private abstract static class SafeIterator extends EntryRemovalListener implements Iterator {
        SafeEntry end;
        SafeEntry cursor;

        SafeIterator(SafeIterableMap.SafeEntry start, SafeIterableMap.SafeEntry expectedEnd) {
            this.end = expectedEnd;
            this.cursor = start;
        }

        /**
         * Stops once the cursor reaches end, so entries beyond the end captured at creation are
         * not visited; a null end means a removal has emptied the iteration.
         */
        private SafeEntry computeNext() {
            if (this.cursor != this.end && this.end != null) {
                return this.advanceForward(this.cursor);
            }
            else {
                return null;
            }
        }

        @Override
        public void onEntryRemoved(SafeIterableMap.SafeEntry entry) {
            // With entries A, B, C and an ascending iterator at cursor B, end C: removing B moves
            // the cursor to C through computeNext. Removing C instead pulls end back to B, so B is
            // the last entry returned. When the removed entry is both cursor and end, both become
            // null and iteration ends.
            if (this.end == entry && entry == this.cursor) {
                this.cursor = null;
                this.end = null;
            }

            if (this.end == entry) {
                this.end = this.advanceBackward(this.end);
            }

            if (this.cursor == entry) {
                this.cursor = this.computeNext();
            }

        }

        abstract SafeEntry advanceBackward(SafeEntry entry);
        abstract SafeEntry advanceForward(SafeEntry entry);

        @Override
        public Map.Entry next() {
            SafeEntry current = this.cursor;
            this.cursor = this.computeNext();
            return current;
        }

        @Override
        public boolean hasNext() {
            return cursor != null;
        }
    }

    /**
     * Walks from head to tail; iterator passes head as the start and tail as the end.
     */
    static class AscendingIterator extends SafeIterator {

        AscendingIterator(SafeEntry start, SafeEntry expectedEnd) {
            super(start, expectedEnd);
        }

        SafeIterableMap.SafeEntry advanceBackward(SafeIterableMap.SafeEntry entry) {
            return entry.previous;
        }

        SafeIterableMap.SafeEntry advanceForward(SafeIterableMap.SafeEntry entry) {
            return entry.next;
        }
    }

    /**
     * Reverses both directions, so descendingIterator starts at tail and ends at head.
     */
    private static class DescendingIterator extends SafeIterableMap.SafeIterator {

        DescendingIterator(SafeIterableMap.SafeEntry start, SafeIterableMap.SafeEntry expectedEnd) {
            super(start, expectedEnd);
        }

        SafeIterableMap.SafeEntry advanceBackward(SafeIterableMap.SafeEntry entry) {
            return entry.next;
        }

        SafeIterableMap.SafeEntry advanceForward(SafeIterableMap.SafeEntry entry) {
            return entry.previous;
        }
    }

    public abstract static class EntryRemovalListener {

        abstract void onEntryRemoved(SafeEntry entry);

    }

    /**
     * Holds an immutable key and value plus neighbour links, and setValue throws. equals and
     * hashCode call methods on both the key and the value, so both must be non-null for them to
     * work.
     */
    static class SafeEntry implements Map.Entry {

        final Object key;

        final Object value;

        SafeEntry next;

        SafeEntry previous;

        SafeEntry(Object key, Object value) {
            this.key = key;
            this.value = value;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof SafeIterableMap.SafeEntry) {
                SafeIterableMap.SafeEntry entry = (SafeIterableMap.SafeEntry) obj;
                return this.key.equals(entry.key) && this.value.equals(entry.value);
            } else {
                return false;
            }
        }

        public Object getKey() {
            return this.key;
        }

        public Object getValue() {
            return this.value;
        }

        public int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        public Object setValue(Object value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    /**
     * Unlike the bounded iterators, this one follows live next links, so entries appended after
     * creation are visited. current is the entry last returned, and atStart means the next call
     * should return head.
     */
    public class IteratorWithAdditions extends EntryRemovalListener implements Iterator<Map.Entry> {
        private SafeIterableMap.SafeEntry current;
        private boolean atStart = true;

        IteratorWithAdditions() {
        }

        /**
         * After next returned A from A, B, removing A sets current to A's previous entry, which is
         * null, and atStart to true, so the following call returns the new head B. If A had a
         * predecessor P, current becomes P and next returns P's successor.
         */
        @Override
        void onEntryRemoved(SafeIterableMap.SafeEntry lastReturned) {
            if (lastReturned == current) {
                atStart = (this.current = current.previous) == null;
            }
        }

        /**
         * Past the last entry this returns null instead of throwing, and hasNext reports false in
         * that state.
         */
        @Override
        public Map.Entry next() {
            if (atStart) {
                atStart = false;
                this.current = SafeIterableMap.this.head;
            } else {
                this.current = this.current != null ? this.current.next : null;
            }
            return this.current;
        }

        @Override
        public boolean hasNext() {
            if (atStart) {
                return SafeIterableMap.this.head != null;
            } else {
                return current != null && current.next != null;
            }
        }
    }
}
