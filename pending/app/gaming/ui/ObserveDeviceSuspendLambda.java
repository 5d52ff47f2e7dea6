package app.gaming.ui;

import app.device2.DeviceSection;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.gaming.ui.GameStartingBaseActivity$observeDevice$2", f = "GameStartingBaseActivity.kt", l = {}, m = "invokeSuspend")
public final class ObserveDeviceSuspendLambda extends os.i_2 implements ws.q_2 {
    public DeviceSection device;
    public String id;

    public ObserveDeviceSuspendLambda(int i, ms.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ns.a_2 coroutineSingletons = ns.a_2.COROUTINE_SUSPENDED;
        hs.s_2.b(obj);
        DeviceSection deviceSection = this.device;
        // Emits the device only while an id is present; a null id yields null whatever the device.
        return this.id != null ? deviceSection : null;
    }

    @Override
    public final Object m(Object obj, Object obj2, Object obj3) {
        DeviceSection deviceSection = (DeviceSection) obj;
        String str = (String) obj2;
        ms.d_2 continuation = (ms.d_2) obj3;
        // A new instance per call keeps concurrent invocations from sharing the device and id
        // fields.
        ObserveDeviceSuspendLambda observeDeviceSuspendLambda = new ObserveDeviceSuspendLambda(3,
                continuation);
        observeDeviceSuspendLambda.device = deviceSection;
        observeDeviceSuspendLambda.id = str;
        return observeDeviceSuspendLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
