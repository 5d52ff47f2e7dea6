package app.resources2

/** Transfers told apart by the kind of media that they carry. */
interface TypedTransferListener {
    enum class MediaType { UNDEFINED, VIDEO, AUDIO }
}
