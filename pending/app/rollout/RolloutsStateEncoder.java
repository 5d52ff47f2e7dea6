package app.rollout;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;

public final class RolloutsStateEncoder implements ObjectEncoder {
    public static final RolloutsStateEncoder INSTANCE;
    public static final FieldDescriptor assignmentsKey;

    /**
     * Writes the whole assignment list under the single field "assignments". o must be an
     * Assignments and o2 an ObjectEncoderContext, or the casts throw.
     */
    @Override
    public void encode(Object o, Object o2) throws IOException {
        ((ObjectEncoderContext) o2).add(assignmentsKey, ((CrashlyticsReport.Session.Event.RolloutsState) o).getRolloutAssignments());
    }

    static {
        INSTANCE = new RolloutsStateEncoder();
        assignmentsKey = FieldDescriptor.of("assignments");
    }
}
