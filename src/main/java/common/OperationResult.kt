/*
 * A sealed outcome type with two subclasses; the code and message are private to the base class.
 */
package common

sealed class OperationResult(
        private val code: Int,
        private val message: String
) {

    class Failure(code: Int, message: String) : OperationResult(code, message)

    class Rejection(code: Int, message: String) : OperationResult(code, message)

}
