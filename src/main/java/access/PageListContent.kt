/*
 * Renders one padded page column and holds no state of its own, so the selection index and
 * callback go straight to AgeOptionList.
 */
package access

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lays out title, then the option list built from items and selected, then caption, with the same
 * 25dp step between sections.
 */
@Composable
fun PageListContent(
    title: String,
    items: ArrayList<Int>,
    selected: Int,
    onSelected: (Int) -> Unit,
    caption: String,
) {
    Column(Modifier.padding(horizontal = 25.dp)) {
        Spacer(Modifier.height(25.dp))
        Text(title, style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(25.dp))
        // Because the index is passed through unchanged, the caller must feed the new index back
        // after onSelected for the highlight to move.
        AgeOptionList(ratings = items, selectedIndex = selected, onAgeSelected = onSelected)
        Spacer(Modifier.height(25.dp))
        // Alignment.CenterHorizontally is reachable only inside the Column scope, and it centers
        // the banner within the padded width.
        InfoBanner(Modifier.align(Alignment.CenterHorizontally), caption)
        Spacer(Modifier.height(25.dp))
    }
}
