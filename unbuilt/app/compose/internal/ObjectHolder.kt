/*
 * Holds one shared ctrlKeyState object, created once when ObjectHolder is first accessed.
 */
package app.compose.internal

import androidx.compose.ui.input.key.isCtrlPressed

object ObjectHolder {
    @JvmField
    val ctrlKeyState: Any

    init {
        val ctrlKeyMapping = com.google.android.gms.internal.cast.n0_2(v1.b_2::isCtrlPressed)
        ctrlKeyState = object {}
    }
}
