package app.language

import androidx.databinding.DataBindingComponent

/**
 * The binding adapters of a language option row (its `home` variable). The row's icon and title
 * bindings are inlined in FeedItemInfoBinding, so the adapter holds no state and one instance
 * serves every binding.
 */
object LanguageBindingAdapter

/** The data-binding component hands every language row the one adapter. */
val DataBindingComponent.languageBindingAdapter: LanguageBindingAdapter get() = LanguageBindingAdapter
