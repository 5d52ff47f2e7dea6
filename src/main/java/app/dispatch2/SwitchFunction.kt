/*
 * Runs one of four unrelated one-argument operations chosen by index, casting target and arg to
 * the types that branch needs, so a wrong type throws ClassCastException.
 */
package app.dispatch2

import android.os.Bundle
import androidx.room.util.getColumnIndexOrThrow
import app.common.EdgeToEdge
import app.content2.BaseToolbarFragment
import app.home.WidgetData
import app.resources5.TvMediaCollection
import app.resources5.TvMediaCollectionDao
import com.alrelio.raltetro.base.data.model.Section.FeedMatcher as Section
import androidx.sqlite.SQLiteConnection
import com.alrelio.tv.TvMediaConverters

class SwitchFunction(@JvmField val index: Int, @JvmField val target: Any?) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (index) {
            // Index 0 answers true when the bundle lacks the key passed as arg.
            0 -> !(target as Bundle).containsKey(arg as String)
            1 -> {
                val dao = target as TvMediaCollectionDao
                val statement = (arg as SQLiteConnection).prepare("SELECT * FROM tvmediacollection")
                try {
                    // Column positions are resolved once before stepping; getColumnIndexOrThrow
                    // fails if the result set has no column by that name.
                    val idColumnIndex = getColumnIndexOrThrow(statement, "id")
                    val titleColumnIndex = getColumnIndexOrThrow(statement, "title")
                    val descriptionColumnIndex = getColumnIndexOrThrow(statement, "description")
                    val artUriColumnIndex = getColumnIndexOrThrow(statement, "artUri")
                    val list = ArrayList<TvMediaCollection>()
                    while (statement.step()) {
                        val id = statement.getText(idColumnIndex)
                        val title = statement.getText(titleColumnIndex)
                        // Only description and artUri are checked for SQL NULL and become null; id
                        // and title are read as text without a check.
                        val description = if (statement.isNull(descriptionColumnIndex)) null else statement.getText(descriptionColumnIndex)
                        val artUri = if (statement.isNull(artUriColumnIndex)) null else statement.getText(artUriColumnIndex)
                        // A NULL artUri reaches parseUri as null.
                        val uri = TvMediaConverters.parseUri(artUri)
                        list.add(TvMediaCollection(id, title, description, uri))
                    }
                    list
                } finally {
                    // The finally block closes the statement even when a column lookup or a row
                    // read throws.
                    statement.close()
                }
            }
            2 -> {
                val sectionId = target as String
                val widget = arg as WidgetData<*>
                // Non-section widgets give false without calling matchesLocalHost, because &&
                // stops at the type check.
                widget is WidgetData.SectionData && Section.matchesLocalHost(widget.widget.feedModel, sectionId)
            }
            else -> {
                // Every index other than 0, 1 and 2 lands here and returns Unit after requesting
                // insets for the fragment's recycler view.
                val fragment = target as BaseToolbarFragment
                EdgeToEdge.requestInsets(fragment.recyclerView)
                Unit
            }
        }
    }
}
