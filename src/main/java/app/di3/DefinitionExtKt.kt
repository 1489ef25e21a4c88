/*
 * Registers a Koin definition under one extra type, assuming the pair holds a DefinitionRegistry
 * and an InstanceFactory; any other contents make the casts throw ClassCastException.
 */
package app.di3

import org.koin.core.definition.indexKey
import di2.DefinitionRegistry
import kotlin.reflect.KClass
import kotlin.Pair
import org.koin.core.instance.InstanceFactory

public fun Pair<*, *>.registerDefinition(clazz: KClass<*>): Pair<*, *> {
    val ic = second as InstanceFactory<*>
    ic.beanDefinition.secondaryTypes = ic.beanDefinition.secondaryTypes + clazz

    val name = indexKey(
        clazz,
        ic.beanDefinition.qualifier,
        ic.beanDefinition.scopeQualifier
    )

    (first as DefinitionRegistry).register(name, ic, true)
    // The same pair is returned, so calls can be chained to add several types.
    return this
}
