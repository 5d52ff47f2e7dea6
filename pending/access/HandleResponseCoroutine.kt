package access

import com.alrelio.raltetro.ui.composecomponents.beltator.model.NetworkException

@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "com.alrelio.raltetro.ui.composecomponents.beltator.view.ParentalControlDialogFragmentKt\$handleResponse\$6",
    f = "ParentalControlDialogFragment.kt",
    l = [379],
    m = "invokeSuspend"
)
/**
 * Sends the unknown-error message through the presenter. With a null presenter it completes at
 * once with no output.
 */
class HandleResponseCoroutine(
    val presenter: q0.h2_2?,
    completion: ms.d_2<Any?>?
) : os.i_2(2, completion), kotlin.jvm.functions.Function3<Any?, Any?, Any?> {
    /**
     * 0 means not started and 1 means resumed after q0.h2_2.b. Any other value throws.
     */
    var label = 0

    override fun create(
        value: Any?,
        completion: ms.d_2<*>
    ): ms.d_2<kotlin.Unit> {
        return HandleResponseCoroutine(
            presenter = presenter,
            completion = completion as ms.d_2<Any?>
        ) as ms.d_2<kotlin.Unit>
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1, p2 as ms.d_2<*>) as HandleResponseCoroutine).invokeSuspend(
            kotlin.Unit
        )
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val coroutine_SUSPENDED = ns.a_2.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                hs.s_2.b(`$result`)
                val presenter = this.presenter
                if (presenter != null) {
                    // A null message becomes the empty string, so b always receives a non-null
                    // String.
                    val str = NetworkException.UnknownError(null).message ?: ""
                    // The label is set before the call so that a suspended run resumes in branch 1
                    // and does not send twice.
                    this.label = 1
                    if (q0.h2_2.b(presenter, str, this) === coroutine_SUSPENDED) {
                        return coroutine_SUSPENDED
                    }
                }
            }

            1 -> hs.s_2.b(`$result`)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return kotlin.Unit
    }
}
