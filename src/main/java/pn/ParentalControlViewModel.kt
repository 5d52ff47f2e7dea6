/*
 * Drives a parental-control PIN setup flow whose stage, mode, loading flag and last response live
 * in one `StateFlow`. Stages advance InfoMessageStep1 → InfoMessageStep2 → CreatePin →
 * Confirmation or Completed. The two suspend calls raise the loading flag, call the repository on
 * IO, and then publish the response and advance the stage on success.
 */
package pn

import access.AccessState
import access.ParentalControlUiState
import access.ParentalStage
import androidx.lifecycle.ViewModel
import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus
import com.alrelio.raltetro.ui.composecomponents.beltator.model.RequestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import beltator.ParentalControlApi

class ParentalControlViewModel(private val repository: ParentalControlApi) : ViewModel() {

	val mutableState = MutableStateFlow(
        ParentalControlUiState(
			ParentalStage.InfoMessageStep1,
			AccessState.AccessSettings(false),
			false,
			null,
        )
    )

	val state: kotlinx.coroutines.flow.StateFlow<ParentalControlUiState> = mutableState.asStateFlow()

    fun handleNextStage(password: String? = null) = mutableState.update {
        it.copy(
            stage = when (it.stage) {
				ParentalStage.InfoMessageStep1 -> ParentalStage.InfoMessageStep2
				ParentalStage.InfoMessageStep2 -> ParentalStage.CreatePin
				// Only the AccessSettings mode, which is the initial mode, goes through
				// Confirmation, which carries the PIN. A null password becomes an empty string
				// there.
				ParentalStage.CreatePin -> when (it.mode) {
					is AccessState.AccessSettings -> ParentalStage.Confirmation(password ?: "")
					else -> ParentalStage.Completed
				}
				is ParentalStage.Confirmation -> ParentalStage.Completed
				// Completed is terminal, so further calls leave the stage unchanged.
				ParentalStage.Completed -> ParentalStage.Completed
            }
        )
    }

    suspend fun createNewPinCode(pinCodeLabel: String, pinCode: String) {
		mutableState.update { it.copy(isLoading = true, response = null) }

        val response = withContext(Dispatchers.IO) {
            repository.validatePinCode(pinCodeLabel, pinCode)
        }

		// The stage advances only when the result carries content whose PIN result is Success.
		// That happens before loading is cleared, so collectors can see the new stage while
		// `isLoading` is still true.
		if (response is RequestResult.Success.WithContent<*> && (response.data as PinCodeStatus).result == PinCodeStatus.PinCodeResult.Success) {
			handleNextStage(pinCode)
		}
		// Two separate updates, so collectors may observe a state with loading cleared but the
		// response still null.
		mutableState.update { it.copy(isLoading = false) }
		mutableState.update { it.copy(response = response) }
    }

    suspend fun getVerificationCode() {
        mutableState.update { it.copy(isLoading = true, response = null) }

        val response = withContext(Dispatchers.IO) {
            repository.getPinCodeStatus()
        }

        mutableState.update { it.copy(isLoading = false) }
        mutableState.update { it.copy(response = response) }
		// Any `Success` subtype advances here, and only after the response is published.
		if (response is RequestResult.Success) {
			handleNextStage(null)
		}
    }
}
