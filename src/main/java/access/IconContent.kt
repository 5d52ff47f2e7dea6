package access

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The close icon, tinted from the theme; it has no content description. */
@Composable
fun IconContent() {
    Icon(Icons.Filled.Close, null, tint = MaterialTheme.colorScheme.onSurface)
}
