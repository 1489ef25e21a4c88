package params

import org.koin.core.parameter.ParametersHolder

/**
 * Both helpers only construct a Koin ParametersHolder; of passes the varargs as a mutable list.
 */
inline fun create() = ParametersHolder()
inline fun of(vararg parameters: Any) = ParametersHolder(parameters.toMutableList())
