package app.rollout;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;

public final class UserEncoder implements ObjectEncoder {
    public static final UserEncoder INSTANCE;
    public static final FieldDescriptor identifierKey;

    /**
     * Writes only the identifier, under the field "identifier". The casts throw on other types.
     */
    @Override
    public void encode(Object o, Object o2) throws IOException {
        ((ObjectEncoderContext) o2).add(UserEncoder.identifierKey, ((CrashlyticsReport.Session.User) o).getIdentifier());
    }

    static {
        INSTANCE = new UserEncoder();
        identifierKey = FieldDescriptor.of("identifier");
    }
}
