package access

/**
 * A Coroutine capable of sending the OTP cache data to our listeners when the OTP cache
 * passed to the TextField is being changed.
 */
@os.e_2(
    c = "com.alrelio.raltetro.ui.composecomponents.beltator.view.ComponentsKt\$OtpTextField\$4\$1",
    f = "Components.kt",
    l = [],
    m = "invokeSuspend"
)
class OtpInputCoroutine(
    val onValueChange: ws.l_2<List<Char>, hs.h0_2>,
    val otpState: h0.k_2,
    val maxLength: Int,
    val onComplete: ws.a_2<hs.h0_2>,
    completion: ms.d_2<Any?>?
) : os.i_2(2, completion), ws.p_2<Any?, Any?, Any?> {
    override fun create(
        value: Any?,
        completion: ms.d_2<*>
    ): ms.d_2<hs.h0_2> {
        return OtpInputCoroutine(
            onValueChange = onValueChange,
            otpState = otpState,
            maxLength = maxLength,
            onComplete = onComplete,
            completion = completion as ms.d_2<Any?>
        ) as ms.d_2<hs.h0_2>
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1, p2 as ms.d_2<*>) as OtpInputCoroutine).invokeSuspend(
            hs.h0_2.a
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

        return hs.h0_2.a
    }
}
