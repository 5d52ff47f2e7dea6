package access;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import java.util.List;

import q0.u2_2;

/**
 * Dialog surface used by both layouts. isTv is not branched on here; it is passed through to the
 * content, which decides.
 */
public final class PinCodeDialogSurface implements kotlin.jvm.functions.Function3 {
    public final boolean isTv;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss;
    public final String title;
    public final List<k1.a0_2> items;
    public final String message;
    public final String hint;
    public final String buttonLabel;
    public final boolean isError;
    public final kotlin.jvm.functions.Function3<String, String, kotlin.Unit> onSubmit;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onCancel;
    public final t0.e1_2<String> pinState;
    public final t0.e1_2<String> confirmPinState;

    public PinCodeDialogSurface(boolean isTv, kotlin.jvm.functions.Function0 onDismiss, String title, List items, String message, String hint, String buttonLabel, boolean isError, kotlin.jvm.functions.Function3 onSubmit, kotlin.jvm.functions.Function0 onCancel, t0.e1_2 pinState, t0.e1_2 confirmPinState) {
        this.isTv = isTv;
        this.onDismiss = onDismiss;
        this.title = title;
        this.items = items;
        this.message = message;
        this.hint = hint;
        this.buttonLabel = buttonLabel;
        this.isError = isError;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.pinState = pinState;
        this.confirmPinState = confirmPinState;
    }

    @Override
    public Object invoke(Object composerObject, Object changed) {
        t0.i_2 composer = (t0.i_2) composerObject;
        // Nothing changed and the composer may skip: reuse the previous composition
        if ((((Number) changed).intValue() & 3) == 2 && composer.k()) {
            composer.D();
            return kotlin.Unit.INSTANCE;
        }
        // The keyboard controller, container color and corner shape are read from the composer on
        // every composition, so changes reach the dialog without rebuilding this object. The
        // controller may be null.
        final SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) composer.K(e2.y1_2.p_3);
        long containerColor = ((q0.x_2) composer.K(q0.y_2.a_7)).p;
        e0.e_2 shape = e0.f_2.a(a3.w.o(zj.g_2.dialog_corner_radius, composer));
        // Fields are copied to final locals before the content lambda is built. The PIN state
        // holders are passed as the same objects, so the fields and the submit action read one
        // shared value.
        final t0.e1_2<String> pinState = this.pinState;
        final t0.e1_2<String> confirmPinState = this.confirmPinState;
        final boolean isTv = this.isTv;
        final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss = this.onDismiss;
        final String title = this.title;
        final List<k1.a0_2> items = this.items;
        final String message = this.message;
        final String hint = this.hint;
        final String buttonLabel = this.buttonLabel;
        final boolean isError = this.isError;
        final kotlin.jvm.functions.Function3<String, String, kotlin.Unit> onSubmit = this.onSubmit;
        final kotlin.jvm.functions.Function0<kotlin.Unit> onCancel = this.onCancel;
        b1.b_2 content = b1.c_2.b(-1888025702, new PinCodeDialogSurfaceContent(isTv, onDismiss, title, items, message, hint, keyboardController, buttonLabel, isError, onSubmit, onCancel, pinState, confirmPinState), composer);
        u2_2.a(f1.i_2.a_2.a, shape, containerColor, 0L, 0.0f, content, composer, 12582912, 120);
        return kotlin.Unit.INSTANCE;
    }
}
