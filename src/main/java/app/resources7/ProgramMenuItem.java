/*
 * Context-menu action for one program guide schedule entry on a channel tile. The constructor
 * hands endItem and the location list to TileContextMenuAction, and uses startItem only to work
 * out isAvailable through TileBinder.isItemPlayable. The details and play checks defer to
 * inherited methods, passing the channel title. canEdit and canShowBadge run the primary and
 * secondary actions on the entry and report true. destroy cancels the item's coroutine scope.
 */
package app.resources7;

import android.content.Context;

import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;
import com.alrelio.raltetro.base.data.model.Location;

import epg3.ProgramGuideSchedule;

import app.tile.TileData;

import kotlin.Unit;

import java.util.List;

import tile.contextmenu.TileContextMenuAction;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.functions.Function1;

public final class ProgramMenuItem extends TileContextMenuAction {
    public final TileData channel;
    public final ProgramGuideSchedule<FeedItem> item;
    public final Function1<ProgramGuideSchedule<FeedItem>, Unit> onPrimaryAction;
    public final Function1<ProgramGuideSchedule<FeedItem>, Unit> onSecondaryAction;
    /**
     * SupervisorJob keeps one failed child from cancelling the others; the scope lives until
     * destroy cancels it.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));

    public ProgramMenuItem(TileBinder tileBinder, TileData channel, FeedItemLocationContext startItem, FeedItemLocationContext endItem, Function1<? super ProgramGuideSchedule<FeedItem>, Unit> onPrimaryAction, ProgramGuideSchedule<FeedItem> item, Function1<? super ProgramGuideSchedule<FeedItem>, Unit> onSecondaryAction, List<Location> list) {
        super(endItem, list);
        this.channel = channel;
        // The raw casts drop the wildcard types so the functions can be stored and then called
        // with item.
        this.onPrimaryAction = (Function1<ProgramGuideSchedule<FeedItem>, Unit>) (Function1) onPrimaryAction;
        this.item = item;
        this.onSecondaryAction = (Function1<ProgramGuideSchedule<FeedItem>, Unit>) (Function1) onSecondaryAction;

        // Computed once here; later changes to the channel or start item do not update
        // isHighlighted.
        this.isAvailable = TileBinder.isItemPlayable(channel, startItem);
        this.isEnabled = true;
    }

    public final boolean isAvailable;
    public final boolean isEnabled;

    @Override
    public final void destroy() { CoroutineScopeKt.cancel(scope, null); }

    @Override
    public final boolean canOpenDetails(Context context) { return confirmDeleteQuavaRex(context, channel.title); }

    @Override
    public final boolean canPlay(Context context) { return confirmDeleteTellaVan(context, channel.title); }

    /**
     * Runs the secondary action on every call and always returns true, so asking this question
     * triggers the action.
     */
    @Override
    public final boolean canShowBadge(Context context) {
        onSecondaryAction.invoke(item);
        return true;
    }

    /**
     * Follows the same pattern with the primary action.
     */
    @Override
    public final boolean canEdit(Context context) {
        onPrimaryAction.invoke(item);
        return true;
    }

    @Override
    public final boolean isHighlighted() { return isAvailable; }

    @Override
    public final boolean isSelectable() { return isEnabled; }

    @Override
    public final boolean isLocked() { return false; }

    @Override
    public final boolean isNew() { return false; }

    @Override
    public final CharSequence getSubtitle(Context context) { return null; }

    @Override
    public final CharSequence getBadgeText(Context context) { return null; }

    /** The menu item's own scope. */
    public final CoroutineScope getScope() { return scope; }

    /** A schedule entry shows no watch label. */
    public final StateFlow<CharSequence> state = StateFlowKt.MutableStateFlow(null);

    @Override
    public final StateFlow<CharSequence> getState() { return state; }
}
