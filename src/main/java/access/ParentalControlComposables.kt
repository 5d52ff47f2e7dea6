/*
 * Builds a boxed PIN input and its buttons. textField keeps the typed text in its own remembered
 * field state, filters and caps it, and draws one maskedCharacter box per allowed position. Each
 * text change is reported through onValueChanged, and reaching maxLength also calls onImeAction,
 * the same callback the keyboard action uses. titleButton and QIconText track their own focus and
 * change colors while focused.
 */
@file:OptIn(ExperimentalFoundationApi::class)
@file:JvmName("ParentalControlComposables")

package access

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.byValue
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

// Input filter used by textField when restrictInput is set
val indication: InputTransformation = InputTransformation.byValue { _, proposed ->
    proposed.filter { it.isDigit() }
}

/**
 * Pill-shaped button with a 50 percent corner radius; while focused it swaps the primary container
 * and content colors for the secondary ones, and other colors keep their defaults.
 */
@Composable
fun titleButton(
    title: String,
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    var isFocused by remember { mutableStateOf(false) }
    val colors = ButtonDefaults.buttonColors()
    Button(
        onClick = onClick,
        modifier = modifier.onFocusChanged { isFocused = it.isFocused },
        enabled = enabled,
        shape = RoundedCornerShape(percent = 50),
        colors = colors.copy(
            containerColor = if (isFocused) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.primary,
            contentColor = if (isFocused) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onPrimary
        )
    ) { Text(text = title) }
}

/**
 * With secure set, '7' fails takeUnless and becomes a bullet, while the blank slot ' ' stays
 * blank; with secure unset every character is shown as is.
 */
@JvmName("maskedCharacter")
@Composable
fun maskedCharacter(
    character: Char,
    isFocused: Boolean,
    secure: Boolean,
    textStyle: TextStyle,
    backgroundColor: Color,
    height: Dp,
    fontSize: TextUnit,
    borderWidth: Dp,
    borderShape: Dp
) {
    // Secure fields show a bullet for every character except a blank slot
    val maskedCharacter = character.takeUnless {
        (secure && (character != ' '))
    } ?: '\u2022'
    // Each box is a square with side height, and border and background share one rounded shape;
    // the border turns secondary when this slot is the focused one.
    val modifier = Modifier
        .size(height)
        .border(
            width = borderWidth,
            color = if (isFocused) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.outline,
            shape = RoundedCornerShape(size = borderShape)
        )
        .background(
            color = backgroundColor,
            shape = RoundedCornerShape(size = borderShape)
        )
    Box(modifier = modifier) {
        // A bullet is drawn at 1.2 times fontSize, so 20 sp becomes 24 sp; any other character
        // keeps fontSize.
        Text(
            text = maskedCharacter.toString(),
            modifier = Modifier.align(Alignment.Center),
            style = textStyle.copy(
                fontSize = if (maskedCharacter == '\u2022') fontSize * 1.2f else fontSize
            )
        )
    }
}

@JvmName("textField")
@Composable
fun textField(
    modifier: Modifier,
    maxLength: Int,
    focusRequester: FocusRequester,
    secure: Boolean,
    restrictInput: Boolean,
    keyboardOptions: KeyboardOptions,
    textStyle: TextStyle,
    backgroundColor: Color,
    height: Dp,
    fontSize: TextUnit,
    borderWidth: Dp,
    borderShape: Dp,
    onFocusChanged: (Boolean) -> Unit,
    onValueChanged: (String) -> Unit,
    onImeAction: () -> Unit
) {
    // The text state lives inside this composable, so callers see the text only through
    // onValueChanged.
    val state = rememberTextFieldState()
    val relocationRequester = remember { BringIntoViewRequester() }
    var hasFocus by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Keyed on the text, so it reruns after each change and on first composition, which reports
    // the empty string; when the length reaches maxLength, e.g. the fourth digit of a four-long
    // field, onImeAction runs as if Done were pressed.
    LaunchedEffect(key1 = state.text) {
        onValueChanged(state.text.toString())
        if (state.text.length == maxLength) {
            onImeAction()
        }
    }
    // On gaining focus the field asks its parents to bring it into view; this is launched in the
    // remembered scope because bringIntoView suspends.
    val fieldModifier = modifier
        .fillMaxWidth()
        .bringIntoViewRequester(relocationRequester)
        .focusRequester(focusRequester)
        .onFocusChanged { focusState ->
            hasFocus = focusState.isFocused
            onFocusChanged(focusState.isFocused)
            if (focusState.isFocused) {
                scope.launch { relocationRequester.bringIntoView() }
            }
        }
    // Both branches cap the text at maxLength; with restrictInput, non-digits are dropped first,
    // so pasting "12a34" into a four-long field gives "1234".
    val inputTransformation = if (restrictInput) {
        indication.maxLength(maxLength)
    } else {
        InputTransformation.maxLength(maxLength)
    }
    // keyboardType is always set to NumberPassword, whatever the caller passed in keyboardOptions.
    BasicTextField(
        state = state,
        modifier = fieldModifier,
        inputTransformation = inputTransformation,
        keyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.NumberPassword),
        onKeyboardAction = KeyboardActionHandler { onImeAction() },
        lineLimits = TextFieldLineLimits.SingleLine,
        decorator = { _ ->
            // One box per allowed character; the box after the last typed one is highlighted
            Row {
                // index == state.text.length marks the next empty slot: with two digits typed in
                // four boxes, box 2 counting from zero is highlighted; once all four are filled no
                // box matches.
                repeat(maxLength) { index ->
                    maskedCharacter(
                        character = state.text.getOrElse(index) { ' ' },
                        isFocused = hasFocus && index == state.text.length,
                        secure = secure,
                        textStyle = textStyle,
                        backgroundColor = backgroundColor,
                        height = height,
                        fontSize = fontSize,
                        borderWidth = borderWidth,
                        borderShape = borderShape
                    )
                }
            }
        }
    )
}

/**
 * Exported to Java as verificationButton. Focused, it uses secondary button colors and drops the
 * underline; unfocused, it uses text-button colors with underlined text, colored by color, red
 * unless given.
 */
@JvmName("verificationButton")
@Composable
fun QIconText(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    text: String,
    color: Color = Color.Red,
    onVerification: () -> Unit
) {
    var isFocused by remember { mutableStateOf(false) }
    val colors = if (isFocused) {
        val buttonColors = ButtonDefaults.buttonColors()
        buttonColors.copy(
            containerColor = MaterialTheme.colorScheme.secondary,
            contentColor = MaterialTheme.colorScheme.onSecondary
        )
    } else {
        ButtonDefaults.textButtonColors()
    }
    TextButton(
        onClick = onVerification,
        modifier = modifier
            .onFocusChanged { isFocused = it.isFocused }
            .padding(vertical = 10.dp),
        enabled = enabled,
        colors = colors
    ) {
        Text(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(textDecoration = if (isFocused) TextDecoration.None else TextDecoration.Underline)
                ) {
                    append(text)
                }
            },
            color = color
        )
    }
}
