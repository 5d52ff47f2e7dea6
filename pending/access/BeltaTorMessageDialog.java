package access;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import q0.u2_2;

/**
 * Message dialog with a single PIN input. Unlike PinCodeDialogSurface, it creates its own item
 * instead of receiving one.
 */
public final class BeltaTorMessageDialog implements kotlin.jvm.functions.Function3 {
    public final boolean isTv;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss;
    public final String title;
    public final String message;
    public final String buttonText;
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> onValueChange;
    public final String hint;
    public final long color;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;
    public final t0.e1_2<String> pinState;

    public BeltaTorMessageDialog(boolean isTv, kotlin.jvm.functions.Function0 onDismiss, String title, String message, String buttonText, kotlin.jvm.functions.Function1 onValueChange, String hint, long color, kotlin.jvm.functions.Function0 onConfirm, t0.e1_2 pinState) {
        this.isTv = isTv;
        this.onDismiss = onDismiss;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.onValueChange = onValueChange;
        this.hint = hint;
        this.color = color;
        this.onConfirm = onConfirm;
        this.pinState = pinState;
    }

    @Override
    public Object invoke(Object composerObject, Object changed) {
        t0.i_2 composer = (t0.i_2) composerObject;
        // Nothing changed and the composer may skip: reuse the previous composition
        if ((((Number) changed).intValue() & 3) == 2 && composer.k()) {
            composer.D();
            return kotlin.Unit.INSTANCE;
        }
        // The item is created only on the first composition, when x() returns t0.i_2.a_2.a. It is
        // then reused, so the content lambda keeps one instance across recompositions.
        composer.J(1849434622);
        Object remembered = composer.x();
        if (remembered == t0.i_2.a_2.a) {
            remembered = new k1.a0_2();
            composer.r(remembered);
        }
        final k1.a0_2 item = (k1.a0_2) remembered;
        composer.E();
        // The controller, container color and shape are read on every composition. The controller
        // may be null.
        final SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) composer.K(e2.y1_2.p_3);
        long containerColor = ((q0.x_2) composer.K(q0.y_2.a_7)).p;
        e0.e_2 shape = e0.f_2.a(a3.w.o(zj.g_2.dialog_corner_radius, composer));
        final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm = this.onConfirm;
        final t0.e1_2<String> pinState = this.pinState;
        final boolean isTv = this.isTv;
        final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss = this.onDismiss;
        final String title = this.title;
        final String message = this.message;
        final String buttonText = this.buttonText;
        final kotlin.jvm.functions.Function1<String, kotlin.Unit> onValueChange = this.onValueChange;
        final String hint = this.hint;
        final long color = this.color;
        u2_2.a(f1.i_2.a_2.a, shape, containerColor, 0L, 0.0f, b1.c_2.b(1045313443, new BeltaTorMessageDialogContent(isTv, onDismiss, title, message, item, buttonText, onValueChange, keyboardController, hint, color, onConfirm, pinState), composer), composer, 12582912, 120);
        return kotlin.Unit.INSTANCE;
    }
}
