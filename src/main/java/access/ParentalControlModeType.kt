package access

/** The dialog's mode as it travels in the fragment's arguments. */
enum class ParentalControlModeType {
    AccessSettings,
    AccessContent,
    Update,
}
