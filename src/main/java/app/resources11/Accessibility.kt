/*
 * Returns true only when the accessibility service is available, enabled and has touch exploration
 * on; otherwise it returns false.
 */
package app.resources11

import android.content.Context
import android.view.accessibility.AccessibilityManager

fun Context.isTouchExplorationActive(): Boolean {
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    return accessibilityManager?.isEnabled == true && accessibilityManager.isTouchExplorationEnabled
}
