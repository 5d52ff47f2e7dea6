package app.device;

import app.common.SingletonHolder;

import hs.h0_2;

import ws.l_2;

public final class DevicePresenterHolder {
    /**
     * One static factory, shared by every caller, built from DevicePresenterCreator.INSTANCE.
     */
    public static final DevicePresenterFactory presenter = new DevicePresenterFactory(DevicePresenterCreator.INSTANCE);

    public static final class DevicePresenterFactory extends SingletonHolder<DevicePresenterHolder, h0_2> {
        public DevicePresenterFactory(l_2 creator) {
            super(creator);
        }
    }
}
