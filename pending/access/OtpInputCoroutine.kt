package access

/**
 * A Coroutine capable of sending the OTP cache data to our listeners when the OTP cache
 * passed to the TextField is being changed.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "com.alrelio.raltetro.ui.composecomponents.beltator.view.ComponentsKt\$OtpTextField\$4\$1",
    f = "Components.kt",
    l = [],
    m = "invokeSuspend"
)
class OtpInputCoroutine(
    val onValueChange: kotlin.jvm.functions.Function1<List<Char>, kotlin.Unit>,
    val otpState: h0.k_2,
    val maxLength: Int,
    val onComplete: kotlin.jvm.functions.Function0<kotlin.Unit>,
    completion: ms.d_2<Any?>?
) : os.i_2(2, completion), kotlin.jvm.functions.Function3<Any?, Any?, Any?> {
    override fun create(
        value: Any?,
        completion: ms.d_2<*>
    ): ms.d_2<kotlin.Unit> {
        return OtpInputCoroutine(
            onValueChange = onValueChange,
            otpState = otpState,
            maxLength = maxLength,
            onComplete = onComplete,
            completion = completion as ms.d_2<Any?>
        ) as ms.d_2<kotlin.Unit>
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1, p2 as ms.d_2<*>) as OtpInputCoroutine).invokeSuspend(
            kotlin.Unit
        )
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        hs.s_2.b(`$result`)
        // An empty text gives an empty list and any other length gives one Char per character, in
        // order.
        val chars = otpState.b().b.toString().let { cr ->
            when (cr.length) {
                0 -> emptyList()
                1 -> listOf(cr[0])
                else -> cr.map { it }
            }
        }

        // onValueChange always runs before the completion check, so listeners hold the full value
        // when onComplete fires.
        onValueChange(chars)
        // onComplete fires only when the length equals maxLength exactly. Shorter or longer text
        // never triggers it.
        if (otpState.b().b.length == maxLength)
            onComplete()

        return kotlin.Unit
    }
}
