/*
 * Recomputes a Boolean each time it receives a network status. The target becomes true only when
 * the source LiveData holds a load state that LoginStateManager counts as complete and the status
 * is non-null and connected.
 */
package app.player3;

import androidx.lifecycle.LiveData;

import app.login2.LoadState;
import app.login2.LoginStateManager;
import app.service.AppSettings;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ControlsVisibilityAction implements Function1 {
    public final LiveData source;
    public final CombinedVisibilityLiveData target;

    public ControlsVisibilityAction(CombinedVisibilityLiveData combinedVisibilityLiveData, LiveData liveData) {
        this.target = combinedVisibilityLiveData;
        this.source = liveData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        AppSettings.NetworkStatus networkStatus = (AppSettings.NetworkStatus) obj;
        LiveData liveData = this.source;
        CombinedVisibilityLiveData target = this.target;
        // The source is read for its current value at call time, and a null status short-circuits
        // to false.
        boolean visible = LoginStateManager.INSTANCE.isCompleteState((LoadState) liveData.getValue()) && networkStatus != null && networkStatus.getConnected();
        target.setValue(Boolean.valueOf(visible));
        return Unit.INSTANCE;
    }
}
