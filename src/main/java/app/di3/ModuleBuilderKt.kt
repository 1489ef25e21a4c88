/*
 * Builds a DefinitionRegistry with the given override flag, runs the declaration block on it, then
 * returns it.
 */
package app.di3

import di2.DefinitionRegistry

public fun createModule(
    allowOverride: Boolean = false,
    moduleDeclaration: DefinitionRegistry.() -> Unit,
): DefinitionRegistry {
    val registry = DefinitionRegistry(allowOverride)
    moduleDeclaration.invoke(registry)
    return registry
}
