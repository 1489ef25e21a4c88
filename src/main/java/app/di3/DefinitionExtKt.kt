package app.di3

import definition.DefinitionNamer
import di2.DefinitionRegistry
import reflection.KClassRef
import kotlin.Pair
import org.koin.core.instance.InstanceFactory

/**
 * Adds clazz as an extra type of the definition held in second, then registers it in first under a
 * name derived from that type.
 */
public fun Pair<*, *>.registerDefinition(clazz: KClassRef<*>): Pair<*, *> {
    val ic = second as InstanceFactory<*>
    ic.beanDefinition.secondaryTypes = ic.beanDefinition.secondaryTypes + clazz

    val name = DefinitionNamer.nameFor(
        clazz,
        ic.beanDefinition.qualifier,
        ic.beanDefinition.scopeQualifier
    )

    (first as DefinitionRegistry).register(name, ic, true)
    // Returns the receiver so calls can be chained.
    return this
}
