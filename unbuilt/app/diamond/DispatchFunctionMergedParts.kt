/*
 * What the shrinker merged into DispatchFunction from library code: index 1, a Zipline bridge's
 * serial name over shrunk collection helpers, and index 2, a Firebase measurement flag's value.
 * They name those libraries' internal classes by their shrunk names, which no registry serves, so
 * this waits in unbuilt/ while DispatchFunction builds without them.
 */
package app.diamond

import app.data.ValueSource
import app.util.convertValue
import app.util.serviceSerialName

class DispatchFunctionMergedParts(val index: Int) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		when (index) {
			1 -> {
				val list = p1 as List<*>
				return g7.o_2(g7.s_2(list, serviceSerialName("app.cash.zipline.internal.bridge.FlowZiplineService", list)))
			}
			2 -> return convertValue((p1 as ValueSource).value())
		}
		return null
	}
}
