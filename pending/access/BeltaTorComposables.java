package access;

/**
 * Both lambda holders are built once at class load and shared by every caller.
 */
public final class BeltaTorComposables {
    public static final b1.b_2 closeIconContent = new b1.b_2(-224939586, CloseIconContent.instance, false);
    public static final b1.b_2 iconContent = new b1.b_2(-1463023243, IconContent.instance, false);
}
