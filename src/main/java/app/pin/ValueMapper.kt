/*
 * Maps one argument according to type: 0 reads an EditText's text, 1 builds a DeviceRepositoryImpl
 * from the application context, and any other type reads ValueHolder.value.
 */
package app.pin

import android.content.Context
import android.view.View
import android.widget.EditText
import app.companion.DeviceRepositoryImpl
import app.model.ValueHolder

class ValueMapper(private val type: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        return when (type) {
            0 -> (param as EditText).text
            1 -> DeviceRepositoryImpl((param as Context).applicationContext)
            else -> (param as ValueHolder).value
        }
    }
}
