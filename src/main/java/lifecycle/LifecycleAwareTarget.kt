package lifecycle

/** An object that LifecycleStateObserver keeps told whether its lifecycle owner is started. */
interface LifecycleAwareTarget {
    var isStarted: Boolean
}
