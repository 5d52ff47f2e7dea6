package androidx.lifecycle;

public final class k_2 {
    /**
     * Returns the owner's lifecycle and adds nothing.
     */
    public static Lifecycle a(LifecycleRegistryOwner owner) {
        return owner.getLifecycle();
    }
}
