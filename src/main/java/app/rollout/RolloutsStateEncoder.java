package app.rollout;

import encoding.EncoderContext;
import encoding.FieldKey;
import encoding.ValueEncoder;

import java.io.IOException;

public final class RolloutsStateEncoder implements ValueEncoder {
    public static final RolloutsStateEncoder INSTANCE;
    public static final FieldKey assignmentsKey;

    /**
     * Writes the whole assignment list under the single field "assignments". o must be an
     * Assignments and o2 an EncoderContext, or the casts throw.
     */
    @Override
    public void encode(Object o, Object o2) throws IOException {
        ((EncoderContext) o2).add(assignmentsKey, ((ScheduleUtils.Dialog2.ResId.Assignments) o).getRolloutAssignments());
    }

    static {
        INSTANCE = new RolloutsStateEncoder();
        assignmentsKey = FieldKey.of("assignments");
    }
}
