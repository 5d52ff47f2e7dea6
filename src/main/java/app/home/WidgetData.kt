/*
 * Wraps each home-screen widget model in a typed holder that carries display fields already
 * derived from it, and the sealed hierarchy lets callers branch on the widget kind. Section
 * holders come from a factory that picks a localized title and sets flags from the section and its
 * optional preview. Their items are attached later.
 */
package app.home

import com.alrelio.raltetro.base.data.model.Avenue
import com.alrelio.raltetro.base.data.model.PreviewSection
import com.alrelio.raltetro.base.data.model.Search
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.base.data.model.Widget
import com.alrelio.raltetro.base.data.model.WidgetConfig
import app.tile.TileData as SectionItem
import java.util.Locale

sealed class WidgetData<W : Widget> {
    abstract val widget: W

    data class SectionData(
        val title: String?,
        val showMoreButton: Boolean,
        val focusLastChannel: Boolean,
        val preview: WidgetConfig.PreviewConfig?,
        override val widget: Section) : WidgetData<Section>() {

        /**
         * Not set by the factory, so it stays null until assigned from outside.
         */
        var items: List<SectionItem>? = null

        val section: Section get() = widget

        object SectionDataFactory {

            /**
             * Returns null for a null section. The title is the first translation whose language
             * matches the locale's language, else the first translation, else null when titles is
             * null or empty. For example, locale fr_CA picks an entry with lang "fr" over the
             * list's first entry. showMoreButton is true only for merge modes "always" and
             * "ifEnough". focusLastChannel needs a preview whose lastSeen is true.
             */
            fun fromSection(section: Section?, locale: Locale, previewSection: PreviewSection?): SectionData? {
                if (section == null) {
                    return null
                }
                return SectionData(
                    section.titles?.let { translation ->
                        val title = translation
                            .firstOrNull { t -> locale.language == Locale(t.lang.orEmpty())
                                .language }?.value

                        title ?: translation.firstOrNull()?.value
                    },
                    when (section.mergeMode) {
                        "always", "ifEnough" -> true
                        else -> false
                    },
                    previewSection?.lastSeen == true,
                    previewSection?.previewConfig,
                    section
                )
            }
        }
    }

    data class SearchData(val title: String?, override val widget: Search) : WidgetData<Search>()

    data class PreviewSectionData(override val widget: PreviewSection) : WidgetData<PreviewSection>()

    data class AvenueData(
        val hasOnEmptyAvenueConfig: Boolean,
        val title: String?,
        val info: String?,
        val imageUrl: String?,
        val instructions: String?,
        val widgetDataList: List<WidgetData<*>>?,
        override val widget: Avenue
    ) : WidgetData<Avenue>() {

        companion object {
            /**
             * A fixed avenue holding a single search widget, created once and shared through the
             * companion.
             */
            val DEFAULT_AVENUE = Avenue(
                    "_default_tv_search_avenue_",
                    kind = "avenue",
                    version = 2,
                    widgets = listOf(
                            Search("_default_tv_search_section_", version = 2)
                    )
            )
        }
    }
}
