package access

/**
 * response may be null, holding no RequestResult, while stage and mode are always set.
 */
data class ParentalControlUiState(
    val stage: ParentalStage,
    val mode: AccessState,
    val isLoading: Boolean,
    val response: com.alrelio.raltetro.ui.composecomponents.beltator.model.RequestResult<Any>?
) {
    /** The PIN being confirmed, empty at any other stage. */
    val pinValue: String get() = (stage as? ParentalStage.Confirmation)?.code ?: ""
}
