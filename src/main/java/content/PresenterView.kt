package content

/** A card's tile view as its card presenter drives it: it finds its views and clears them for reuse. */
interface PresenterView {
    fun initViews()

    fun reset()
}
