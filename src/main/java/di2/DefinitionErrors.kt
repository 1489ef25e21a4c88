/*
 * Throws Koin's DefinitionOverrideException, naming the clashing bean definition and its mapping.
 * The Nothing return type marks every call as ending its branch.
 */
package di2

import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.InstanceFactory

object DefinitionErrors {
    @JvmStatic
    fun throwDefinitionOverride(factory: InstanceFactory<*>, mapping: String): Nothing = throw DefinitionOverrideException(
        "Already existing definition for ${factory.beanDefinition} at $mapping"
    )
}
