package app.updater;

import com.alrelio.updater.googleplay.AppUpdateController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ne.a_2;
import ne.c_2;

public final class UpdateFlowStarter implements Function1 {
    public final int flowType;
    public final AppUpdateController updater;

    public UpdateFlowStarter(final int flowType, final AppUpdateController updater) {
        this.flowType = flowType;
        this.updater = updater;
    }

    @Override
    public final Object invoke(final Object p1) {
        final int flowType = this.flowType;
        final AppUpdateController updater = this.updater;
        final a_2 info = (a_2) p1;
        // The flow starts only when info.a is exactly 3; any other value returns without action.
        if (info.a == 3) {
            try {
                updater.appUpdateManager.c(info, updater.activity, c_2.c(flowType));
            }
            catch (Exception exc) {
                timber.log.Timber.Forest.f(exc, "Failed to start UpdateFlow");
            }
        }
        return Unit.INSTANCE;
    }
}
