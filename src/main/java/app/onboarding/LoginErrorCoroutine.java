/*
 * Coroutine body that runs when onboarding login registration fails. It hides the fragment's
 * content, stops any progress shown by the host activity and shows the error message and details
 * there. create copies the captured fragment and strings into a fresh instance, and invoke runs
 * that copy. invokeSuspend does all the work in a single step and never suspends.
 */
package app.onboarding;

import androidx.fragment.app.FragmentActivity;

import app.content2.HubsView;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.alrelio.raltetro.ui.login.OnBoardingFragment$startLauncherRegistration$1$onError$1", f = "OnBoardingFragment.kt", l = {}, m = "invokeSuspend")
public final class LoginErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingFragment fragment;
    public final String message;
    public final String details;

    public LoginErrorCoroutine(OnboardingFragment onboardingFragment, String message, String details, Continuation<? super LoginErrorCoroutine> continuation) {
        // An arity of 2 matches the two-argument invoke, which takes a coroutine scope and a
        // continuation.
        super(2, (Continuation) continuation);
        this.fragment = onboardingFragment;
        this.message = message;
        this.details = details;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        String str = this.message;
        return (Continuation<Unit>) (Continuation) new LoginErrorCoroutine(this.fragment, str, this.details, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create, so the body runs on a copy rather than
        // on this object.
        return ((LoginErrorCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the UI steps below run only
        // after a successful resume.
        ResultKt.throwOnFailure(result);
        OnboardingFragment onboardingFragment = this.fragment;
        onboardingFragment.setContentVisible(false);
        FragmentActivity activity = onboardingFragment.getActivity();
        // Progress and the message are touched only when the host activity is a HubsView. A
        // detached fragment, whose getActivity is null, or any other host skips them silently.
        HubsView hubsView = activity instanceof HubsView ? (HubsView) activity : null;
        if (hubsView != null) {
            hubsView.hideProgress();
        }
        FragmentActivity activity2 = onboardingFragment.getActivity();
        HubsView hubsView1 = activity2 instanceof HubsView ? (HubsView) activity2 : null;
        if (hubsView1 != null) {
            hubsView1.showMessage(this.message, this.details, true);
        }
        return Unit.INSTANCE;
    }
}
