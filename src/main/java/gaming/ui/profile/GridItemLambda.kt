package gaming.ui.profile

import androidx.compose.runtime.Composable
import app.device2.Profile

/**
 * One cell of the profile grid: the item at the given index is a profile with its selected flag,
 * shown by ProfileItem; a click hands the profile to onClick.
 */
class GridItemLambda(private val items: List<*>, private val onClick: (Any?) -> Any?) {
    @Composable
    fun Content(index: Int) {
        val (profile, isSelected) = items[index] as Pair<*, *>
        ProfileItem(profile as Profile, isSelected as Boolean) { onClick(it) }
    }
}
