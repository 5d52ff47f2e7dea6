/*
 * Holds a gamepad's name as a value type with data-class equality.
 */
package app.gaming

data class Gamepad(val name: String)
