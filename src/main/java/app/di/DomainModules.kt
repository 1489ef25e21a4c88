package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object DomainModules {
    /**
     * Built once when the object is first used; getModule always hands back this same module,
     * never a fresh copy.
     */
    private val module: Module = module(
        createdAtStart = false,
        ServiceModule.instance
    )

    fun getModule(): Module = module
}
