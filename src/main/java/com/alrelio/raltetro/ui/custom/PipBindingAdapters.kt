package com.alrelio.raltetro.ui.custom

import androidx.databinding.DataBindingComponent

/**
 * The binding adapters of the picture-in-graphic tile (picture_in_graphic). Its blurred program
 * image load is inlined in FeedItemImageBinding, so the adapter holds no state and one instance
 * serves every binding.
 */
object PipBindingAdapters

/** The data-binding component hands the picture-in-graphic binding the one adapter. */
val DataBindingComponent.tileImageBindingAdapter: PipBindingAdapters get() = PipBindingAdapters
