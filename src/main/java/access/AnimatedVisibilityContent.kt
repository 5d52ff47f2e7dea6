package access

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Content of an `AnimatedVisibility`: a padded circle drawn with the given background colour. */
@Composable
fun AnimatedVisibilityContent(color: Color) {
    Box(Modifier.fillMaxSize().padding(4.dp).background(color, CircleShape))
}
