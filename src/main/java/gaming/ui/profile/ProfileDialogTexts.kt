package gaming.ui.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The profile dialog's title in bold, [fontSize] in sp; ProfileTitleLambda draws it. */
@Composable
fun ProfileTitleText(title: String, fontSize: Float) {
    Text(title, fontSize = fontSize.sp, fontWeight = FontWeight.Bold)
}

/** The close icon with its spoken description; CloseLambda draws it. */
@Composable
fun CloseIconText(contentDescription: String) {
    Icon(Icons.Default.Close, contentDescription)
}
