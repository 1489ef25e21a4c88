/*
 * Adds a HashMap index from key to linked entry on top of SafeIterableMap. findEntry, putIfAbsent,
 * remove and contains then look keys up by hash instead of scanning the list, while iteration
 * order and iterator notification stay in the base class.
 */
package collections.safe;

import java.util.HashMap;
import java.util.Map;

public class SafeHashMap extends SafeIterableMap {
    private final HashMap map = new HashMap();

    @Override
    public Object putIfAbsent(Object key, Object value) {
        SafeEntry current = findEntry(key);
        if (current != null) {
            return current.getValue();
        }

        map.put(key, addEntry(key, value));
        return null;
    }

    @Override
    public Object remove(Object key) {
        // super.remove must run first because it finds the entry through this class's findEntry,
        // which reads the index; removing from the index beforehand would leave the entry linked.
        Object result = super.remove(key);
        map.remove(key);
        return result;
    }

    @Override
    protected SafeIterableMap.SafeEntry findEntry(Object key) {
        return this.map.containsKey(key) ? (SafeEntry) this.map.get(key) : null;
    }

    public boolean contains(Object key) {
        return this.map.containsKey(key);
    }

    // Returns the entry that was added just before the one stored under the key
    public Map.Entry getEntry(Object key) {
        return (contains(key)) ? ((SafeEntry) map.get(key)).previous : null;
    }
}
