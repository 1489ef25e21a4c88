/*
 * Koin factory building a RecordingHolder around the recording repository resolved from the scope;
 * an unbound repository makes resolution throw.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recording.RecordingHolder

internal object ConfigProviderFactory : Function2<Scope, ParametersHolder, RecordingHolder> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RecordingHolder {
        return RecordingHolder(
            recordingRepo = p1.get(),
        )
    }
}
