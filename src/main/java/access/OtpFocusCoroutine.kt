package access

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * Brings the code field into view, as a whole, when it gains focus.
 */
@OptIn(ExperimentalFoundationApi::class)
suspend fun OtpFocusCoroutine(delayer: BringIntoViewRequester) {
    delayer.bringIntoView()
}
