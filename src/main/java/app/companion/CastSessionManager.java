/*
 * Sets up the cast side of the companion app. The constructor works out two readiness flags from
 * settings and publishes them on DeviceSection.CastRemoteDevice. It also creates an event stream,
 * exposed as a read-only view, and a Moshi codec. The nested controller binds message and session
 * callbacks to one PlayerViewModel and arms a connect timeout. unregister undoes all of that.
 */
package app.companion;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import app.castsession.MessageCallback;
import app.castsession.SessionListener;
import app.device2.DeviceSection;
import app.dms.session.DmsSettingsManager;
import app.player2.PlayerViewModel;
import app.resources4.Pelritec;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import com.squareup.moshi.Moshi;

public final class CastSessionManager {
    public final Moshi castClient;

    /** The JSON codec of the cast messages. */
    public final Moshi getMoshi() {
        return castClient;
    }
    /**
     * Write side of the event stream; eventState is the read-only view handed to collectors.
     */
    public final MutableSharedFlow events;
    public final kotlinx.coroutines.flow.SharedFlow eventState;

    /**
     * Subclasses supply onConnectTimeout. Call register or start before use, and unregister when
     * done.
     */
    public abstract static class CastSessionController implements SessionListener, MessageCallback {
        /**
         * Each Timer starts its own background thread when it is built, so every controller holds
         * two threads until unregister cancels them.
         */
        public final Timer commandTimer;
        public final Timer connectTimer;
        public final PlayerViewModel sessionManager;

        public CastSessionController(PlayerViewModel playerViewModel) {
            this.sessionManager = playerViewModel;
            this.connectTimer = new Timer("cast_connect");
            this.commandTimer = new Timer("cast_command");
        }

        /**
         * Arms a one-shot 20000 ms timeout, then joins the cast manager's message callbacks and
         * the session listeners. After unregister, both timers are cancelled, so calling register
         * again makes Timer.schedule throw IllegalStateException.
         */
        public final void register() {
            this.connectTimer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    CastSessionController.this.onConnectTimeout();
                }
            }, 20000);
            PlayerViewModel playerViewModel = this.sessionManager;
            java.util.List copyOnWriteArrayList = playerViewModel.getCastManager().getMessageCallbacks();
            // The contains check stops a repeated register from adding this callback twice. Each
            // call still schedules another timeout.
            if (!copyOnWriteArrayList.contains(this)) {
                copyOnWriteArrayList.add(this);
            }
            playerViewModel.addSessionListener(this);
        }

        /**
         * Runs on the cast_connect timer thread 20 s after register, unless unregister has
         * cancelled the timer first.
         */
        public abstract void onConnectTimeout();

        /** Starts listening: the same as {@link #register()}. */
        public final void start() {
            register();
        }

        /**
         * Cancelling the timers also drops any pending timeout. Repeating Timer.cancel has no
         * further effect.
         */
        public final void unregister() {
            this.connectTimer.cancel();
            this.commandTimer.cancel();
            PlayerViewModel playerViewModel = this.sessionManager;
            playerViewModel.removeSessionListener(this);
            playerViewModel.getCastManager().getMessageCallbacks().remove(this);
        }
    }

    public CastSessionManager(Context context) {
        Pelritec pelritec = Pelritec.INSTANCE;
        String rawValue = DmsSettingsManager.Companion.getInstance(context).getRawValue("account.service.pelritec", "localGamingWebpageUrl");
        String companionAppUrl;
        // Both the localGamingWebpageUrl setting and the companion app URL must be non-empty. For
        // example, setting "x" with an empty URL gives false. The && chain skips the URL lookup
        // when the setting is null or empty.
        boolean castReady = rawValue != null && rawValue.length() != 0 && (companionAppUrl = Pelritec.getGamepadCompanionAppUrl(context)) != null && companionAppUrl.length() != 0;
        // This also needs the virtual gamepad to be enabled, so it is never true while castReady
        // is false.
        boolean companionReady = castReady && Pelritec.isVirtualGamepadEnabled(context);
        DeviceSection.CastRemoteDevice.Companion.setCastReady(castReady);
        DeviceSection.CastRemoteDevice.Companion.setCompanionReady(companionReady);
        // The flow has no replay and two buffer slots. When the buffer is full, emit drops the
        // oldest event instead of suspending. So a collector that falls three events behind loses
        // the first of them.
        MutableSharedFlow flow = SharedFlowKt.MutableSharedFlow(0, 2, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
        this.events = flow;
        this.eventState = FlowKt.asSharedFlow(flow);
        Moshi.Builder builder = new Moshi.Builder();
        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection.
        builder.add(new KotlinJsonAdapterFactory());
        this.castClient = builder.build();
    }
}
