package tile.contextmenu;

import android.content.Context;

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import tiles.TileModel;

public interface TileController {
    boolean isHighlighted();

    boolean canShowBadge(Context context);

    FeedItemLocationContext getItemLocationContext();

    boolean isExpired();

    boolean canShowMenu(Context context);

    /**
     * PopupDismissListener calls this when the context menu closes.
     */
    void destroy();

    boolean isNew();

    boolean canPlay(Context context);

    boolean canEdit(Context context);

    boolean canFavourite(Context context);

    boolean isSelectable();

    CharSequence getSubtitle(Context context);

    /**
     * Boxed Boolean, unlike the other predicates. Unboxing a null result throws.
     */
    Boolean getProgress();

    boolean canOpenDetails(Context context);

    CharSequence getBadgeText(Context context);

    boolean canRemove(Context context);

    boolean canDownload(Context context);

    void onAttach(Context context);

    boolean canRecord(Context context);

    boolean isAvailable();

    boolean canWatchLater(Context context);

    TileModel getTileView();

    /**
     * Boxed Boolean as well, so callers must not unbox it blindly.
     */
    Boolean getRating();

    boolean isLocked();

    boolean isFocusable();

    boolean canShare(Context context);

    boolean isPlayable();

    void onDetach(Context context);
}
