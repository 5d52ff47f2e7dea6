package access

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.contracts.ContextCheck
import defaults.DefaultSuccessAction
import dialogs.showDialog
import focusactions.DefaultFocusChangeAction
import app.launch.IntentGate
import beltator.ParentalControlApi
import pinactions.FocusedResetPinDefaultAction
import pinactions.ResetPinDefaultAction
import androidx.compose.material3.Typography as g3_2
import q0.h3_2
import q0.z2_2
import results.SuccessResultCallback
import theme.appTheme

/**
 * PIN dialogs written directly against the composer: each one computes its change flags,
 * skips when nothing changed and registers a restart lambda for recomposition.
 */
@Suppress("UNCHECKED_CAST")
object ParentalPinDialogs {

    /** Dialog with a field for the received 6-digit code and one for the new 4-digit PIN. */
    @JvmStatic
    fun pinResetDialog(
        modifier: f1.i_2?,
        title: String,
        sentPinCodeTitle: String,
        newPinCodeTitle: String,
        buttonTitle: String,
        onDismiss: () -> Unit,
        showError: Boolean,
        enabled: Boolean,
        onConfirm: ((String, String) -> Unit)?,
        onResendCode: (() -> Unit)?,
        onCancel: (() -> Unit)?,
        parentComposer: t0.i_2,
        changed: Int,
        changed1: Int,
    ) {
        val composer = parentComposer.j(-955351284)
        // Each parameter owns a two-bit slot in dirty, three bits apart. The higher bit is set
        // when the composer reports a new value, the lower bit when it does not, and both bits
        // mean the value is fixed. A slot that is already nonzero in changed is taken from the
        // caller and not compared again.
        var dirty = changed or 6
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.I(title)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.I(sentPinCodeTitle)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.I(newPinCodeTitle)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.I(buttonTitle)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.z(onDismiss)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.a(showError)) 1048576 else 524288)
        }
        // Slots that are not compared here get both bits set, so they never block a skip.
        dirty = dirty or 0x36c00000
        var dirty1 = changed1 or 6
        if ((changed1 and 0x30) == 0) {
            dirty1 = dirty1 or (if (composer.z(onConfirm)) 32 else 16)
        }
        if ((changed1 and 0x180) == 0) {
            dirty1 = dirty1 or (if (composer.z(onResendCode)) 256 else 128)
        }
        dirty1 = dirty1 or 0xc00
        val contentModifier: f1.i_2?
        val cancelAction: (() -> Unit)?
        val restartEnabled: Boolean
        // 0x12492493 selects bit 0 and the low bit of every slot, and 306783378 is 0x12492492. The
        // body is skipped only when bit 0 is clear, every slot has its low bit set, and
        // composer.k() holds.
        if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x493) == 1170 && composer.k()) {
            composer.D()
            contentModifier = modifier
            cancelAction = onCancel
            restartEnabled = enabled
        } else {
            // All remembered values below share group key 1849434622, so only the order they are
            // read in tells them apart. Reordering these blocks, or making one of them
            // conditional, would hand a block another block's stored object.
            composer.J(1849434622)
            var cancelSlot = composer.x()
            // A slot equal to this sentinel has never been written. The value is created once and
            // stored with composer.r, and later passes reuse it.
            val empty = t0.i_2.a_2.a
            if (cancelSlot === empty) {
                cancelSlot = ResetPinDefaultAction(3)
                composer.r(cancelSlot)
            }
            cancelAction = cancelSlot as () -> Unit
            composer.T(false)
            composer.J(1849434622)
            var sentPinCodeSlot = composer.x()
            if (sentPinCodeSlot === empty) {
                sentPinCodeSlot = bu.b_2.j("")
                composer.r(sentPinCodeSlot)
            }
            val sentPinCode = sentPinCodeSlot as t0.e1_2
            composer.T(false)
            composer.J(1849434622)
            var newPinCodeSlot = composer.x()
            if (newPinCodeSlot === empty) {
                newPinCodeSlot = bu.b_2.j("")
                composer.r(newPinCodeSlot)
            }
            val newPinCode = newPinCodeSlot as t0.e1_2
            composer.T(false)
            composer.J(1849434622)
            var focusRequestersSlot = composer.x()
            // Exactly two requesters are created, once. The content receives the same list on
            // every pass.
            if (focusRequestersSlot === empty) {
                val requesters = ArrayList<k1.a0_2>(2)
                focusRequestersSlot = requesters
                for (index in 0 until 2) {
                    requesters.add(k1.a0_2())
                }
                composer.r(focusRequestersSlot)
            }
            val focusRequesters = focusRequestersSlot as List<k1.a0_2>
            composer.T(false)
            // Only lengths are checked, not that the characters are digits. "123456" with "1234"
            // is complete; "123456" with "123", or any code of 7 characters, is not.
            val isPinComplete = (sentPinCode.value as String).length == 6 && (newPinCode.value as String).length == 4
            // ((dirty shr 15) and 0xe) moves onDismiss's slot from bits 16–18 into the callee's
            // first slot: 131072 shr 15 = 4 and 65536 shr 15 = 2. 0x180 marks the third argument,
            // the content lambda, as fixed.
            e3.i_2.a(
                onDismiss, null,
                b1.c_2.b(
                    -283741035,
                    PinResetDialogContent(
                        showError, onResendCode, title, focusRequesters, sentPinCodeTitle, newPinCodeTitle,
                        buttonTitle, isPinComplete, onConfirm, cancelAction, sentPinCode, newPinCode,
                    ),
                    composer,
                ),
                composer, ((dirty shr 15) and 0xe) or 0x180,
            )
            contentModifier = f1.i_2.a_2.a
            restartEnabled = true
        }
        // When composer.V() returns null, no restart is registered. The restart receives the
        // values this pass settled on and the caller's original changed masks rather than dirty,
        // so it redoes its own comparisons.
        val scope = composer.V()
        if (scope != null) {
            scope.d = PinResetDialogRestart(
                contentModifier, title, sentPinCodeTitle, newPinCodeTitle, buttonTitle, onDismiss, showError,
                restartEnabled, onConfirm, onResendCode, cancelAction, changed, changed1,
            )
        }
    }

    /** Same as [pinResetDialog], with a sized content and focus moved once both codes are complete. */
    @JvmStatic
    fun focusedPinResetDialog(
        modifier: f1.i_2?,
        title: String,
        sentPinCodeTitle: String,
        newPinCodeTitle: String,
        buttonTitle: String,
        onDismiss: () -> Unit,
        contentWidth: Float,
        showError: Boolean,
        enabled: Boolean,
        onConfirm: ((String, String) -> Unit)?,
        onCancel: (() -> Unit)?,
        parentComposer: t0.i_2,
        changed: Int,
        changed1: Int,
    ) {
        val composer = parentComposer.j(1524822892)
        var dirty = changed or 6
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.I(title)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.I(sentPinCodeTitle)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.I(newPinCodeTitle)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.I(buttonTitle)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.z(onDismiss)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.b(contentWidth)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.a(showError)) 8388608 else 4194304)
        }
        dirty = dirty or 0x36000000
        // Both of the first two slots of changed1 are marked fixed, so only onConfirm is compared
        // in this mask.
        var dirty1 = changed1 or 0x36
        if ((changed1 and 0x180) == 0) {
            dirty1 = dirty1 or (if (composer.z(onConfirm)) 256 else 128)
        }
        dirty1 = dirty1 or 0xc00
        val contentModifier: f1.i_2?
        val cancelAction: (() -> Unit)?
        val restartEnabled: Boolean
        if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x493) == 1170 && composer.k()) {
            composer.D()
            contentModifier = modifier
            cancelAction = onCancel
            restartEnabled = enabled
        } else {
            composer.J(1849434622)
            var cancelSlot = composer.x()
            val empty = t0.i_2.a_2.a
            if (cancelSlot === empty) {
                cancelSlot = FocusedResetPinDefaultAction(1)
                composer.r(cancelSlot)
            }
            cancelAction = cancelSlot as () -> Unit
            composer.T(false)
            composer.J(1849434622)
            var sentPinCodeSlot = composer.x()
            if (sentPinCodeSlot === empty) {
                sentPinCodeSlot = bu.b_2.j("")
                composer.r(sentPinCodeSlot)
            }
            val sentPinCode = sentPinCodeSlot as t0.e1_2
            composer.T(false)
            composer.J(1849434622)
            var newPinCodeSlot = composer.x()
            if (newPinCodeSlot === empty) {
                newPinCodeSlot = bu.b_2.j("")
                composer.r(newPinCodeSlot)
            }
            val newPinCode = newPinCodeSlot as t0.e1_2
            composer.T(false)
            composer.J(1849434622)
            // errorShown starts as false and survives recomposition, like the two codes.
            var errorShownSlot = composer.x()
            if (errorShownSlot === empty) {
                errorShownSlot = bu.b_2.j(false)
                composer.r(errorShownSlot)
            }
            val errorShown = errorShownSlot as t0.e1_2
            composer.T(false)
            composer.J(1849434622)
            var focusRequestersSlot = composer.x()
            if (focusRequestersSlot === empty) {
                val requesters = ArrayList<k1.a0_2>(2)
                focusRequestersSlot = requesters
                for (index in 0 until 2) {
                    requesters.add(k1.a0_2())
                }
                composer.r(focusRequestersSlot)
            }
            val focusRequesters = focusRequestersSlot as List<k1.a0_2>
            composer.T(false)
            composer.J(1849434622)
            // This third requester is separate from the two field requesters and is handed to the
            // completion effect.
            var focusRequesterSlot = composer.x()
            if (focusRequesterSlot === empty) {
                focusRequesterSlot = k1.a0_2()
                composer.r(focusRequesterSlot)
            }
            val focusRequester = focusRequesterSlot as k1.a0_2
            composer.T(false)
            val isPinComplete = (sentPinCode.value as String).length == 6 && (newPinCode.value as String).length == 4
            // The effect is recreated whenever completeness changes.
            composer.J(-1633490746)
            val completionChanged = composer.a(isPinComplete)
            var effectSlot = composer.x()
            if (completionChanged || effectSlot === empty) {
                effectSlot = PinCompleteFocusEffect(isPinComplete, focusRequester, null)
                composer.r(effectSlot)
            }
            val effect = effectSlot as Function2<*, *, *>
            composer.T(false)
            // isPinComplete is passed as the key alongside the effect remembered above.
            t0.l0_2.e(isPinComplete, composer, effect)
            e3.i_2.a(
                onDismiss, null,
                b1.c_2.b(
                    1947724867,
                    FocusedPinResetDialogContent(
                        showError, contentWidth, title, focusRequesters, sentPinCodeTitle, newPinCodeTitle,
                        focusRequester, buttonTitle, isPinComplete, onConfirm, cancelAction, sentPinCode,
                        errorShown, newPinCode,
                    ),
                    composer,
                ),
                composer, ((dirty shr 15) and 0xe) or 0x180,
            )
            contentModifier = f1.i_2.a_2.a
            restartEnabled = true
        }
        val scope = composer.V()
        if (scope != null) {
            scope.d = FocusedPinResetDialogRestart(
                contentModifier, title, sentPinCodeTitle, newPinCodeTitle, buttonTitle, onDismiss, contentWidth,
                showError, restartEnabled, onConfirm, cancelAction, changed, changed1,
            )
        }
    }

    /** Title, PIN input boxes and an optional error message below them. */
    @JvmStatic
    fun pinCodeField(
        title: String,
        pinLength: Int,
        focusRequester: k1.a0_2,
        showError: Boolean,
        hidePin: Boolean,
        brush: g1.n_2?,
        textStyle: o2.k0_2?,
        textColor: Long,
        keyboardOptions: f0.c1_2?,
        errorMessage: String?,
        cellSize: Float,
        titleSpacing: Float,
        fontSize: Long,
        borderWidth: Float,
        cornerRadius: Float,
        onFocusChanged: ((Boolean) -> Unit)?,
        onPinChanged: ((List<Char>) -> Unit)?,
        onDone: (() -> Unit)?,
        parentComposer: t0.i_2,
        changed: Int,
        changed1: Int,
        defaultMask: Int,
    ) {
        val composer = parentComposer.j(-1084536382)
        // title is compared on every call, whatever changed holds. Its result sits in bits 1–2: 4
        // when changed, 2 when unchanged.
        var dirty = (if (composer.I(title)) 4 else 2) or changed
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.I(focusRequester)) 256 else 128)
        }
        // defaultMask bits: 8 showError, 0x10 hidePin, 0x20 brush, 0x100 keyboardOptions, 0x400
        // cellSize, 0x800 titleSpacing, 0x1000 fontSize, 0x8000 onFocusChanged. A set bit means
        // the argument is ignored in favour of the default, and its slot is marked fixed.
        val showErrorDefault = defaultMask and 8
        if (showErrorDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.a(showError)) 2048 else 1024)
        }
        val hidePinDefault = defaultMask and 0x10
        if (hidePinDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.a(hidePin)) 16384 else 8192)
        }
        val brushDefault = defaultMask and 0x20
        var currentBrush = brush
        if (brushDefault != 0) {
            dirty = dirty or 0x30000
        } else {
            dirty = dirty or (if (composer.z(brush)) 131072 else 65536)
        }
        val keyboardOptionsDefault = defaultMask and 0x100
        // 0x6000000 marks keyboardOptions as fixed. 0x480000 sets the low bits of the textStyle
        // and textColor slots (bits 19 and 22), which are never compared here.
        dirty = if (keyboardOptionsDefault != 0) {
            dirty or 0x6480000
        } else {
            dirty or 0x480000 or (if (composer.I(keyboardOptions)) 67108864 else 33554432)
        }
        dirty = dirty or (if (composer.I(errorMessage)) 536870912 else 268435456)
        val cellSizeDefault = defaultMask and 0x400
        var dirty1 = if (cellSizeDefault != 0) {
            changed1 or 6
        } else if ((changed1 and 6) == 0) {
            changed1 or (if (composer.b(cellSize)) 4 else 2)
        } else {
            changed1
        }
        val titleSpacingDefault = defaultMask and 0x800
        if (titleSpacingDefault != 0) {
            dirty1 = dirty1 or 0x30
        } else if ((changed1 and 0x30) == 0) {
            dirty1 = dirty1 or (if (composer.b(titleSpacing)) 32 else 16)
        }
        val fontSizeDefault = defaultMask and 0x1000
        if (fontSizeDefault != 0) {
            dirty1 = dirty1 or 0x180
        } else if ((changed1 and 0x180) == 0) {
            dirty1 = dirty1 or (if (composer.e(fontSize)) 256 else 128)
        }
        // 0x6c00 marks the borderWidth and cornerRadius slots as fixed; neither is compared.
        dirty1 = dirty1 or 0x6c00
        val onFocusChangedDefault = defaultMask and 0x8000
        if (onFocusChangedDefault != 0) {
            dirty1 = dirty1 or 0x30000
        } else if ((changed1 and 0x30000) == 0) {
            dirty1 = dirty1 or (if (composer.z(onFocusChanged)) 131072 else 65536)
        }
        if ((changed1 and 0x180000) == 0) {
            dirty1 = dirty1 or (if (composer.z(onPinChanged)) 1048576 else 524288)
        }
        if ((changed1 and 0xc00000) == 0) {
            dirty1 = dirty1 or (if (composer.z(onDone)) 8388608 else 4194304)
        }
        val resolvedTextStyle: o2.k0_2?
        val resolvedKeyboardOptions: f0.c1_2?
        val resolvedOnFocusChanged: ((Boolean) -> Unit)?
        var currentShowError = showError
        var currentHidePin = hidePin
        var currentTextColor = textColor
        var currentCellSize = cellSize
        var currentTitleSpacing = titleSpacing
        var currentFontSize = fontSize
        var currentBorderWidth = borderWidth
        var currentCornerRadius = cornerRadius
        // 0x492493 against 4793490 (0x492492) checks bit 0 and the eight slots of dirty1, the same
        // way as the first mask.
        if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x492493) == 4793490 && composer.k()) {
            composer.D()
            resolvedTextStyle = textStyle
            resolvedKeyboardOptions = keyboardOptions
            resolvedOnFocusChanged = onFocusChanged
        } else {
            composer.r0()
            val defaultsDirty: Int
            // When bit 0 of changed is set and composer.a0() is false, the caller's values are
            // kept as passed, including textStyle and textColor, and no defaults apply.
            if ((changed and 1) != 0 && !composer.a0()) {
                composer.D()
                // 0xfe07ffff clears bits 19–24, the textStyle and textColor slots, before the
                // flags are forwarded.
                defaultsDirty = dirty and 0xfe07ffff.toInt()
                resolvedTextStyle = textStyle
                resolvedKeyboardOptions = keyboardOptions
                resolvedOnFocusChanged = onFocusChanged
            } else {
                if (showErrorDefault != 0) {
                    currentShowError = false
                }
                if (hidePinDefault != 0) {
                    currentHidePin = false
                }
                if (brushDefault != 0) {
                    currentBrush = null
                }
                // On this path the textStyle and textColor arguments are not used; both are read
                // through composer.K.
                resolvedTextStyle = (composer.K(h3_2.a_7) as g3_2).k
                currentTextColor = (composer.K(q0.y_2.a_7) as q0.x_2).r
                defaultsDirty = dirty and 0xfe07ffff.toInt()
                resolvedKeyboardOptions = if (keyboardOptionsDefault != 0) f0.c1_2.g else keyboardOptions
                if (cellSizeDefault != 0) {
                    currentCellSize = 48f
                }
                currentTitleSpacing = if (titleSpacingDefault != 0) 10f else currentTitleSpacing
                currentFontSize = if (fontSizeDefault != 0) ne.d_2.x(24) else currentFontSize
                // On this path borderWidth and cornerRadius become 1.5 and 5, regardless of
                // defaultMask.
                currentBorderWidth = 1.5f
                currentCornerRadius = 5f
                if (onFocusChangedDefault != 0) {
                    composer.J(1849434622)
                    var focusChangeSlot = composer.x()
                    if (focusChangeSlot === t0.i_2.a_2.a) {
                        focusChangeSlot = DefaultFocusChangeAction(2)
                        composer.r(focusChangeSlot)
                    }
                    resolvedOnFocusChanged = focusChangeSlot as (Boolean) -> Unit
                    composer.T(false)
                } else {
                    resolvedOnFocusChanged = onFocusChanged
                }
            }
            composer.U()
            val horizontalPadding = 20f
            val modifierCompanion = f1.i_2.a_2.a
            // The title, the boxes and the error text use the same 20f horizontal padding.
            val titleModifier = androidx.compose.foundation.layout.d_2.d(modifierCompanion, horizontalPadding, 0.0f, 2)
            val localTypography = h3_2.a_7
            val titleStyle = (composer.K(localTypography) as g3_2).k
            z2_2.b(
                title, titleModifier, 0L, 0L, null, 0L, z2.h_2(3), 0L, 0, false, 0, 0, titleStyle, composer,
                (defaultsDirty and 0xe) or 0x30, 0, 65020,
            )
            androidx.leanback.transition.c_2.c(
                androidx.compose.foundation.layout.e_2.b(modifierCompanion, currentTitleSpacing), composer,
            )
            // Flags are remapped to pinCodeBoxes' parameter order. 0x36 fixes its first two slots.
            // (defaultsDirty shr 6) and 0x380000 moves keyboardOptions from bits 25–27 to bits
            // 19–21. (dirty1 shl 27) and 0x70000000 moves cellSize from bits 1–3 to bits 28–30, so
            // 4 shl 27 = 0x20000000. The second mask is dirty1 from fontSize onward, shifted down
            // by 6.
            pinCodeBoxes(
                androidx.compose.foundation.layout.d_2.d(modifierCompanion, horizontalPadding, 0.0f, 2), pinLength,
                focusRequester, currentShowError, currentHidePin, currentBrush, resolvedKeyboardOptions,
                resolvedTextStyle, currentTextColor, currentCellSize, currentFontSize, currentBorderWidth,
                currentCornerRadius, resolvedOnFocusChanged, onPinChanged, onDone, composer,
                (defaultsDirty and 0x380) or 0x36 or (defaultsDirty and 0x1c00) or (0xe000 and defaultsDirty) or
                    (0x70000 and defaultsDirty) or ((defaultsDirty shr 6) and 0x380000) or
                    ((dirty1 shl 27) and 0x70000000),
                (dirty1 shr 6) and 0x7fffe,
            )
            // With a null errorMessage nothing is added below the boxes, not even the spacers.
            // With a message, the text sits between an 8f and a 5f spacer.
            if (errorMessage != null) {
                androidx.leanback.transition.c_2.c(androidx.compose.foundation.layout.e_2.b(modifierCompanion, 8f), composer)
                val errorColor = (composer.K(q0.y_2.a_7) as q0.x_2).w
                val errorStyle = (composer.K(localTypography) as g3_2).l
                // (defaultsDirty shr 27) and 0xe brings errorMessage's slot from bits 28–30 down
                // to bits 1–3: 536870912 shr 27 = 4.
                z2_2.b(
                    errorMessage, androidx.compose.foundation.layout.d_2.d(modifierCompanion, horizontalPadding, 0.0f, 2),
                    errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, errorStyle, composer,
                    ((defaultsDirty shr 27) and 0xe) or 0x30, 0, 65528,
                )
                androidx.leanback.transition.c_2.c(androidx.compose.foundation.layout.e_2.b(modifierCompanion, 5f), composer)
            }
        }
        // The restart keeps the original defaultMask, so the same defaults are applied again on
        // that pass.
        val scope = composer.V()
        if (scope != null) {
            scope.d = PinCodeFieldRestart(
                title, pinLength, focusRequester, currentShowError, currentHidePin, currentBrush, resolvedTextStyle,
                currentTextColor, resolvedKeyboardOptions, errorMessage, currentCellSize, currentTitleSpacing,
                currentFontSize, currentBorderWidth, currentCornerRadius, resolvedOnFocusChanged, onPinChanged,
                onDone, changed, changed1, defaultMask,
            )
        }
    }

    /**
     * Prompt dialog with one remembered text input. Every argument except modifier and color is
     * compared on each call, whatever changed holds.
     */
    @JvmStatic
    fun pinPromptDialog(
        modifier: f1.i_2?,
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
        parentComposer: t0.i_2,
        changed: Int,
    ) {
        val composer = parentComposer.j(-2004345451)
        val dirty = changed or 6 or (if (composer.I(title)) 32 else 16) or (if (composer.I(message)) 256 else 128) or
            (if (composer.I(text)) 2048 else 1024) or 0x6000 or
            (if (composer.a(showConfirmButton)) 131072 else 65536) or
            (if (composer.I(confirmButtonText)) 1048576 else 524288) or
            (if (composer.z(onConfirm)) 8388608 else 4194304) or
            (if (composer.z(onCancel)) 67108864 else 33554432) or
            (if (composer.z(onSecondaryAction)) 536870912 else 268435456)
        // onDismiss is the eleventh parameter, so it falls into slot 0 of a second mask: 4 when
        // changed, 2 when unchanged.
        val dirty1 = if (composer.z(onDismiss)) 4 else 2
        val contentModifier: f1.i_2?
        var currentColor = color
        if ((dirty and 0x12492493) == 306783378 && (dirty1 and 3) == 2 && composer.k()) {
            composer.D()
            contentModifier = modifier
        } else {
            // On a full pass the color argument is replaced by m1.r_2.g, and that is the value the
            // restart keeps.
            currentColor = m1.r_2.g
            composer.J(1849434622)
            var inputSlot = composer.x()
            if (inputSlot === t0.i_2.a_2.a) {
                inputSlot = bu.b_2.j("")
                composer.r(inputSlot)
            }
            val input = inputSlot as t0.e1_2
            composer.T(false)
            // (dirty1 and 0xe) forwards onDismiss's slot as the callee's first.
            e3.i_2.a(
                onDismiss, null,
                b1.c_2.b(
                    1200581726,
                    PinPromptDialogContent(
                        showConfirmButton, onCancel, title, message, confirmButtonText, onConfirm, text,
                        currentColor, onSecondaryAction, input,
                    ),
                    composer,
                ),
                composer, (dirty1 and 0xe) or 0x180,
            )
            contentModifier = f1.i_2.a_2.a
        }
        val scope = composer.V()
        if (scope != null) {
            scope.d = PinPromptDialogRestart(
                contentModifier, title, message, text, currentColor, showConfirmButton, confirmButtonText,
                onConfirm, onCancel, onSecondaryAction, onDismiss, changed,
            )
        }
    }

    /**
     * Same as pinPromptDialog, but with a content width and no secondary action. contentWidth
     * takes slot 3, which moves text and every later argument up one slot.
     */
    @JvmStatic
    fun sizedPinPromptDialog(
        modifier: f1.i_2?,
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
        parentComposer: t0.i_2,
        changed: Int,
    ) {
        val composer = parentComposer.j(-1644983043)
        val dirty = changed or 6 or (if (composer.I(title)) 32 else 16) or (if (composer.I(message)) 256 else 128) or
            (if (composer.b(contentWidth)) 2048 else 1024) or (if (composer.I(text)) 16384 else 8192) or 0x30000 or
            (if (composer.a(showConfirmButton)) 1048576 else 524288) or
            (if (composer.I(confirmButtonText)) 8388608 else 4194304) or
            (if (composer.z(onConfirm)) 67108864 else 33554432) or
            (if (composer.z(onCancel)) 536870912 else 268435456)
        val dirty1 = if (composer.z(onDismiss)) 4 else 2
        val contentModifier: f1.i_2?
        var currentColor = color
        if ((dirty and 0x12492493) == 306783378 && (dirty1 and 3) == 2 && composer.k()) {
            composer.D()
            contentModifier = modifier
        } else {
            currentColor = m1.r_2.g
            composer.J(1849434622)
            var inputSlot = composer.x()
            if (inputSlot === t0.i_2.a_2.a) {
                inputSlot = bu.b_2.j("")
                composer.r(inputSlot)
            }
            val input = inputSlot as t0.e1_2
            composer.T(false)
            e3.i_2.a(
                onDismiss, null,
                b1.c_2.b(
                    -708418412,
                    SizedPinPromptDialogContent(
                        showConfirmButton, contentWidth, title, message, confirmButtonText, onConfirm, text,
                        currentColor, onCancel, input,
                    ),
                    composer,
                ),
                composer, (dirty1 and 0xe) or 0x180,
            )
            contentModifier = f1.i_2.a_2.a
        }
        val scope = composer.V()
        if (scope != null) {
            scope.d = SizedPinPromptDialogRestart(
                contentModifier, title, message, contentWidth, text, currentColor, showConfirmButton,
                confirmButtonText, onConfirm, onCancel, onDismiss, changed,
            )
        }
    }

    /**
     * Wraps ParentalControlDialogBody in appTheme, and compares all six arguments on every call.
     */
    @JvmStatic
    fun parentalControlDialogContent(
        context: ContextCheck?,
        createPin: Boolean,
        parentalControl: ParentalControlApi?,
        dialog: AlertDialog?,
        onDone: (() -> Unit)?,
        activity: FragmentActivity?,
        parentComposer: t0.i_2,
        changed: Int,
    ) {
        val composer = parentComposer.j(-1098783476)
        val dirty = changed or (if (composer.I(context)) 4 else 2) or (if (composer.a(createPin)) 32 else 16) or
            (if (composer.I(parentalControl)) 256 else 128) or (if (composer.z(dialog)) 2048 else 1024) or
            (if (composer.z(onDone)) 16384 else 8192) or (if (composer.z(activity)) 131072 else 65536)
        // 0x12493 against 74898 (0x12492): the body is skipped only when bit 0 is clear and all
        // six slots report unchanged.
        if ((dirty and 0x12493) == 74898 && composer.k()) {
            composer.D()
        } else {
            appTheme(
                false,
                b1.c_2.b(
                    -2012365009,
                    ParentalControlDialogBody(createPin, context, parentalControl, dialog, onDone, activity),
                    composer,
                ),
                composer, 48,
            )
        }
        val scope = composer.V()
        if (scope != null) {
            scope.d = ParentalControlDialogContentRestart(
                context, createPin, parentalControl, dialog, onDone, activity, changed,
            )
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
            ParentalControlMode.Update
        } else if (context is IntentGate) {
            ParentalControlMode.AccessSettings
        } else {
            ParentalControlMode.AccessContent
        }
        // The mode goes in as the enum value itself, which bundleOf stores as Serializable.
        fragment.arguments = bundleOf(
            "om.alrelio.raltetro.parentalcontrol.parentalControlModeType" to mode,
            "om.alrelio.raltetro.parentalcontrol.createPin" to createPin,
        )
        fragment.onResult = SuccessResultCallback(3, onSuccess)
        showDialog(fragment, activity)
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
            if ((mask and 8) != 0) DefaultSuccessAction(3) else onSuccess!!,
        )
    }
}
