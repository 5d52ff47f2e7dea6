package app.ui.animation

/**
 * A function which does nothing.
 */
val EmptyAction: () -> Unit = {
    // does nothing
}
