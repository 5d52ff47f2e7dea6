/*
 * Holds the resume state of the suspending unsetDevice call on DeviceRepositoryImpl. On
 * resumption, invokeSuspend saves the result and re-enters clearSelection with this continuation,
 * passing null as its first argument.
 */
package app.companion;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.pelritec.repositories.DeviceRepositoryImpl", f = "DeviceRepositoryImpl.kt", l = {102, 106}, m = "unsetDevice")
public final class UnsetDeviceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final DeviceRepositoryImpl repository;

    public UnsetDeviceContinuation(DeviceRepositoryImpl deviceRepositoryImpl, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = deviceRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets clearSelection see a resumption and continue from the saved
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.clearSelection(null, this);
    }
}
