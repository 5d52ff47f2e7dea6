/*
 * Three-argument suspend lambda that combines a device section with a string id. It yields the
 * device only while the id is non-null and null otherwise. Each invoke call builds a new instance
 * to hold the pair, so one instance is never shared between calls.
 */
package app.gaming.ui;

import app.device2.DeviceSection;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.gaming.ui.GameStartingBaseActivity$observeDevice$2", f = "GameStartingBaseActivity.kt", l = {}, m = "invokeSuspend")
public final class ObserveDeviceSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public DeviceSection device;
    public String id;

    public ObserveDeviceSuspendLambda(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        DeviceSection deviceSection = this.device;
        // Gates the device on the id: (device, "abc") gives device, while (device, null) gives
        // null even when device is set.
        return this.id != null ? deviceSection : null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        DeviceSection deviceSection = (DeviceSection) obj;
        String str = (String) obj2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        // Arity 3 matches the three invoke arguments; the fresh instance receives the inputs
        // through its fields before its body runs.
        ObserveDeviceSuspendLambda observeDeviceSuspendLambda = new ObserveDeviceSuspendLambda(3,
                continuation);
        observeDeviceSuspendLambda.device = deviceSection;
        observeDeviceSuspendLambda.id = str;
        return observeDeviceSuspendLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
