package app.diamond

import android.app.Activity
import android.content.Context
import app.data.ValueSource
import app.util.convertValue
import app.util.serviceSerialName

class DispatchFunction(val index: Int) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		when (index) {
			0 -> {
				val b = p1 as Byte
				return String.format("", b)
			}
			1 -> {
				val list = p1 as List<*>
				return g7.o_2(g7.s_2(list, serviceSerialName("app.cash.zipline.internal.bridge.FlowZiplineService", list)))
			}
			2 -> return convertValue((p1 as ValueSource).value())
		}
		val context = p1 as Context
		return context as? Activity
	}
}
