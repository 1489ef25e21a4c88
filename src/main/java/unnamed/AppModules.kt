package unnamed

import org.koin.dsl.module

/**
 * The MSISDN login and onboarding view models and the catalog sections of the details screen; their
 * definitions are in unnamedModulePending (AppModulesPending.kt) until their classes build.
 */
val unnamedModule = module {
}
