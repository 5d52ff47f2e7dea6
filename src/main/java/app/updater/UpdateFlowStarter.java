/*
 * Receives app update info and resumes the update flow, using the stored flow type and the
 * controller's activity. Failures to start the flow are logged and swallowed, and the function
 * always returns Unit.
 */
package app.updater;

import com.alrelio.updater.googleplay.AppUpdateController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.UpdateAvailability;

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
        // The argument must be update info, because the cast is unchecked.
        final AppUpdateInfo info = (AppUpdateInfo) p1;
        // The flow starts only when an update flow is already in progress; any other value returns
        // without action.
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // The options carry only the stored flow type; the controller's update manager
                // runs the flow, and the controller's activity hosts it.
                updater.getAppUpdateManager().startUpdateFlow(info, updater.getActivity(), AppUpdateOptions.defaultOptions(flowType));
            }
            catch (Exception exc) {
                timber.log.Timber.Forest.e(exc, "Failed to start UpdateFlow");
            }
        }
        return Unit.INSTANCE;
    }
}
