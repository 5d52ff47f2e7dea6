/*
 * Maps player error types to app error codes through an extension declared inside an object, so
 * callers need it in scope; both DRM types become DRM_ERROR and any other type becomes UNKNOWN.
 */
package app.feed10

import app.player2.PlayerErrorData.ErrorCode
import com.alrelio.player.common.Player2.LanguageLists

object PlayerErrorMapper {
    fun LanguageLists.PlayerErrorType.mapErrorType(): ErrorCode {
        return when (this) {
            LanguageLists.PlayerErrorType.STREAM_NOT_FOUND -> ErrorCode.STREAM_NOT_FOUND
            LanguageLists.PlayerErrorType.STREAM_NOT_SUPPORTED -> ErrorCode.STREAM_NOT_SUPPORTED
            LanguageLists.PlayerErrorType.DRM_ERROR -> ErrorCode.DRM_ERROR
            LanguageLists.PlayerErrorType.DRM_SUBSCRIPTION_NEEDED -> ErrorCode.DRM_ERROR

            else -> ErrorCode.UNKNOWN
        }
    }
}
