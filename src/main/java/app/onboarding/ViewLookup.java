/*
 * Deferred supplier that produces one value from a target object on demand, with the kind of value
 * fixed by switchId at construction. Most cases look up a view by resource id on an activity,
 * fragment or custom view. The others return a dimension, a URI string, a restriction object or a
 * Callable's result, or post a UI-thread update. Each caller must pair the id with a target of the
 * matching type, since invoke casts without checking.
 */
package app.onboarding;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.card.CardFragment;
import app.home.ErrorView;
import app.login.ShortCodeFragment;
import app.player3.PlayerRunnable;
import app.resources6.ViewIds;
import com.alrelio.raltetro.R;
import app.resources11.ResourceIds;
import app.service.ParentalControlManager;
import app.ui.clicks.ViewExtensionsKt;

import com.alrelio.raltetro.base.data.model.AgeRestriction;
import com.alrelio.raltetro.base.data.model.DmsApplication;
import com.alrelio.raltetro.ui.common.ChannelLogoView;
import com.alrelio.raltetro.ui.custom.CustomProgressBar;
import com.alrelio.raltetro.ui.epg.ChannelEpgView;
import com.alrelio.raltetro.ui.home.SingleAvenueActivity;
import com.alrelio.raltetro.ui.home.custom.ToolbarLogoView;
import com.alrelio.raltetro.ui.login.LoginActivity;
import com.alrelio.raltetro.ui.settings.items.ExcludedLanguagesActivity;
import com.alrelio.player.cast.ui.ExpandedControllerActivity;

import favourites.ui.ChannelListFragment;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ViewLookup implements Function0 {
    public final int switchId;
    public final Object target;

    public ViewLookup(int switchId, Object target) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Any id outside 0 to 11 falls to the channel list filter button lookup, so an unknown id
        // with some other target throws ClassCastException.
        switch (this.switchId) {
            case 0:
                int loginState = LoginActivity.DEFAULT_STATE;
                // findViewById returns null when the spinner is absent, and the cast passes that
                // null through to the caller.
                return (ProgressBar) ((LoginActivity) this.target).findViewById(ResourceIds.spinner);
            case 1:
                return Integer.valueOf(((CardFragment) this.target).getResources().getDimensionPixelSize(R.dimen.card_header_content_margin));
            case 2:
                // requireView throws IllegalStateException when the fragment has no view yet, so
                // this case must run only after the view exists.
                return (LinearLayout) ((ShortCodeFragment) this.target).requireView().findViewById(ResourceIds.short_code_container);
            case 3:
                DmsApplication dmsApplication = (DmsApplication) this.target;
                // Appends the application id as one more path segment, so an id of 42 yields the
                // default URI's string with /42 appended.
                return DmsApplication.DEFAULT_URI.buildUpon().appendPath(dmsApplication.getId()).build().toString();
            case 4:
                int controllerState = ExpandedControllerActivity.DEFAULT_STATE;
                return (TextView) ((ExpandedControllerActivity) this.target).findViewById(ViewIds.start_text);
            case 5:
                try {
                    // Checked exceptions from the Callable are rethrown unchanged through
                    // sneakyThrow, because invoke cannot declare them.
                    return ((Callable) this.target).call();
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            case 6:
                int errorViewState = ErrorView.DEFAULT_INDEX;
                return (ImageView) ((ErrorView) this.target).findViewById(ResourceIds.image);
            case 7:
                ParentalControlManager parentalControlManager = (ParentalControlManager) this.target;
                // Builds a fresh GameRestriction on each call from the manager and its context;
                // nothing is cached here.
                return new app.service.GameRestriction(parentalControlManager, parentalControlManager.getContext(), new AgeRestriction.Builder(AgeRestriction.METRIC_DMS));
            case 8:
                CustomProgressBar customProgressBar = (CustomProgressBar) this.target;
                int progressState = CustomProgressBar.DEFAULT_STATE;
                Activity findActivity = ViewExtensionsKt.findActivity(customProgressBar.getContext());
                if (findActivity != null) {
                    // The progress bar update is posted to its activity's UI thread. When the
                    // view's context has no activity, nothing runs and Unit is still returned.
                    findActivity.runOnUiThread(new PlayerRunnable(1, customProgressBar));
                }
                return Unit.INSTANCE;
            case 9:
                ChannelEpgView channelEpgView = (ChannelEpgView) this.target;
                int epgState = ChannelEpgView.DEFAULT_STATE;
                return (ChannelLogoView) channelEpgView.findViewById(ResourceIds.channel_epg_header);
            case 10:
                int avenueState = SingleAvenueActivity.INITIAL_STATE;
                return (ToolbarLogoView) ((SingleAvenueActivity) this.target).findViewById(ResourceIds.toolbar_logo_view);
            case 11:
                ExcludedLanguagesActivity excludedLanguagesActivity = (ExcludedLanguagesActivity) this.target;
                int languagesFlags = ExcludedLanguagesActivity.DEFAULT_FLAGS;
                return (AppCompatButton) excludedLanguagesActivity.findViewById(ResourceIds.buttonValidate);
            default:
                // requireView throws if the list fragment's view has not been created yet.
                return (AppCompatButton) ((ChannelListFragment) this.target).requireView().findViewById(ResourceIds.filterButton);
        }
    }

    // Rethrows a checked exception unchanged from a method that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
