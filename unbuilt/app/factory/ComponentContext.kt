/*
 * Holds a Context and an optional BundleMap, plus a lazy value that SwitchProvider selector 0
 * resolves to null.
 */
package app.factory

import android.content.Context

import com.alrelio.raltetro.base.data.model.BundleMap

import kotlin.Lazy as u_2

class ComponentContext(val context: Context, val value: BundleMap?) : ComponentBase(0) {
    val lazyComponent: u_2<Any?> = lazy(SwitchProvider(0, this))
}
