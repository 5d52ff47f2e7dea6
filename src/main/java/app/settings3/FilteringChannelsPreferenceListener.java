/*
 * Click handler for a settings preference whose action is fixed by the mode given at construction.
 * Mode 0 opens the TV channel-filtering screen in the hidden block state; any other mode pops the
 * back stack, logs the logOut consent event, notifies AccountUtils and finishes the hosting
 * activity. Both paths report the click as handled.
 */
package app.settings3;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import app.account.AccountUtils;
import app.analytics.Analytics;
import com.alrelio.raltetro.ui.settings.tv.channels.FilteringChannelsActivityTV;
import favourites.ui.ChannelBlockState;

public final class FilteringChannelsPreferenceListener implements Preference.OnPreferenceClickListener {
    public final androidx.fragment.app.Fragment settingsFragment;
    public final int mode;

    public FilteringChannelsPreferenceListener(final androidx.fragment.app.Fragment settingsFragment, final int mode) {
        this.settingsFragment = settingsFragment;
        this.mode = mode;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        final boolean result;
        switch(mode) {
            case 0:
                final FragmentActivity activity1 = settingsFragment.getActivity();
                // getActivity returns null while the fragment is not attached, in which case
                // nothing is launched, though the click still counts as handled.
                if(activity1 != null) {
                    FilteringChannelsActivityTV.Launcher.start(activity1, ChannelBlockState.HIDDEN);
                }
                result = true;
                break;
            default:
                // popBackStack only schedules the pop, so it has not yet happened when the steps
                // below run; the activity is finished only after its exit transition.
                settingsFragment.getParentFragmentManager().popBackStack();
                Analytics.logEvent(Analytics.ConsentAction.logOut);
                AccountUtils.notifyAlreadyDisplayed("From parameters");
                final Activity activity2 = settingsFragment.getActivity();
                if(activity2 != null) {
                    activity2.finishAfterTransition();
                }
                result = true;
        }
        return result;
    }
}
