package access

import android.app.Activity
import com.alrelio.raltetro.R

/**
 * A coroutine that shows the common confirmation text through the host state,
 * or an empty text when there is no activity.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "com.alrelio.raltetro.ui.composecomponents.beltator.view.ParentalControlDialogFragmentKt\$handleResponse\$7",
    f = "ParentalControlDialogFragment.kt",
    l = [384],
    m = "invokeSuspend"
)
/**
 * A null presenter ends the coroutine at once without reading the activity.
 */
class ConfirmDialogCoroutine(
    val presenter: q0.h2_2?,
    val activity: Activity?,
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
        return ConfirmDialogCoroutine(
            presenter = presenter,
            activity = activity,
            completion = completion as ms.d_2<Any?>
        ) as ms.d_2<kotlin.Unit>
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1, p2 as ms.d_2<*>) as ConfirmDialogCoroutine).invokeSuspend(
            kotlin.Unit
        )
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        val coroutine_SUSPENDED = ns.a_2.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                hs.s_2.b(`$result`)
                presenter?.let {
                    // The string is read only when the presenter is present. A null activity sends
                    // an empty text.
                    val s = activity?.getString(
                        R.string.s_common_confirmation
                    ) ?: ""
                    // The label is set before the call so that resuming after a suspension
                    // finishes instead of sending again.
                    this.label = 1
                    if (q0.h2_2.b(it, s, this) === coroutine_SUSPENDED) {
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
