/*
 * Runnable that does one of two jobs, picked by the action code its constructor sets. Code 0 fills
 * a feed item holder's title and subtitle and rebuilds the item view's content description. Code 1
 * runs a block inside a trace section and reports the outcome twice, as a state posted to LiveData
 * and through a future completer. The generic argument fields are shared by both jobs, so what
 * each one holds depends on which constructor built the task.
 */
package app.content;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.feed10.ProgramDetailsFormatter;
import app.ui.clicks.ViewExtensionsKt;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import kotlin.jvm.functions.Function0;
import androidx.tracing.Trace;
import androidx.work.Operation;
import app.content.TileViews;

public final class AccessibilityTask implements Runnable {
    /**
     * Only the constructors set this: 1 for the traced-block job and 0 for the holder update. run
     * treats any value other than 0 as the traced-block job.
     */
    public final int action;
    public final Object argument;
    public final String text;
    public final Object argument2;
    public final Object argument3;
    public final Object argument4;

    /**
     * Traced-block job: text names the trace section, block is the work, and liveData and
     * completer both receive the outcome.
     */
    public AccessibilityTask(Object tracer, String text, Function0 block, MutableLiveData liveData, CallbackToFutureAdapter.Completer completer) {
        this.action = 1;
        this.argument = tracer;
        this.text = text;
        this.argument2 = block;
        this.argument3 = liveData;
        this.argument4 = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Object argument4 = this.argument4;
        Object argument3 = this.argument3;
        Object argument2 = this.argument2;
        String text = this.text;
        Object argument = this.argument;
        switch (action) {
            case 0:
                {
                    FeedItemViewHolder<?> holder = (FeedItemViewHolder<?>) argument;
                    CharSequence subtitle = (CharSequence) argument2;
                    FeedItemLocationAll location = (FeedItemLocationAll) argument4;
                    CharSequence description = (CharSequence) argument3;
                    TextView titleView = holder.titleView;
                    if (titleView != null) {
                        TileViews.setTextOrHide(titleView, text);
                    }
                    TextView subtitleView = holder.subtitleView;
                    if (subtitleView != null) {
                        TileViews.setTextOrHide(subtitleView, subtitle);
                    }
                    View itemView = holder.getItemView();
                    // The type label is null if the LiveData holds no value yet, and the channel
                    // name is null when no channel matches the location. Both are passed on to the
                    // formatter as they are.
                    String typeLabel = holder.typeLabel.getValue();
                    Channel channel = ProgramDetailsFormatter.findChannelForItem(location);
                    itemView.setContentDescription(ProgramDetailsFormatter.contentDescription(typeLabel, channel != null ? channel.getName() : null, text, description));
                    return;
                }
            default:
                {
                    Function0 block = (Function0) argument2;
                    MutableLiveData liveData = (MutableLiveData) argument3;
                    CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) argument4;
                    // Tracing state is read once, so the endSection in finally pairs with the
                    // beginSection even if tracing is switched on while the block runs.
                    boolean tracing = Trace.isEnabled();
                    try {
                        if (tracing) {
                            Trace.beginSection(text);
                        }
                        try {
                            block.invoke();
                            Operation.State.SUCCESS success = Operation.SUCCESS;
                            // postValue hands the state over to the main thread, so run may
                            // execute on a worker thread. The LiveData is updated first and the
                            // future is completed right after.
                            liveData.postValue(success);
                            completer.set(success);
                        } catch (Throwable throwable) {
                            liveData.postValue(new Operation.State.FAILURE(throwable));
                            completer.setException(throwable);
                        }
                    } finally {
                        if (tracing) {
                            Trace.endSection();
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Holder job: location goes into argument4 and description into argument3, the reverse of the
     * order they are passed in, matching the casts in run's case 0.
     */
    public AccessibilityTask(FeedItemViewHolder<?> holder, String text, CharSequence subtitle, FeedItemLocationAll location, CharSequence description) {
        this.action = 0;
        this.argument = holder;
        this.text = text;
        this.argument2 = subtitle;
        this.argument4 = location;
        this.argument3 = description;
    }
}
