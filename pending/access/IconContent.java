package access;

public final class IconContent implements kotlin.jvm.functions.Function3 {
    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final IconContent instance = new IconContent();

    @Override
    public Object invoke(Object composerObject, Object changed) {
        t0.i_2 composer = (t0.i_2) composerObject;
        if ((((Number) changed).intValue() & 3) == 2 && composer.k()) {
            composer.D();
        } else {
            // The color is read from the composer on each pass. The second argument is null here,
            // where CloseIconContent passes "Close".
            q0.t0_2.b(n0.a_2.a(), null, null, ((q0.x_2) composer.K(q0.y_2.a_7)).p, composer, 48, 4);
        }
        return kotlin.Unit.INSTANCE;
    }
}
