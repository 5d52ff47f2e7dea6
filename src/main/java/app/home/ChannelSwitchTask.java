/*
 * Timer task that turns the digits typed on the owner activity into a channel switch. It first
 * stops the owner's input timer, then parses enteredDigits as an integer. It picks the first
 * visible channel with that number and launches a ChannelSwitchCoroutine for it in the owner's
 * scope on the main dispatcher.
 */
package app.home;

import java.util.Iterator;
import java.util.TimerTask;

import com.alrelio.raltetro.base.channel.ChannelListManager;
import com.alrelio.raltetro.base.data.model.Channel;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.text.StringsKt;

public final class ChannelSwitchTask extends TimerTask {
    public final BaseActivity3 owner;

    public ChannelSwitchTask(BaseActivity3 baseActivity3) {
        this.owner = baseActivity3;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        Object obj;
        BaseActivity3 baseActivity3 = this.owner;
        baseActivity3.stopInputTimer();
        // toIntOrNull yields null for empty text, non-digits or a value beyond Int range, and then
        // nothing is launched; for "12" the search below looks for channel number 12.
        final Integer number = StringsKt.toIntOrNull(baseActivity3.enteredDigits);
        if (number != null) {
            ChannelListManager.INSTANCE.getClass();
            // First channel whose number matches the entered digits, or null
            Iterator<Channel> it = ChannelListManager.visibleChannels.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                } else {
                    obj = it.next();
                    if (((Channel) obj).getNumber() == number.intValue()) {
                        break;
                    }
                }
            }
            CoroutineScope scope = baseActivity3.scope;
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // When no visible channel matched, the coroutine is still launched and receives a null
            // channel.
            BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChannelSwitchCoroutine(baseActivity3, (Channel) obj, null));
        }
    }
}
