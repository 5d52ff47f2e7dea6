/*
 * Reacts to back stack changes in one of two modes chosen at construction. Mode 0 toggles the
 * owner's content visibility from whether it can go back. Any other mode treats the owner as a
 * sign-in fragment and refocuses its login field.
 */
package app.onboarding;

import androidx.fragment.app.FragmentManager;

import app.login.SignInFragment;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final int mode;
    public final BackStackFragment owner;

    public BackStackListener(BackStackFragment backStackFragment, int mode) {
        this.mode = mode;
        this.owner = backStackFragment;
    }

    @Override
    public final void onBackStackChanged() {
        switch (this.mode) {
            case 0:
                BackStackFragment backStackFragment = this.owner;
                backStackFragment.onContentVisibilityChanged(!backStackFragment.canGoBack());
                break;
            default:
                // Any mode other than 0 requires the owner to be a SignInFragment; otherwise this
                // cast throws ClassCastException.
                SignInFragment signInFragment = (SignInFragment) this.owner;
                // Refocuses only when no child fragments remain, that is, after the last one has
                // been popped.
                if (signInFragment.getChildFragmentManager().getFragments().isEmpty()) {
                    signInFragment.getLoginField().requestFocus();
                    break;
                }
                break;
        }
    }
}
