package gaming.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import q0.z2_2

/**
 * As a RowScope receiver lambda, the receiver arrives as scope, unused here.
 */
class OutlinedButtonContent(private val text: String) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        z2_2.b(text)
    }
}
