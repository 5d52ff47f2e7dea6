package app.common

import android.view.View
import androidx.core.graphics.Insets

/**
 * [applyInsets] as the login web view calls it: [onApply] tells, each time insets arrive, whether
 * the keyboard's insets count too; [onReset] receives the insets and sets them on the view.
 */
fun View.applySystemInsets(onApply: () -> Any?, onReset: (View, Insets) -> Any?) =
    applyInsets(includeIme = { onApply() == true }, insetsCallback = onReset)
