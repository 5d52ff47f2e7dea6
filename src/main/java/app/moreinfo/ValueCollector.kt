package app.moreinfo

import androidx.leanback.widget.Action
import androidx.lifecycle.lifecycleScope
import androidx.media3.datasource.cache.a_2
import app.device2.Profile
import app.home.ActionModel
import gaming.ui.profile.ChooseProfileDialogTv
import gaming.ui.profile.SelectProfileJob
import kotlinx.coroutines.launch

// One-argument callback; [kind] selects the behaviour and [owner] is the value it works with:
//   0 → whether an ActionModel holds an action with the owner Action's id
//   1 → combines a string with the owner string
//   other → launches the profile selection job for the owner dialog
class ValueCollector(private val kind: Int, private val owner: Any) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
        val b = owner as Action
        run {
            val a = input as ActionModel
            // Only ids are compared, so distinct Action objects with equal ids match.
            a.action.id == b.id
        }
        }
        1 -> {
        val b = owner as String
        run {
            // The >= test keeps the item on equal length: item "ab" with owner "cd" yields "ab".
            val item = input as String
            // Items passing the check keep the longer of themselves and the owner string;
            // the others get the owner string prepended.
            if (item.isNotBlank()) item.takeIf { it.length >= b.length } ?: b else a_2.l(b, item)
        }
        }
        else -> {
        val fragment = owner as ChooseProfileDialogTv
        run {
            val localProfile = input as Profile
            fragment.lifecycleScope.launch(block = SelectProfileJob(fragment, localProfile))
            // This kind always returns Unit once the job is handed to f_2.d.
            Unit
        }
        }
    }
}
