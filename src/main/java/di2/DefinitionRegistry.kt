/*
 * Stores Koin instance factories by mapping string and rejects a second factory under the same
 * mapping unless the caller allows it.
 */
package di2

import org.koin.core.instance.InstanceFactory

/** Holds instance factories keyed by their mapping. */
class DefinitionRegistry(val allowOverride: Boolean) {
    var pendingKeys: HashSet<String> = HashSet()
    val definitions: HashMap<String, InstanceFactory<*>> = HashMap()
    val loadedKeys: HashSet<String> = HashSet()

    /**
     * Only the per-call overrideExisting flag decides replacement. When it is false, a duplicate
     * mapping throws before the map is written, so the first factory is kept.
     */
    fun register(mapping: String, factory: InstanceFactory<*>, overrideExisting: Boolean = false) {
        if (!overrideExisting && this.definitions.containsKey(mapping)) {
            DefinitionErrors.throwDefinitionOverride(factory, mapping)
        }
        this.definitions[mapping] = factory
    }
}
