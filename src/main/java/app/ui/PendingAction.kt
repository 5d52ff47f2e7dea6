package app.ui

/** An action kept to be run later. */
fun interface PendingAction {
    fun perform()
}
