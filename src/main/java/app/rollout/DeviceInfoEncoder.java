package app.rollout;

import encoding.EncoderContext;
import encoding.FieldKey;
import encoding.ValueEncoder;

import java.io.IOException;

public final class DeviceInfoEncoder implements ValueEncoder {
    public static final DeviceInfoEncoder INSTANCE;
    public static final FieldKey platformKey;
    public static final FieldKey versionKey;
    public static final FieldKey buildVersionKey;
    public static final FieldKey jailbrokenKey;

    @Override
    public void encode(Object o, Object o2) throws IOException {
        // Wrong argument types fail here with ClassCastException before anything is written.
        EncoderContext dialog2 = (EncoderContext)o2;
        ScheduleUtils.Dialog2.DeviceInfo deviceInfo = (ScheduleUtils.Dialog2.DeviceInfo)o;
        // Four fields are written in a fixed order: platform as an int, version and buildVersion
        // as values, and jailbroken as a boolean.
        dialog2.addInt(DeviceInfoEncoder.platformKey, deviceInfo.getPlatform());
        dialog2.add(DeviceInfoEncoder.versionKey, deviceInfo.getVersion());
        dialog2.add(DeviceInfoEncoder.buildVersionKey, deviceInfo.getBuildVersion());
        dialog2.addBoolean(DeviceInfoEncoder.jailbrokenKey, deviceInfo.isJailbroken());
    }

    static {
        // Keys are built once when the class loads and shared by every encode call.
        INSTANCE = new DeviceInfoEncoder();
        platformKey = FieldKey.of("platform");
        versionKey = FieldKey.of("version");
        buildVersionKey = FieldKey.of("buildVersion");
        jailbrokenKey = FieldKey.of("jailbroken");
    }
}
