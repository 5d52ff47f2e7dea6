/*
 * Back-stack observer for a home fragment: after each back-stack change it reloads the toolbar
 * logo and then updates the tab layout from the owner's showLogo flag, but only while the owner
 * reports itself as the top visible child. The start and commit callbacks do nothing.
 */
package app.ui.home2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final HomeAvenuesBaseFragment owner;

    public BackStackListener(final HomeAvenuesBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onBackStackChanged() {
        if (owner.isTopVisibleChild()) {
            owner.loadToolbarLogo();
            owner.updateTabLayout(owner.showLogo);
        }
    }

    @Override
    public final void onBackStackChangeStarted(final Fragment fragment, final boolean v) {

    }

    @Override
    public final void onBackStackChangeCommitted(final Fragment fragment, final boolean v) {

    }
}
