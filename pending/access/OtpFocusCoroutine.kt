package access

/**
 * A coroutine that calls the requester once with no target and waits for it to finish.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "com.alrelio.raltetro.ui.composecomponents.beltator.view.ComponentsKt\$OtpTextField\$6\$1\$1",
    f = "Components.kt",
    l = [253],
    m = "invokeSuspend"
)
class OtpFocusCoroutine(
    val delayer: d0.a_2,
    completion: ms.d_2<Any?>?
) : os.i_2(2, completion), kotlin.jvm.functions.Function3<Any?, Any?, Any?> {
    /**
     * 0 means not started and 1 means resumed after delayer.a. Any other value throws.
     */
    var label = 0

    override fun create(
        value: Any?,
        completion: ms.d_2<*>
    ): ms.d_2<kotlin.Unit> {
        return OtpFocusCoroutine(
            delayer = delayer,
            completion = completion as ms.d_2<Any?>
        ) as ms.d_2<kotlin.Unit>
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1, p2 as ms.d_2<*>) as OtpFocusCoroutine).invokeSuspend(
            kotlin.Unit
        )
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val coroutine_SUSPENDED = ns.a_2.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                hs.s_2.b(`$result`)
                // The label is set before the call so that a resume lands in branch 1 rather than
                // calling the delayer again.
                this.label = 1
                // Null is passed as the only argument besides the continuation.
                if (delayer.a(null, this) === coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED
                }
            }

            1 -> hs.s_2.b(`$result`)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return kotlin.Unit
    }
}
