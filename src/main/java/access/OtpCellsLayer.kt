package access

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a code field as one cell per character. The cell at the cursor is marked while the field
 * has focus; with every cell filled the last one stays marked. The inner text field itself is
 * never drawn.
 */
class OtpCellsLayer(
    val cellState: TextFieldState,
    val length: Int,
    val enabled: Boolean,
    val textStyle: TextStyle,
    val secure: Boolean,
    val cellWidth: Dp,
    val cellColor: Color,
    val cellHeight: Dp,
    val cellSpacing: Dp,
    val focusedState: MutableState<Boolean>,
) : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        val text = cellState.text.toString()
        Row(horizontalArrangement = Arrangement.spacedBy(cellSpacing)) {
            for (index in 0 until length) {
                val isActive = focusedState.value &&
                    (cellState.selection.start == index || (text.length == length && index == length - 1))
                maskedCharacter(
                    character = text.getOrElse(index) { ' ' },
                    isFocused = isActive && enabled,
                    secure = secure,
                    textStyle = textStyle,
                    backgroundColor = Color.Transparent,
                    height = cellHeight,
                    fontSize = textStyle.fontSize,
                    borderWidth = 1.5.dp,
                    borderShape = 5.dp,
                )
            }
        }
    }
}
