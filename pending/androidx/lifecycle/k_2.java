package androidx.lifecycle;

public final class k_2 {
    /**
     * Returns the owner's lifecycle through getLifecycle_2 and adds nothing.
     */
    public static Lifecycle a(LifecycleRegistryOwner owner) {
        return owner.getLifecycle_2();
    }
}
