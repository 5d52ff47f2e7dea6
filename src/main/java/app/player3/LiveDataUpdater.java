/*
 * One Function1 whose behaviour is chosen by kind, with first and second holding the objects that
 * branch needs. Kind 0 takes a Boolean and updates a MediatorLiveData. Any other kind takes an
 * Integer, passes a Boolean derived from it to a callback and then runs an action.
 */
package app.player3;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LiveDataUpdater implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LiveDataUpdater(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.first;
        Object obj3 = this.second;
        switch (i) {
            case 0:
                Boolean playback = (Boolean) obj;
                MediatorLiveData mediatorLiveData = (MediatorLiveData) obj2;
                PlaybackViewModel playbackViewModel = (PlaybackViewModel) obj3;
                // True clears the mediator to null; false copies the view model's selected event
                // as it is at this moment.
                mediatorLiveData.setValue(playback.booleanValue() ? null : playbackViewModel.getSelectedEvent().getValue());
                return Unit.INSTANCE;
            default:
                int intValue = ((Integer) obj).intValue();
                Function1 consumer2 = (Function1) obj2;
                Function0 action = (Function0) obj3;
                // The callback gets true only for 0, so 3 gives false, and it runs before the
                // action.
                consumer2.invoke(Boolean.valueOf(intValue == 0));
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
