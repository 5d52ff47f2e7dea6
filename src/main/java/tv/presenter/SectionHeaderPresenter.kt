/*
 * Binds section header rows. The title used is the translation whose key has the same language as
 * the ServiceLocator locale. If none matches, the first translation is used.
 */
package tv.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.RowPresenter
import com.alrelio.raltetro.R
import app.leanback.rows.SectionRow as SectionItem
import app.rows.SectionTitleViewHolder
import app.service.ServiceLocator
import java.util.Locale

class SectionHeaderPresenter : RowPresenter() {

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.section_header, parent, false)
        return SectionTitleViewHolder(view)
    }

    override fun onBindRowViewHolder(vh: RowPresenter.ViewHolder, item: Any) {
        // Any other row type fails here rather than showing an empty header.
        if (item !is SectionItem) throw RuntimeException("HeaderRowPresenter only support data items of type ${SectionItem::class.java.name}")

        val sectionTitleViewHolder = vh as? SectionTitleViewHolder
        val sectionTitle = sectionTitleViewHolder?.sectionTitle

        sectionTitle?.let {
            // With no titles the text becomes null. For example, a de_DE locale matches the key
            // "de", since only languages are compared.
            it.text = item.section.titles?.let { titles ->
                val locale = ServiceLocator[it.context].locale
                titles.firstOrNull { translation ->
                    locale.language == Locale(translation.key ?: "").language
                }?.value ?: titles.firstOrNull()?.value
            }
        }
    }
}
