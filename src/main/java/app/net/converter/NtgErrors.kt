/*
 * Pulls an NtgError out of a Result.Error only when its exception is an HttpError whose
 * relatedError is one, otherwise null.
 */
package app.net.converter

import app.network.HttpError
import app.network.Result
import com.alrelio.raltetro.base.network.NtgError

fun Result.Error?.findNtgError(): NtgError? = when (val cause = this?.exception) {
    is HttpError -> cause.relatedError as? NtgError
    else -> null
}
