/*
 * As a fun interface, a lambda returning a String implements it.
 */
package remoteconfig

fun interface StringSupplier {
    fun get(): String
}
