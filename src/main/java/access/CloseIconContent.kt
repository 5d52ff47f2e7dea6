package access

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The close icon described as "Close", in the current content colour. */
@Composable
fun CloseIconContent() {
    Icon(Icons.Filled.Close, "Close")
}
