/*
 * Keeps the suspended state of TileBinder.showContextMenu: label is the resume point, and
 * anchorView, channel, startItem, endItem, menuBuilder, onPlay and onRecord carry the function's
 * values across its suspensions. invokeSuspend resumes it by calling showContextMenu again with
 * this object.
 */
package app.resources7;

import android.view.View;

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import epg3.ProgramGuideSchedule;

import app.tile.TileData;

import kotlin.jvm.functions.Function1;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.tvguide.EpgHelpers", f = "EpgHelpers.kt", l = {305, 307, 310}, m = "showContextualMenu")
public final class ShowContextMenuContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public View anchorView;
    public TileData channel;
    public FeedItemLocationContext endItem;
    public final TileBinder helper;
    // invokeSuspend sets the sign bit on each resumption, on top of the resume point stored in the
    // lower bits.
    public int label;
    public ProgramGuideSchedule menuBuilder;
    public Function1 onPlay;
    public Function1 onRecord;
    public Object result;
    public FeedItemLocationContext startItem;

    public ShowContextMenuContinuation(TileBinder tileBinder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.helper = tileBinder;
    }

    // Saves result before re-entering, because every other argument of the re-entry is null.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return helper.showContextMenu(null, null, null, null, null, this);
    }
}
