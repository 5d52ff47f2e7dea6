/*
 * Exposes the ConsentStore constructor as a function value.
 */
package app.analytics2

import android.content.Context

internal object ConsentStoreConstructor {
    val CREATE_REF: (Context) -> ConsentStore = ::ConsentStore
}
