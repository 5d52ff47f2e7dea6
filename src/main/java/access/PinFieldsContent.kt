package access

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Layout order: header, body text, one button per entry in items, an optional action button,
 * then a loading overlay. The enabled flag is passed to both the items and the button. A tap on
 * an item reports its index.
 */
@Composable
fun PinFieldsContent(
    modifier: Modifier,
    title: String,
    label: String?,
    items: List<String>,
    text: AnnotatedString,
    onForgot: () -> Unit,
    onAction: () -> Unit,
    onIndexChanged: (Int) -> Unit,
    loading: Boolean,
    showTitleOnly: Boolean,
    enabled: Boolean,
) {
    Box {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Television has no close button: back closes the dialog there.
            if (showTitleOnly) showDialogTitle(title) else ParentalControlHeader(onForgot, title)
            Spacer(Modifier.height(20.dp))
            Text(text, Modifier.padding(horizontal = 20.dp), textAlign = TextAlign.Start, style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(20.dp))
            Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                items.forEachIndexed { index, option ->
                    titleButton(option, Modifier.fillMaxWidth(), enabled) { onIndexChanged(index) }
                }
            }
            Spacer(Modifier.height(20.dp))
            if (label != null) {
                QIconText(enabled = enabled, text = label, color = MaterialTheme.colorScheme.primary, onVerification = onAction)
                Spacer(Modifier.height(20.dp))
            }
        }
        if (loading) {
            CircularProgressIndicator(modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.primary)
        }
    }
}
