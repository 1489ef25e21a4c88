/*
 * Declares an empty class whose only member is an empty companion object.
 */
package app.constants

class Constants {

    companion object

}
