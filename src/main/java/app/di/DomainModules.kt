package app.di

import app.di3.createModule
import di2.DefinitionRegistry

object DomainModules {
    /**
     * Built once when the object is first used; getModule always hands back this same registry,
     * never a fresh copy.
     */
    private val module: DefinitionRegistry = createModule(
        isRoot = false,
        ServiceModule.instance
    )

    fun getModule(): DefinitionRegistry = module
}
