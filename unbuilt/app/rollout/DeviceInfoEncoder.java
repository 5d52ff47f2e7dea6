/*
 * Encodes a Crashlytics session operating-system record into four named fields, platform, version,
 * buildVersion and jailbroken, written to the context in that order. The static block creates the
 * shared INSTANCE and all four descriptors once at class initialization, so encode only reads
 * them.
 */
package app.rollout;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;

public final class DeviceInfoEncoder implements ObjectEncoder {
    public static final DeviceInfoEncoder INSTANCE;
    public static final FieldDescriptor platformKey;
    public static final FieldDescriptor versionKey;
    public static final FieldDescriptor buildVersionKey;
    public static final FieldDescriptor jailbrokenKey;

    @Override
    public void encode(Object o, Object o2) throws IOException {
        ObjectEncoderContext dialog2 = (ObjectEncoderContext)o2;
        CrashlyticsReport.Session.OperatingSystem deviceInfo = (CrashlyticsReport.Session.OperatingSystem)o;
        // platform and jailbroken go through the typed addInt and addBoolean, while version and
        // buildVersion are passed as objects through add.
        dialog2.addInt(DeviceInfoEncoder.platformKey, deviceInfo.getPlatform());
        dialog2.add(DeviceInfoEncoder.versionKey, deviceInfo.getVersion());
        dialog2.add(DeviceInfoEncoder.buildVersionKey, deviceInfo.getBuildVersion());
        dialog2.addBoolean(DeviceInfoEncoder.jailbrokenKey, deviceInfo.isJailbroken());
    }

    static {
        INSTANCE = new DeviceInfoEncoder();
        platformKey = FieldDescriptor.of("platform");
        versionKey = FieldDescriptor.of("version");
        buildVersionKey = FieldDescriptor.of("buildVersion");
        jailbrokenKey = FieldDescriptor.of("jailbroken");
    }
}
