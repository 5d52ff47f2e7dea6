package app.rows

/**
 * A value offered in a confirmation dialog and the callback that receives it once the dialog is
 * confirmed (DismissOrConfirmListener kind 0).
 */
class ResDimen(val value: Any?, val callback: Callback) {
    fun interface Callback {
        fun onSelected(value: Any?)
    }
}
