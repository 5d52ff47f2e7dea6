/*
 * Drives the parental PIN setup flow on screen: one composable turns the stage held in a
 * ParentalControlUiState into the matching dialog, and reports each request's answer in a
 * snackbar. The caller owns the flow's state, and user choices go back through nextStage,
 * getVerificationCode, createNewPinCode, onValueChange and finish. The stages run from an intro,
 * through a usage note that requests a verification code, to entering that code with a new PIN,
 * then a confirmation and a completed stage. Each non-null answer in uiState.response restarts one
 * effect, which shows a message through runAfterDelay and, unless a verification code has just
 * been sent, closes the flow four seconds later.
 */
package access

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus
import com.alrelio.raltetro.ui.composecomponents.beltator.model.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alrelio.raltetro.R.string as StringIds

/**
 * Renders a 70% black scrim over the available space with the current stage's dialog on top. A
 * Completed stage renders no dialog, only its effect. Dismissal and back presses in every dialog
 * route to finish.
 */
@Composable
internal fun ParentalPinContent(
    modifier: Modifier,
    dialogState: SnackbarHostState,
    isTv: Boolean,
    uiState: ParentalControlUiState,
    nextStage: () -> Unit,
    getVerificationCode: () -> Unit,
    createNewPinCode: (code: String, pin: String) -> Unit,
    finish: () -> Unit,
    onValueChange: (value: String) -> Unit,
) {
    val response: RequestResult<*>? = uiState.response
    val isLoading = uiState.isLoading
    // Snackbars are launched in this scope, which lives as long as this composable stays in
    // composition, so they outlive the restarts of a single effect.
    val scope = rememberCoroutineScope()
    // Null when the context is not an Activity, in which case every message read through it falls
    // back to an empty string.
    val activity: Activity? = LocalContext.current as? Activity

    Box(modifier = modifier
        .fillMaxSize()
        .background(
            color = Color.Black.copy(alpha = 0.7f))) {
        when (uiState.stage) {
            ParentalStage.InfoMessageStep1 -> {
                // The first button (index 0) moves to the next stage, and the other one ends the
                // flow. Buttons stay disabled whenever uiState.response holds an answer.
                showPinCodeDialog(
                    title = stringResource(StringIds.s_pin_code_validate_title),
                    infoMessage = buildAnnotatedString {
                        append(stringResource(StringIds.s_parental_control_intro_text))
                    },
                    actions = listOf(
                        stringResource(StringIds.s_parental_control_create_pin),
                        stringResource(StringIds.s_common_later)
                    ),
                    onDismissed = finish,
                    isTv = isTv,
                    isLoading = isLoading,
                    isButtonsEnabled = response == null,
                    onClick = { index ->
                        if (index == 0) nextStage()
                        else finish()

                    },
                    onBackPressed = finish,
                )
            }

            ParentalStage.InfoMessageStep2 -> {
                val common_get_code = stringResource(StringIds.s_parental_control_get_code)
                // The only button requests a verification code. cancelClicked is wired to
                // nextStage, which moves on without requesting a code, next to the message meant
                // for a user who already holds one.
                showPinCodeDialog(
                    title = stringResource(StringIds.s_pin_code_validate_title),
                    infoMessage = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            append(stringResource(StringIds.s_parental_control_pin_usage_intro))
                        }
                        // Interpolation happens before trimIndent, which drops the blank first and
                        // last lines. For usages a, b and c the appended text is "\n\n- a\n- b\n-
                        // c", so a blank line separates the bold heading from the dashed list.
                        val usage1 = stringResource(StringIds.s_parental_control_pin_usage_1)
                        val usage2 = stringResource(StringIds.s_parental_control_pin_usage_2)
                        val usage3 = stringResource(StringIds.s_parental_control_pin_usage_3)
                        append(
                            """
                                
                                
                                - $usage1
                                - $usage2
                                - $usage3
                            """.trimIndent()
                        )
                    },
                    actions = listOf(
                        common_get_code
                    ),
                    onDismissed = finish,
                    isTv = isTv,
                    isLoading = isLoading,
                    isButtonsEnabled = response == null,
                    onClick = {
                        getVerificationCode()
                    },
                    onBackPressed = finish,
                    messageReceived = stringResource(StringIds.s_parental_control_pin_setup_already_have_otp),
                    cancelClicked = nextStage
                )
            }

            ParentalStage.CreatePin -> {
                // Both layouts get the same titles and callbacks. createNewPinCode receives the
                // two values typed in the dialog, and the touch dialog also gets onCancel =
                // finish, with onResendCode left null.
                if (isTv) {
                    // Height of the window container, in pixels
                    val containerHeight = with(LocalDensity.current) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
                    ParentalPinDialogs.focusedPinResetDialog(
                        title = stringResource(StringIds.s_parental_control_creating_pin),
                        sentPinCodeTitle = stringResource(StringIds.s_parental_control_enter_verification_code),
                        newPinCodeTitle = stringResource(StringIds.s_parental_control_enter_pin),
                        buttonTitle = stringResource(StringIds.s_common_validate),
                        enabled = false,
                        showError = isLoading,

                        onDismiss = finish,
                        onConfirm = createNewPinCode,
                        contentWidth = containerHeight
                    )
                } else {
                    ParentalPinDialogs.pinResetDialog(
                        title = stringResource(StringIds.s_parental_control_creating_pin),
                        sentPinCodeTitle = stringResource(StringIds.s_parental_control_enter_verification_code),
                        newPinCodeTitle = stringResource(StringIds.s_parental_control_enter_pin),
                        buttonTitle = stringResource(StringIds.s_common_validate),
                        enabled = false,
                        showError = isLoading,
                        onDismiss = finish,
                        onConfirm = createNewPinCode,
                        onResendCode = null,
                        onCancel = finish,
                    )
                }
            }
            is ParentalStage.Confirmation -> {
                // Buttons unlock only once the last response is a Success. The first action calls
                // onValueChange with index.toString(), which in this branch is always "0". Any
                // other action ends the flow.
                showPinCodeDialog(
                    title = stringResource(StringIds.s_common_confirmation),
                    infoMessage = buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                            append(stringResource(StringIds.s_parental_control_pin_created))
                        }
                        append("\n\n")
                        append(stringResource(StringIds.s_parental_control_pin_shared_info))
                        append("\n\n")
                        append(stringResource(StringIds.s_parental_control_setup_now))
                    },
                    actions = listOf(
                        stringResource(StringIds.s_parental_control_manage),
                        stringResource(StringIds.s_common_later)
                    ),
                    onDismissed = finish,
                    isTv = isTv,
                    isLoading = isLoading,
                    isButtonsEnabled = response is RequestResult.Success<*>,
                    onClick = { index ->
                        if (index == 0) {
                            onValueChange(index.toString())
                        } else {
                            finish()
                        }
                    },
                    onBackPressed = finish,
                )

            }
            is ParentalStage.Completed ->{
                // Keyed on Unit, so the effect runs once each time the Completed stage enters
                // composition, not on every recomposition. It passes pinValue on, then shows the
                // next-step message and finishes four seconds later. Leaving the stage before that
                // cancels the wait and the finish, but not the snackbar, because that runs in the
                // remembered scope.
                LaunchedEffect(Unit) {
                    onValueChange(uiState.pinValue)
                    runAfterDelay(
                        activity?.getString(StringIds.s_common_next_step) ?: "",
                        scope,
                        dialogState,
                        finish
                    )
                }
            }
        }

        // Reports the outcome of the last request, then closes the flow
        LaunchedEffect(response) {
            // Equal to the effect's key, because both are read from the same uiState in this
            // composition.
            val result = uiState.response
            // When response changes, the previous run of this effect is cancelled, along with its
            // pending delay and finish. A snackbar it already launched (a refusal's) gives way to this answer's.
            dialogState.currentSnackbarData?.dismiss()
            when (result) {
                is RequestResult.Success -> {
                    // A success that has moved the flow on to CreatePin answers the verification
                    // code request: the user types that code next, so the flow stays open. A
                    // success in any other stage is reported as a created PIN, and ends the flow.
                    val codeSent = uiState.stage is ParentalStage.CreatePin
                    // An answer that refuses the request (a wrong or expired code) shows the service's reason, and the
                    // user tries again.
                    val refusal = ((result as? RequestResult.Success.WithContent<*>)?.data as? PinCodeStatus)
                        ?.takeIf { it.result != PinCodeStatus.PinCodeResult.Success }
                    // The message is chosen in this order: refusal, then code sent, then PIN
                    // created. Example: in CreatePin, a WithContent whose PinCodeStatus result is
                    // not Success shows refusal.text and gets the empty lambda, so the entry
                    // dialog stays open. A plain Success in Confirmation shows the created-PIN
                    // text and finishes after four seconds. The empty lambda is in parentheses so
                    // that the branch yields a function rather than an empty block.
                    runAfterDelay(
                        if (refusal != null) refusal.text else if (codeSent) {
                           activity?.getString(
                                StringIds.s_validation_success
                           ) ?: ""
                        } else {
                            activity?.getString(
                            StringIds.s_parental_control_pin_created
                        ) ?: "" },
                        scope,
                        dialogState,
                        if (codeSent) ({}) else finish
                    )
                }

                is RequestResult.Error -> {
                    // Any error shows its display message and ends the flow four seconds later,
                    // whatever the stage.
                    runAfterDelay(
                        result.getDisplayMessage(),
                        scope,
                        dialogState,
                        finish
                    )
                }
                // No answer yet, or a cleared one. Nothing is shown, but the dismissal above has
                // still closed any earlier snackbar.
                null -> Unit
            }
        }
    }
}

/**
 * Shows [message] in a snackbar launched in [scope], waits four seconds, then calls [onFinish].
 */
internal suspend fun runAfterDelay(
    message: String,
    scope: CoroutineScope,
    dialogState: SnackbarHostState,
    onFinish: () -> Unit,
) {
    // The snackbar is launched rather than awaited, because showSnackbar suspends until it is
    // dismissed. This way the countdown starts when the snackbar appears. The snackbar belongs to
    // scope, so cancelling the caller does not hide it.
    scope.launch {
        dialogState.showSnackbar(
            message,
            duration = SnackbarDuration.Long
        )
    }
    // If the calling coroutine is cancelled during this wait, onFinish is skipped.
    delay(4000)
    onFinish()
}
