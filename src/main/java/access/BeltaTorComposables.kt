package access

import androidx.compose.runtime.Composable

/**
 * Both icon lambdas are built once and shared by every caller.
 */
object BeltaTorComposables {
    val closeIconContent: @Composable () -> Unit = { CloseIconContent() }
    val iconContent: @Composable () -> Unit = { IconContent() }
}
