/*
 * Holds three static values built at class load: a SuspendCallbackSpec for an Int suspend
 * callback, a descriptor, and a ResId.
 */
package app.bridge;

public final class BridgeTypes {
    public static final SuspendCallbackSpec suspendCallbackType = new SuspendCallbackSpec<>(is.o_2.R(new dw.d_2[]{hw.e0_2.a}), "app.cash.zipline.internal.bridge.SuspendCallback<kotlin.Int>");
    public static final hw.d_2 voidDescriptor = ew.a_2.b(hw.e0_2.a).b;
    public static final ResId emptyTypeSet = new ResId(is.o_2.R(new dw.d_2[0]));
}
