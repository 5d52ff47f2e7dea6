/*
 * Six static hooks that each take a lifecycle observer and its owner. Every one of them returns at
 * once without reading its arguments, so calling any of them, in any order, has no effect.
 */
package androidx.lifecycle

object c_2 {

    @JvmStatic
    fun a(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {
        // intentionally empty
    }

    @JvmStatic
    fun b(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {
        // intentionally empty
    }

    @JvmStatic
    fun c(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {
        // intentionally empty
    }

    @JvmStatic
    fun d(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {
        // intentionally empty
    }

    @JvmStatic
    fun e(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {
        // intentionally empty
    }

    @JvmStatic
    fun f(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {
        // intentionally empty
    }
}
