/*
 * Sealed set of dialog stages; only Confirmation carries data, the code being confirmed.
 */
package access

sealed class ParentalStage {
    data object Completed : ParentalStage()

    data object InfoMessageStep1 : ParentalStage()

    data object CreatePin : ParentalStage()

    data object InfoMessageStep2 : ParentalStage()

    data class Confirmation(val code: String) : ParentalStage()
}
