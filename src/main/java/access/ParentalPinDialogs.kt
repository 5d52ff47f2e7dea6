package access

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.common.CommonAppManager
import app.contracts.ContextCheck
import app.dialogs.showDialog
import app.launch.IntentGate
import beltator.ParentalControlApi
import beltator.RemoteParentalControlRepositoryImpl
import com.alrelio.raltetro.R
import theme.AppTheme

/**
 * The PIN dialogs: making a PIN with the code the service sent, checking a PIN before content,
 * and the dialog fragment that walks through setting one up.
 */
object ParentalPinDialogs {

    /** Dialog with a field for the received 6-digit code and one for the new 4-digit PIN. */
    @Composable
    fun pinResetDialog(
        modifier: Modifier = Modifier,
        title: String,
        sentPinCodeTitle: String,
        newPinCodeTitle: String,
        buttonTitle: String,
        onDismiss: () -> Unit,
        showError: Boolean,
        enabled: Boolean = true,
        onConfirm: ((String, String) -> Unit)?,
        onResendCode: (() -> Unit)?,
        onCancel: (() -> Unit)? = {},
    ) {
        val sentPinCode = remember { mutableStateOf("") }
        val newPinCode = remember { mutableStateOf("") }
        // Exactly two requesters are created, once.
        val focusRequesters = remember { List(2) { FocusRequester() } }
        Dialog(onDismissRequest = onDismiss) {
            PinCodeDialogSurface(
                isTv = false,
                onDismiss = onDismiss,
                title = title,
                items = focusRequesters,
                message = sentPinCodeTitle,
                hint = newPinCodeTitle,
                buttonLabel = buttonTitle,
                isError = showError,
                onSubmit = { code, pin -> onConfirm?.invoke(code, pin) },
                onCancel = onResendCode ?: onDismiss,
                pinState = sentPinCode,
                confirmPinState = newPinCode,
            )
        }
    }

    /** Same as [pinResetDialog], with a sized content and focus moved once both codes are complete. */
    @Composable
    fun focusedPinResetDialog(
        modifier: Modifier = Modifier,
        title: String,
        sentPinCodeTitle: String,
        newPinCodeTitle: String,
        buttonTitle: String,
        onDismiss: () -> Unit,
        contentWidth: Float,
        showError: Boolean,
        enabled: Boolean = true,
        onConfirm: ((String, String) -> Unit)?,
        onCancel: (() -> Unit)? = {},
    ) {
        val sentPinCode = remember { mutableStateOf("") }
        val newPinCode = remember { mutableStateOf("") }
        // errorShown starts as false and survives recomposition, like the two codes.
        val errorShown = remember { mutableStateOf(false) }
        val focusRequesters = remember { List(2) { FocusRequester() } }
        // This third requester is separate from the two field requesters and goes to the button.
        val focusRequester = remember { FocusRequester() }
        val isPinComplete = sentPinCode.value.length == 6 && newPinCode.value.length == 4
        // The effect is recreated whenever completeness changes.
        LaunchedEffect(isPinComplete) { PinCodeDialogTvEffect(isPinComplete, focusRequester) }
        Dialog(onDismissRequest = onDismiss) {
            BeltaTorContent(
                isCentered = showError,
                spacing = contentWidth,
                title = title,
                items = focusRequesters,
                subtitle = sentPinCodeTitle,
                hint = newPinCodeTitle,
                focusRequester = focusRequester,
                label = buttonTitle,
                enabled = isPinComplete,
                onSubmit = { code, pin -> onConfirm?.invoke(code, pin) },
                onCancel = onCancel ?: {},
                inputState = sentPinCode,
                expandedState = errorShown,
                textState = newPinCode,
            )
        }
    }

    /** Title, PIN input boxes and an optional error message below them. */
    @Composable
    fun pinCodeField(
        title: String,
        pinLength: Int,
        focusRequester: FocusRequester,
        showError: Boolean = false,
        hidePin: Boolean = false,
        textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
        textColor: Color = MaterialTheme.colorScheme.onSurface,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        errorMessage: String?,
        cellSize: Dp = 48.dp,
        titleSpacing: Dp = 10.dp,
        fontSize: TextUnit = 24.sp,
        onFocusChanged: (Boolean) -> Unit = {},
        onPinChanged: ((List<Char>) -> Unit)?,
        onDone: (() -> Unit)?,
    ) {
        // The title, the boxes and the error text use the same 20dp horizontal padding.
        Text(title, Modifier.padding(horizontal = 20.dp), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(titleSpacing))
        pinCodeBoxes(
            Modifier.padding(horizontal = 20.dp), pinLength, focusRequester, showError, hidePin, keyboardOptions,
            textStyle.copy(color = textColor, fontSize = fontSize), cellSize, onFocusChanged, onPinChanged, onDone,
        )
        // With a null errorMessage nothing is added below the boxes, not even the spacers.
        if (errorMessage != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                errorMessage, Modifier.padding(horizontal = 20.dp),
                color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(5.dp))
        }
    }

    /** Prompt dialog with one remembered text input, for checking the PIN on phones. */
    @Composable
    fun pinPromptDialog(
        modifier: Modifier = Modifier,
        title: String?,
        message: String?,
        text: String?,
        color: Long,
        showConfirmButton: Boolean,
        confirmButtonText: String?,
        onConfirm: ((String) -> Unit)?,
        onCancel: (() -> Unit)?,
        onSecondaryAction: (() -> Unit)?,
        onDismiss: () -> Unit,
    ) {
        val input = remember { mutableStateOf("") }
        Dialog(onDismissRequest = onDismiss) {
            BeltaTorMessageDialog(
                isTv = showConfirmButton,
                onDismiss = onCancel ?: onDismiss,
                title = title.orEmpty(),
                message = message,
                buttonText = confirmButtonText.orEmpty(),
                onValueChange = { onConfirm?.invoke(it) },
                hint = text,
                color = color,
                onConfirm = onSecondaryAction ?: {},
                pinState = input,
            )
        }
    }

    /** Same as pinPromptDialog, with a content width, for television. */
    @Composable
    fun sizedPinPromptDialog(
        modifier: Modifier = Modifier,
        title: String?,
        message: String?,
        contentWidth: Float,
        text: String?,
        color: Long,
        showConfirmButton: Boolean,
        confirmButtonText: String?,
        onConfirm: ((String) -> Unit)?,
        onCancel: (() -> Unit)?,
        onDismiss: () -> Unit,
    ) {
        val input = remember { mutableStateOf("") }
        Dialog(onDismissRequest = onDismiss) {
            BeltaTorDialogContent(
                loading = showConfirmButton,
                spacing = contentWidth,
                title = title.orEmpty(),
                message = message.orEmpty(),
                hint = confirmButtonText.orEmpty(),
                onPinEntered = { onConfirm?.invoke(it) },
                subtitle = text,
                precautionaryMessageDuration = color,
                onDismiss = onCancel ?: onDismiss,
                pinState = input,
            )
        }
    }

    /**
     * The PIN check before content, wrapped in the app theme. A right PIN dismisses [dialog] and
     * runs [onDone]; a wrong one shows the service's message and lets the user try again.
     */
    @Composable
    fun parentalControlDialogContent(
        context: ContextCheck?,
        createPin: Boolean,
        parentalControl: ParentalControlApi?,
        dialog: AlertDialog?,
        onDone: (() -> Unit)?,
        activity: FragmentActivity?,
    ) {
        AppTheme(false) {
            ParentalControlDialogBody(createPin, context, parentalControl, dialog, onDone, activity)
        }
    }

    /** Shows the parental control dialog; the mode follows from the kind of [context]. */
    @JvmStatic
    fun showParentalControlDialog(
        activity: FragmentActivity,
        context: ContextCheck?,
        createPin: Boolean,
        onSuccess: () -> Unit,
    ) {
        val fragment = ParentalControlDialogFragment()
        // A null context gives Update, an IntentGate gives AccessSettings, and any other context
        // gives AccessContent.
        val mode = if (context == null) {
            ParentalControlModeType.Update
        } else if (context is IntentGate) {
            ParentalControlModeType.AccessSettings
        } else {
            ParentalControlModeType.AccessContent
        }
        // The mode goes in as the enum value itself, which bundleOf stores as Serializable.
        fragment.arguments = bundleOf(
            "om.alrelio.raltetro.parentalcontrol.parentalControlModeType" to mode,
            "om.alrelio.raltetro.parentalcontrol.createPin" to createPin,
        )
        // The result only says whether a PIN was set up; the caller goes on either way.
        fragment.onResult = { onSuccess() }
        fragment.showDialog(activity)
    }

    /** [showParentalControlDialog] without PIN creation; bit 8 of [mask] selects the default callback. */
    @JvmStatic
    fun showParentalControlDialogDefault(
        activity: FragmentActivity,
        context: ContextCheck?,
        onSuccess: (() -> Unit)?,
        mask: Int,
    ) {
        // When (mask and 8) is set, onSuccess is ignored and may be null. Otherwise a null
        // onSuccess throws NullPointerException at the !!.
        showParentalControlDialog(
            activity, context, false,
            if ((mask and 8) != 0) ({}) else onSuccess!!,
        )
    }
}

/**
 * The body of the PIN check: the phone or television prompt. Each complete PIN goes to the
 * service; while it is checked the prompt shows progress, and a refusal shows its message.
 */
@Composable
private fun ParentalControlDialogBody(
    createPin: Boolean,
    context: ContextCheck?,
    parentalControl: ParentalControlApi?,
    dialog: AlertDialog?,
    onDone: (() -> Unit)?,
    activity: FragmentActivity?,
) {
    val checking = remember { mutableStateOf(false) }
    val isError = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val repository = parentalControl as? RemoteParentalControlRepositoryImpl
    val onPin: (String) -> Unit = remember(repository, dialog, context, activity) {
        val check = if (repository == null || dialog == null || context == null || activity == null) null
            else PinConfirmHandler(scope, repository, dialog, context, activity, { onDone?.invoke() }, checking, isError)
        // A new PIN clears the last refusal while it is checked.
        val onPinEntered: (String) -> Unit = { pin -> isError.value = false; check?.invoke(pin) }
        onPinEntered
    }
    val title = stringResource(R.string.s_pin_code_validate_title)
    val message = stringResource(R.string.s_pin_code_validate_description)
    val error = if (isError.value) stringResource(R.string.s_pin_code_confirmation_error) else null
    // Forgetting the PIN leads to making a new one with a code the service sends.
    val forgotten = {
        activity?.let { ParentalPinDialogs.showParentalControlDialog(it, context, createPin) { onDone?.invoke() } }
        dialog?.dismiss()
        Unit
    }
    val close = { dialog?.dismiss(); Unit }
    if (activity?.let { CommonAppManager(it).config.isTelevision } == true) {
        ParentalPinDialogs.sizedPinPromptDialog(
            title = title, message = message, contentWidth = 300f, text = error, color = 4000L,
            showConfirmButton = checking.value, confirmButtonText = null, onConfirm = onPin,
            onCancel = close, onDismiss = close,
        )
    } else {
        ParentalPinDialogs.pinPromptDialog(
            title = title, message = message, text = error, color = 4000L,
            showConfirmButton = checking.value, confirmButtonText = null, onConfirm = onPin,
            onCancel = close, onSecondaryAction = forgotten, onDismiss = close,
        )
    }
}

/** The info dialog of one stage of the PIN set-up: a text and a button for each of [actions]. */
@Composable
internal fun showPinCodeDialog(
    title: String,
    infoMessage: androidx.compose.ui.text.AnnotatedString,
    actions: List<String>,
    onDismissed: () -> Unit,
    isTv: Boolean,
    isLoading: Boolean,
    isButtonsEnabled: Boolean,
    onClick: (Int) -> Unit,
    onBackPressed: () -> Unit,
    messageReceived: String? = null,
    cancelClicked: () -> Unit = {},
) {
    Dialog(onDismissRequest = onDismissed) {
        Surface(shape = RoundedCornerShape(10.dp)) {
            PinFieldsContent(
                modifier = Modifier,
                title = title,
                label = messageReceived,
                items = actions,
                text = infoMessage,
                onForgot = onBackPressed,
                onAction = cancelClicked,
                onIndexChanged = onClick,
                loading = isLoading,
                showTitleOnly = isTv,
                enabled = isButtonsEnabled,
            )
        }
    }
}

/** A dialog's title with a close button beside it. */
@Composable
internal fun ParentalControlHeader(onClose: () -> Unit, title: String) {
    Row(Modifier.fillMaxWidth().padding(start = 20.dp, top = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
        IconButton(onClick = onClose, content = BeltaTorComposables.closeIconContent)
    }
}

/**
 * The boxes of a code: one cell per character, with the cell at the cursor marked while the
 * field has focus. Each change reaches [onPinChanged]; a full code also calls [onDone].
 */
@Composable
internal fun pinCodeBoxes(
    modifier: Modifier,
    pinLength: Int,
    focusRequester: FocusRequester,
    showError: Boolean,
    hidePin: Boolean,
    keyboardOptions: KeyboardOptions,
    textStyle: TextStyle,
    cellSize: Dp,
    onFocusChanged: (Boolean) -> Unit,
    onPinChanged: ((List<Char>) -> Unit)?,
    onDone: (() -> Unit)?,
) {
    val state = rememberTextFieldState()
    val focused = remember { mutableStateOf(false) }
    LaunchedEffect(state.text) { OtpInputCoroutine({ onPinChanged?.invoke(it) }, state, pinLength, { onDone?.invoke() }) }
    BasicTextField(
        state = state,
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged {
                focused.value = it.isFocused
                onFocusChanged(it.isFocused)
            },
        inputTransformation = indication.maxLength(pinLength),
        keyboardOptions = keyboardOptions.copy(keyboardType = if (hidePin) KeyboardType.NumberPassword else KeyboardType.Number),
        lineLimits = TextFieldLineLimits.SingleLine,
        decorator = OtpCellsLayer(
            state, pinLength, !showError, textStyle, hidePin, cellSize, if (showError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.outline,
            cellSize, 8.dp, focused,
        ),
    )
}

/** A dialog's title, centred. */
@Composable
internal fun showDialogTitle(title: String) {
    Text(title, Modifier.padding(top = 20.dp, start = 20.dp, end = 20.dp), textAlign = TextAlign.Center, style = MaterialTheme.typography.titleLarge)
}
