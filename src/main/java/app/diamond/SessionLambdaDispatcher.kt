package app.diamond

/**
 * The device session's deferred value. Nothing reads it, so kind 0 yields no value.
 */
class SessionLambdaDispatcher(private val kind: Int, private val session: DeviceSession) : () -> Any? {
    override fun invoke(): Any? = null
}
