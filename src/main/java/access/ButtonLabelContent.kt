package access

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Button content showing [text] as its label.
 */
fun ButtonLabelContent(
    text: String
): @Composable RowScope.() -> Unit = {
    Text(
        text = text
    )
}
