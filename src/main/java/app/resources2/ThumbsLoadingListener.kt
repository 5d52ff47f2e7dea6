package app.resources2

/** Told by the seek thumbnail provider while the preview player loads its first frame. */
fun interface ThumbsLoadingListener {
    fun setLoadingState(loading: Boolean)
}
