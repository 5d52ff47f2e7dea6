package content

/** A card's tile view as its card presenter drives it: it finds its views and clears them for reuse. */
interface PresenterView {
    fun initViews()

    fun reset()

    /** Lets the tile go once its presenter is unbound: it is cleared for reuse. */
    fun release() = reset()

    fun recycle() = reset()
}
