package app.common

open class SingletonHolder<out T, in A>(private var creator: ((A) -> T)?) {
    @Volatile private var instance: T? = null

    /** The shared instance, made from [arg] on first use (what the Java binding registry asks for). */
    fun create(arg: A): T = getInstance(arg)

    /**
     * Double-checked locking: the volatile read skips the lock once built, and arg matters only on
     * first creation.
     */
    fun getInstance(arg: A): T {
        val i: T? = instance
        if (i != null) return i

        synchronized(this) {
            val i2: T? = instance
            if (i2 != null) {
                return i2
            } else {
                val f: (A) -> T = creator!!
                val created: T = f(arg)
                instance = created
                // Runs once only, because instance is set first; dropping creator releases it.
                creator = null
                return created
            }
        }
    }
}
