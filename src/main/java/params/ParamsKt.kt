package params

/**
 * Both helpers only construct Params; of passes the varargs as a list.
 */
inline fun create() = Params()
inline fun of(vararg parameters: Any) = Params(parameters.asList())
