package access

import androidx.compose.foundation.text.input.TextFieldState

/**
 * Sends the code typed so far to [onValueChange], one Char per character, each time the field's
 * text changes; a code of exactly [maxLength] characters then calls [onComplete].
 */
suspend fun OtpInputCoroutine(
    onValueChange: (List<Char>) -> Unit,
    otpState: TextFieldState,
    maxLength: Int,
    onComplete: () -> Unit,
) {
    val chars = otpState.text.toList()
    // onValueChange always runs before the completion check, so listeners hold the full value
    // when onComplete fires.
    onValueChange(chars)
    if (otpState.text.length == maxLength) onComplete()
}
