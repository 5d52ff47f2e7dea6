/*
 * Holds one static DevicePresenterFactory, a SingletonHolder typed on DevicePresenterHolder and
 * Unit, built with DevicePresenterCreator.INSTANCE as its creator function.
 */
package app.device;

import app.common.SingletonHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class DevicePresenterHolder {
    public static final DevicePresenterFactory presenter = new DevicePresenterFactory(DevicePresenterCreator.INSTANCE);

    public static final class DevicePresenterFactory extends SingletonHolder<DevicePresenterHolder, Unit> {
        public DevicePresenterFactory(Function1 creator) {
            super(creator);
        }
    }
}
