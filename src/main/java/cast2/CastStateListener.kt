package cast2

/** Hears that a cast or set-top box session started or ended, so a remote player came or went. */
interface CastStateListener {
    fun onCastStateChanged()
}
