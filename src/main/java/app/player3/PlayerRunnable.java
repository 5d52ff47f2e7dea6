/*
 * One Runnable that does one of three things chosen by kind, with target cast to the type that
 * branch needs. Kind 0 shows a PlayerActivity2's intro overlays, and kind 1 syncs a progress bar's
 * visibility with its loading state. Any other kind reselects a BrowseFragment's current row.
 */
package app.player3;

import com.alrelio.raltetro.ui.custom.CustomProgressBar;
import com.alrelio.raltetro.ui.player.PlayerActivity2;

import app.ui.clicks.ViewExtensionsKt;
import app.ui.home2.BrowseFragment;

public final class PlayerRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PlayerRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PlayerActivity2 activity = (PlayerActivity2) obj;
                PlayerActivity2.Launcher launcher = PlayerActivity2.launcher;
                activity.showIntroOverlays();
                return;
            case 1:
                CustomProgressBar progressBar = (CustomProgressBar) obj;
                int i2 = CustomProgressBar.DEFAULT_STATE;
                boolean z = true;
                if (!progressBar.isLoading()) {
                    z = false;
                }
                // Visibility is read from isLoading when the task runs, not when it was posted.
                ViewExtensionsKt.setVisible(progressBar, z);
                return;
            default:
                BrowseFragment fragment = (BrowseFragment) obj;
                fragment.selectRow(fragment.currentRow());
                return;
        }
    }
}
