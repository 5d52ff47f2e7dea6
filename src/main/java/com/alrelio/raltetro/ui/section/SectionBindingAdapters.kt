package com.alrelio.raltetro.ui.section

import androidx.databinding.DataBindingComponent

/**
 * The binding adapters of a section and its header (section2, section_header). The header's
 * "title (count)" text is inlined in SectionHeaderBinding, so the adapter holds no state and one
 * instance serves every binding.
 */
object SectionBindingAdapters

/** The data-binding component hands every section binding the one adapter. */
val DataBindingComponent.sectionBindingAdapter: SectionBindingAdapters get() = SectionBindingAdapters
