package androidx.lifecycle

import kotlin.jvm.internal.Ref

class n_2(
    @JvmField val b: (Any?) -> Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {

        return when (a) {
            // Tag 0 delegates entirely to Transformations.e with the same ref, mediator and value.
            0 -> Transformations.e(
                            b,
                            (c as Ref.ObjectRef<LiveData<Any?>>),
                            (d as MediatorLiveData<Any>),
                            o
            )
            else -> {
                val job = c as e2.KeyboardController?
                val helperText = d as t0.MutableValue<String>
                val quick = o as List<String>
                helperText.setValue(quick.joinToString(""))
                val length = (helperText.value as String).length
                // The callback fires only when the joined text is exactly 4 characters long;
                // ["1","2","3","4"] gives "1234". The controller, if any, is dismissed afterwards.
                if (length == 4) {
                    b.invoke(helperText.value as String)
                    job?.dismiss()
                }
                Unit
            }
        }
    }
}
