package access

/**
 * Why the PIN dialog is shown: to reach the settings, to reach content, or to change the PIN.
 * createPin says whether a PIN has yet to be made; a change never makes one.
 */
sealed class AccessState {
    abstract val createPin: Boolean

    data class AccessSettings(override val createPin: Boolean) : AccessState()

    data class AccessContent(override val createPin: Boolean) : AccessState()

    data object Update : AccessState() {
        override val createPin: Boolean get() = false
    }
}
