/*
 * Timer tick for the short code sign-in screen, run on the timer's thread rather than the UI
 * thread. Each run adds 5000 ms to the fragment's lastActivityTime. It then either posts the
 * expired state to the UI thread, or posts a countdown update and, while the manual button is
 * still hidden and closeIfIdle returns false, launches a fetch of the code response on the IO
 * dispatcher in the view model's scope.
 */
package app.login;

import androidx.lifecycle.ViewModelKt;

import com.alrelio.raltetro.auth.ShortCodeData;

import java.util.TimerTask;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import app.login.ShortCodeDataExpiryKt;
import android.view.View;

public final class ShortCodeTimerTask extends TimerTask {
    public final ShortCodeFragment owner;
    public final ShortCodeData shortCode;

    public ShortCodeTimerTask(ShortCodeFragment shortCodeFragment, ShortCodeData shortCodeData) {
        this.owner = shortCodeFragment;
        this.shortCode = shortCodeData;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        ShortCodeFragment shortCodeFragment = this.owner;
        shortCodeFragment.lastActivityTime += 5000;
        // Whole minutes of accumulated time come from integer division: 119000 ms gives 119 s and
        // then 1 minute.
        long elapsedMinutes = (shortCodeFragment.lastActivityTime / 1000) / 60;
        ShortCodeData shortCodeData = this.shortCode;
        if (ShortCodeDataExpiryKt.isExpired(shortCodeData)) {
            shortCodeFragment.requireActivity().runOnUiThread(new RunnableDispatch(0, shortCodeFragment));
            // closeIfIdle is still called after expiry, but its result is not used because this
            // branch returns anyway.
            ShortCodeFragment.closeIfIdle(shortCodeFragment, this);
            return;
        }
        shortCodeFragment.requireActivity().runOnUiThread(new ShortCodeExpirationTicker(shortCodeFragment, shortCodeData, elapsedMinutes));
        if (!ShortCodeFragment.closeIfIdle(shortCodeFragment, this) && shortCodeFragment.getManualButton().getVisibility() == View.GONE) {
            SignInViewModel viewModel = shortCodeFragment.getViewModel();
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
            CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
            BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new ShortCodeResponseFetcher(viewModel, shortCodeData).invoke(continuation));
        }
    }
}
