/*
 * Supplies the crash reporter as a CrashlyticsReporter with no dependencies.
 */
package app.di

import app.crashlytics2.CrashlyticsReporter
import app.reporting.CrashReporter
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The cast makes the lambda's result type CrashReporter instead of the concrete reporter.
 */
internal val SingleDefaultComponentFactory = { _: Scope, _: ParametersHolder ->
    CrashlyticsReporter() as CrashReporter
}
