package access;

public final class ContentSlot implements kotlin.jvm.functions.Function3 {
    public final OtpCellsLayer host;
    public final b1.b_2 content;

    public ContentSlot(OtpCellsLayer host, b1.b_2 content, int changed) {
        this.host = host;
        this.content = content;
    }

    /**
     * The changed argument is ignored. content is forwarded to host.Content with the fixed flag
     * value 7.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        this.host.Content(this.content, (t0.i_2) composer, a3.i_2.D(7));
        return kotlin.Unit.INSTANCE;
    }
}
