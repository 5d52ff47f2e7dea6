/*
 * Describes a tile's abilities and actions, taking a Context where the answer depends on it, on
 * top of TileControllerState's location context and state flow. The default methods add a second
 * vocabulary by forwarding to these members, so overriding an abstract member also changes every
 * default routed to it. The defaults add no logic of their own beyond the canResume test and the
 * contentReference lookup.
 */
package tile.contextmenu;

import android.content.Context;

import com.alrelio.raltetro.base.data.model.FeedItemLocationAll;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import kotlinx.coroutines.flow.StateFlow;

public interface TileController extends TileControllerState {
    boolean isHighlighted();

    boolean canShowBadge(Context context);

    /**
     * Returns the same object as getLocationContext; getTileModel forwards there too.
     */
    default FeedItemLocationContext getItemLocationContext() { return getLocationContext(); }

    boolean isExpired();

    boolean canShowMenu(Context context);

    void destroy();

    boolean isNew();

    boolean canPlay(Context context);

    boolean canEdit(Context context);

    boolean canFavourite(Context context);

    boolean isSelectable();

    CharSequence getSubtitle(Context context);

    Boolean getProgress();

    boolean canOpenDetails(Context context);

    CharSequence getBadgeText(Context context);

    boolean canRemove(Context context);

    boolean canDownload(Context context);

    void onAttach(Context context);

    boolean canRecord(Context context);

    boolean isAvailable();

    boolean canWatchLater(Context context);

    /**
     * Returns TileControllerState's getState flow under another name.
     */
    default StateFlow<?> getTileView() { return getState(); }

    Boolean getRating();

    boolean isLocked();

    boolean isFocusable();

    boolean canShare(Context context);

    boolean isPlayable();

    void onDetach(Context context);

    Boolean getRecordState();

    boolean hasPlayingStatus();

    void share(Context context);

    void openDetails(Context context);

    // The names the tile popup menu reads (PopupMenuHandler) and runs (its click listener), handed on to the members above.
    default Boolean isWished() { return getRating(); }
    /**
     * Like isWished, passes a null Boolean through unchanged.
     */
    default Boolean isRecorded() { return getRecordState(); }
    default boolean canWatch() { return isHighlighted(); }
    /**
     * Only Boolean.TRUE counts, so a null or FALSE progress both give false.
     */
    default boolean canResume() { return Boolean.TRUE.equals(getProgress()); }
    /**
     * This no-argument canPlay returns isNew; canPlay(Context) is a separate abstract member,
     * reached through handleTellaVan.
     */
    default boolean canPlay() { return isNew(); }
    default boolean hasTrailer() { return isLocked(); }
    default boolean hasMoreInfo() { return isSelectable(); }
    default boolean canDeleteRecording() { return isPlayable(); }
    default boolean hasTellaVan() { return isAvailable(); }
    default boolean hasQuavaRex() { return hasPlayingStatus(); }
    /**
     * rentLabel and buyLabel pass the Context on to getSubtitle and getBadgeText, so their text
     * follows those two.
     */
    default CharSequence rentLabel(Context context) { return getSubtitle(context); }
    default CharSequence buyLabel(Context context) { return getBadgeText(context); }
    default boolean play(Context context) { return canEdit(context); }
    default boolean open(Context context) { return canShowMenu(context); }
    default boolean rent(Context context) { return canDownload(context); }
    default boolean buy(Context context) { return canShare(context); }
    default boolean playTrailer(Context context) { return canRemove(context); }
    default boolean showMoreInfo(Context context) { return canShowBadge(context); }
    /**
     * toggleWish runs onAttach and returns nothing.
     */
    default void toggleWish(Context context) { onAttach(context); }
    /**
     * show forwards here, so both end up at canFavourite.
     */
    default boolean toggleRecording(Context context) { return canFavourite(context); }
    // The guide's record button switches the record state by this name.
    default boolean show(Context context) { return toggleRecording(context); }
    default boolean deleteRecording(Context context) { return canWatchLater(context); }
    default boolean handleTellaVan(Context context) { return canPlay(context); }
    default boolean handleQuavaRex(Context context) { return canOpenDetails(context); }
    /**
     * Returns the same location context that contentReference below reads getLocationRef from; a
     * null there makes contentReference throw NullPointerException.
     */
    default FeedItemLocationContext getTileModel() { return getLocationContext(); }
    // The location that analytics reports the menu's item by (its id and type).
    default FeedItemLocationAll contentReference() { return getLocationContext().getLocationRef(); }
}
