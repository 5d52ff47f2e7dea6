/*
 * Index 0 formats a Byte argument; any other index casts it to Context and returns it if it is an
 * Activity, else null.
 */
package app.diamond

import android.app.Activity
import android.content.Context

class DispatchFunction(val index: Int) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		when (index) {
			0 -> {
				val b = p1 as Byte
				return String.format("", b)
			}
		}
		val context = p1 as Context
		return context as? Activity
	}
}
