package access;

public final class CloseIconContent implements kotlin.jvm.functions.Function3 {
    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final CloseIconContent instance = new CloseIconContent();

    @Override
    public Object invoke(Object composerObject, Object changed) {
        t0.i_2 composer = (t0.i_2) composerObject;
        if ((((Number) changed).intValue() & 3) == 2 && composer.k()) {
            composer.D();
        } else {
            // Passes "Close" and the color 0L, whereas IconContent reads its color from the
            // composer.
            q0.t0_2.b(n0.a_2.a(), "Close", null, 0L, composer, 48, 12);
        }
        return kotlin.Unit.INSTANCE;
    }
}
