package app.ui.animation

/**
 * A function which does nothing.
 */
val UnitAction: () -> Unit = {
    // do nothing
}
