/*
 * Describes one playback error as a set of immutable flags and values. Equality, hashing and text
 * are built by hand over all seven constructor properties, and a nested enum lists the error
 * codes.
 */
package app.player2

import app.device2.SessionType

class PlayerErrorData(
    val message: String? = null,
    val geolocation: Boolean = false,
    val disconnection: Boolean = false,
    val maxPlaybackCountReached: Int? = null,
    val subscription: Boolean = false,
    val castNotSupported: SessionType? = null,
    val fatal: Boolean = false,
) {
    /**
     * Two errors are equal only when every property matches, and a null message equals only
     * another null message.
     */
    override fun equals(other: Any?) =
        if (this === other) true
        else {
            other is PlayerErrorData
                    &&
                    message == other.message
                    &&
                    geolocation == other.geolocation
                    &&
                    disconnection == other.disconnection
                    &&
                    maxPlaybackCountReached == other.maxPlaybackCountReached
                    &&
                    subscription == other.subscription
                    &&
                    castNotSupported == other.castNotSupported
                    &&
                    fatal == other.fatal
        }

    /**
     * Starts from the message hash, or 0 when the message is null, then folds the rest as
     * result*31 + hash. A true flag adds 1231 and a false one adds 1237.
     */
    override fun hashCode() = (message?.hashCode() ?: 0).let { result ->
        result * 31 + geolocation.hashCode()
    }.let { result ->
        result * 31 + disconnection.hashCode()
    }.let { result ->
        result * 31 + (maxPlaybackCountReached?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + subscription.hashCode()
    }.let { result ->
        result * 31 + (castNotSupported?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + fatal.hashCode()
    }


    override fun toString(): String {
        // The message is labelled msg in this text, unlike its property name.
        return "PlayerErrorData(" +
                "msg=$message, " +
                "geolocation=$geolocation, " +
                "disconnection=$disconnection, " +
                "maxPlaybackCountReached=$maxPlaybackCountReached, " +
                "subscription=$subscription, " +
                "castNotSupported=$castNotSupported, " +
                "fatal=$fatal" +
                ")"
    }

    /**
     * Each constant carries its own distinct code string, read through code. The class's
     * properties do not refer to this enum, and the constant order differs from the order of the
     * codes.
     */
    enum class ErrorCode(val code: String) {
        ENTITLEMENT_REQUEST("VP002"),
        ENTITLEMENT_NO_SUBSCRIPTION("VP004"),
        MISSING_SUBSCRIBER_ID("VP005"),
        CAST_ERROR("VC001"),
        INTERNAL_ERROR("VS998"),
        LOCATION_METADATA("VP003"),
        STREAM_NOT_SUPPORTED("VS001"),
        STREAM_NOT_FOUND("VS002"),
        DRM_ERROR("VD001"),
        UNKNOWN("VS999"),
        ;
    }
}
