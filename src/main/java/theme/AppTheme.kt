/*
 * Reads the primary and accent colours from resources and hands them to Material 3's scheme
 * builder as primary and secondary.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.alrelio.raltetro.R

/** The app's Compose theme: its brand colours on Material 3's light or dark scheme. */
@Composable
fun AppTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    val primary = colorResource(R.color.colorPrimary)
    val secondary = colorResource(R.color.colorAccent)
    // Every other colour role keeps the builder's default, and the light scheme is used unless the
    // caller passes darkTheme = true.
    val colorScheme = if (darkTheme) {
        darkColorScheme(primary = primary, secondary = secondary)
    } else {
        lightColorScheme(primary = primary, secondary = secondary)
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
