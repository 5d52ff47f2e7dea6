package app.login;

import androidx.lifecycle.ViewModel;

import app.repository.ShortCodeService;

import flow.EventChannel;
import flow.EventChannelFactory;
import flow.MutableValueFlow;
import flow.StateFlowSource;
import flow.TileFullBaseBinding;
import flow.TileModel;

public final class SignInViewModel extends ViewModel {
    public final ShortCodeService authRepository;
    public final MutableValueFlow codeFlow;
    public final TileModel codeState;
    public final EventChannel events;
    public final StateFlowSource eventFlow;
    public final MutableValueFlow statusFlow;
    public final TileModel statusState;

    /**
     * Both state flows start from ShortCodeService's static cached values instead of starting
     * empty.
     */
    public SignInViewModel(ShortCodeService shortCodeService) {
        this.authRepository = shortCodeService;
        MutableValueFlow statusSource = TileFullBaseBinding.mutableOf(ShortCodeService.cachedData);
        this.statusFlow = statusSource;
        // statusState and codeState expose the mutable flows read-only, for observers that must
        // not write.
        this.statusState = TileFullBaseBinding.readOnly(statusSource);
        MutableValueFlow codeSource = TileFullBaseBinding.mutableOf(ShortCodeService.cachedResponse);
        this.codeFlow = codeSource;
        this.codeState = TileFullBaseBinding.readOnly(codeSource);
        EventChannel eventSource = EventChannelFactory.create(7, null);
        this.events = eventSource;
        // Events go out through a channel, separate from the two state flows.
        this.eventFlow = new StateFlowSource(eventSource);
    }
}
