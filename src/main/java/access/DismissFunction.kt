package access

/**
 * A callback that dismisses the given dialog fragment when invoked.
 */
class DismissFunction(private val instance: ParentalControlDialogFragment) : () -> Unit {
    override fun invoke() {
        instance.dismiss()
    }
}
