package app.net.converter

import com.alrelio.common.network.HttpError
import com.alrelio.common.network.Result
import com.alrelio.raltetro.base.network.NtgError

/**
 * Null when the receiver is null, the cause isn't an HttpError, or the body isn't an NtgError.
 */
fun Result.Error?.findNtgError(): NtgError? = when (val cause = this?.exception) {
    is HttpError -> cause.errorBody as? NtgError
    else -> null
}
