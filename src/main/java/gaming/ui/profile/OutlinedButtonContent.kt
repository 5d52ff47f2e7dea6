/*
 * Callable slot content that renders its stored text as a single Text inside a button's row.
 */
package gaming.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

class OutlinedButtonContent(private val text: String) {

    @Composable
    operator fun invoke(scope: RowScope) {
        Text(text)
    }
}
