/*
 * Suspend lambda that works out which cast route device, if any, is active and whether the owning
 * activity may use it. Cast is used only when the app config does not disable it. invokeSuspend
 * reaches the selected MediaRouter route through the shared CastContext and a connected cast
 * session, wraps that route with DeviceFactory.createDevice, and returns a Pair of the device (or
 * null) and a selectable flag. Both activity references come from the constructor and are copied
 * into each new instance that create builds.
 */
package app.gaming.ui;

import androidx.mediarouter.media.MediaRouter;

import app.common.CommonAppManager;
import app.device2.DeviceFactory;
import app.device2.DeviceSection;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.gaming.ui.GameStartingBaseActivity$observeAuthorization$2$1", f = "GameStartingBaseActivity.kt", l = {}, m = "invokeSuspend")
public final class ObserveAuthorizationSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GameStartingBaseActivity activity;
    public final GameStartingBaseActivity owner;

    public ObserveAuthorizationSuspendLambda(GameStartingBaseActivity gameStartingBaseActivity,
                                             GameStartingBaseActivity gameStartingBaseActivity2,
                                             kotlin.coroutines.Continuation<? super ObserveAuthorizationSuspendLambda> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = gameStartingBaseActivity;
        this.owner = gameStartingBaseActivity2;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Builds a fresh instance for each run, carrying over both activity references and the
        // given continuation; the first argument is not used.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ObserveAuthorizationSuspendLambda(this.activity, this.owner, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance, then runs its body at once with Unit as the start value.
        return ((ObserveAuthorizationSuspendLambda) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws at once if the value passed in holds a failure, so later steps run only on a
        // successful start.
        kotlin.ResultKt.throwOnFailure(obj);
        // A disabled cast config skips the whole route lookup, leaving selectedRoute null and the
        // result (null, false).
        CommonAppManager appManager = new CommonAppManager(this.activity);
        MediaRouter.RouteInfo selectedRoute = null;
        if (!appManager.getConfig().getCastDisabled()) {
            CommonAppManager appManager2 = new CommonAppManager(this.activity);
            com.google.android.gms.cast.framework.CastContext castContext;
            if (!appManager2.getConfig().getCastDisabled()) {
                // Any exception from CastContext.getSharedInstance is passed to timber.log.Timber.Forest.e and treated as no context,
                // so a failure there does not end the coroutine.
                try {
                    castContext = com.google.android.gms.cast.framework.CastContext.getSharedInstance(this.activity);
                } catch (Exception e) {
                    timber.log.Timber.Forest.e(e);
                    castContext = null;
                }
            } else {
                castContext = null;
            }
            if (castContext != null) {
                com.google.android.gms.cast.framework.SessionManager sessionManager = castContext.getSessionManager();
                if (sessionManager != null) {
                    com.google.android.gms.cast.framework.CastSession session = sessionManager.getCurrentCastSession();
                    if (session != null && session.isConnected()) {
                        // Taken from MediaRouter only when sessionManager.getCurrentCastSession() returns a session
                        // that is connected.
                        selectedRoute = MediaRouter.getInstance(this.activity).getSelectedRoute();
                    }
                }
            }
        }
        // The device stays null whenever no route was found, e.g. when there is no cast session or
        // it is not connected.
        DeviceSection.RouteDevice routeDevice = null;
        if (selectedRoute != null) {
            routeDevice = DeviceFactory.createDevice(selectedRoute);
        }
        // Starts true and is cleared on the first failing check, so true needs all four: a device,
        // a non-null route, a selected route, and owner.isDeviceSelectable agreeing.
        boolean selectable = true;
        MediaRouter.RouteInfo route;
        if (routeDevice == null || (route = routeDevice.getRoute()) == null || !route.isSelected()
                || !this.owner.isDeviceSelectable(routeDevice)) {
            selectable = false;
        }
        // E.g. a connected session whose route is selected and accepted by the owner gives
        // (device, true); no cast context gives (null, false).
        return new kotlin.Pair<>(routeDevice, selectable);
    }
}
