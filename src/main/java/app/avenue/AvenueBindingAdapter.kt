package app.avenue

import androidx.databinding.DataBindingComponent

/**
 * The binding adapters of the empty-avenue card (its `home` variable). The card's image load is
 * inlined in ItemCardBinding, so the adapter holds no state and one instance serves every binding.
 */
object AvenueBindingAdapter

/** The data-binding component hands every avenue binding the one adapter. */
val DataBindingComponent.avenueBindingAdapter: AvenueBindingAdapter get() = AvenueBindingAdapter
