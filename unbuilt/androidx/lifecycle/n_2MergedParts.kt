/*
 * What the shrinker merged into n_2 from lifecycle's Transformations.switchMap. It names the
 * library's private lambda by its shrunk name, so it stays out of the build while n_2 builds without it.
 */
package androidx.lifecycle

import kotlin.jvm.internal.Ref

class n_2MergedParts(
    @JvmField val b: (Any?) -> Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {

        return when (a) {
            // Tag 0 delegates entirely to Transformations.e with the same ref, mediator and value.
            else -> Transformations.e(
                            b,
                            (c as Ref.ObjectRef<LiveData<Any?>>),
                            (d as MediatorLiveData<Any>),
                            o
            )
        }
    }
}
