/*
 * A Leanback row with the given id and no header that carries one Section.
 */
package app.leanback.rows

import androidx.leanback.widget.Row
import com.alrelio.raltetro.base.data.model.Section

open class SectionRow(id: Long, val section: Section): Row(id, null)
