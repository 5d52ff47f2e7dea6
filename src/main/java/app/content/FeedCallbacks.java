package app.content;

import app.mvp.view.ProgressView;

import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.PlaybackUrl;

import java.util.ArrayList;

public interface FeedCallbacks extends ProgressView {
    void setControlsVisible(boolean z);

    void setFavourite(boolean z);

    void showPlayback(FeedItem feedItem, PlaybackUrl playbackUrl);

    void setEmptyVisible(boolean z);

    /** A tile's menu (its play action) is available: the play key then plays the tile's item. */
    default void setMenuAvailable(boolean available) {
        setControlsVisible(available);
    }

    /**
     * Takes two untyped lists plus a text. Their element types are not fixed by this interface.
     */
    void showResults(ArrayList arrayList, ArrayList arrayList2, CharSequence charSequence);
}
