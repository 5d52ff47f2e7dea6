package access;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;

import t0.e3_2;

/**
 * Top-level screen body. viewModel and isTv are captured once and passed unchanged into the
 * content lambda on every composition.
 */
public final class BeltaTorScreen implements kotlin.jvm.functions.Function3 {
    public final ParentalControlDialogFragment viewModel;
    public final boolean isTv;

    public BeltaTorScreen(ParentalControlDialogFragment viewModel, boolean isTv) {
        this.viewModel = viewModel;
        this.isTv = isTv;
    }

    @Override
    public Object invoke(Object composerObject, Object changed) {
        t0.i_2 composer = (t0.i_2) composerObject;
        // Nothing changed and the composer may skip: reuse the previous composition
        if ((((Number) changed).intValue() & 3) == 2 && composer.k()) {
            composer.D();
            return kotlin.Unit.INSTANCE;
        }
        final e3_2 collectAsStateWithLifecycle = FlowExtKt.collectAsStateWithLifecycle((vv.a1_2) this.viewModel.getViewModel().uiState, (LifecycleOwner) null, (Lifecycle.State) null, (ms.g_2) null, composer, 0, 7);
        // The host state is created only on the first pass, when x() returns t0.i_2.a_2.a. It is
        // then reused, so one instance survives recompositions and both lambdas below share it.
        composer.J(1849434622);
        Object remembered = composer.x();
        if (remembered == t0.i_2.a_2.a) {
            remembered = new q0.h2_2();
            composer.r(remembered);
        }
        q0.h2_2 hostState = (q0.h2_2) remembered;
        composer.E();
        // The same color value goes into both color positions.
        long color = m1.r_2.f;
        q0.q1_2.a(null, null, null, b1.c_2.b(1268381472, new ComposableSurfaceLambda(hostState), composer), null, 0, color, color, null, b1.c_2.b(-2136859017, new ScreenContentLambda(this.viewModel, hostState, this.isTv, collectAsStateWithLifecycle), composer), composer, 819465216);
        return kotlin.Unit.INSTANCE;
    }
}
