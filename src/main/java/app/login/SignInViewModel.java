/*
 * Holds the short code sign-in state for the UI: a state flow of the short code data and one of
 * the code response, both seeded from ShortCodeService's cached values, plus a shared flow of
 * string events. Each mutable flow sits beside a read-only view made with asStateFlow or
 * asSharedFlow.
 */
package app.login;

import androidx.lifecycle.ViewModel;

import app.repository.ShortCodeService;

import com.alrelio.raltetro.auth.ShortCodeData;
import com.alrelio.raltetro.auth.ShortCodeResponseData;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SignInViewModel extends ViewModel {
    public final ShortCodeService authRepository;
    public final MutableStateFlow<ShortCodeResponseData> codeFlow;
    public final StateFlow<ShortCodeResponseData> codeState;
    public final MutableSharedFlow<String> events;
    public final SharedFlow<String> eventFlow;
    public final MutableStateFlow<ShortCodeData> statusFlow;
    public final StateFlow<ShortCodeData> statusState;

    public SignInViewModel(ShortCodeService shortCodeService) {
        this.authRepository = shortCodeService;
        MutableStateFlow<ShortCodeData> statusSource = StateFlowKt.MutableStateFlow(ShortCodeService.Companion.getCachedData());
        this.statusFlow = statusSource;
        this.statusState = FlowKt.asStateFlow(statusSource);
        MutableStateFlow<ShortCodeResponseData> codeSource = StateFlowKt.MutableStateFlow(ShortCodeService.Companion.getCachedResponse());
        this.codeFlow = codeSource;
        this.codeState = FlowKt.asStateFlow(codeSource);
        // No replay and no buffer, so a subscriber sees only events emitted after it starts
        // collecting. emit suspends until every current subscriber has taken the value, and with
        // no subscribers the value is dropped.
        MutableSharedFlow<String> eventSource = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.events = eventSource;
        // Events go out through a shared flow, separate from the two state flows.
        this.eventFlow = FlowKt.asSharedFlow(eventSource);
    }
}
