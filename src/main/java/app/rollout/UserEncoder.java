package app.rollout;

import encoding.EncoderContext;
import encoding.FieldKey;
import encoding.ValueEncoder;

import java.io.IOException;

public final class UserEncoder implements ValueEncoder {
    public static final UserEncoder INSTANCE;
    public static final FieldKey identifierKey;

    /**
     * Writes only the identifier, under the field "identifier". The casts throw on other types.
     */
    @Override
    public void encode(Object o, Object o2) throws IOException {
        ((EncoderContext) o2).add(UserEncoder.identifierKey, ((ScheduleUtils.Dialog2.Identity) o).getIdentifier());
    }

    static {
        INSTANCE = new UserEncoder();
        identifierKey = FieldKey.of("identifier");
    }
}
