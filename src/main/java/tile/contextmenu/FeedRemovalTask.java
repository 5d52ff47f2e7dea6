/*
 * Implements a Kotlin no-argument function whose invoke calls ProgramLabels.showUnsupportedFeature
 * with the stored activity and item list, then returns Unit.
 */
package tile.contextmenu;

import androidx.fragment.app.FragmentActivity;

import app.card.ProgramLabels;

import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.MetadataProgram;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class FeedRemovalTask implements Function0 {
    public final FragmentActivity host;
    public final List items;
    public final MetadataProgram program;
    public final TileContextMenuInfo info;

    /**
     * Takes an ArrayList and stores it behind the List interface by reference, so the caller's
     * later edits are what invoke passes on.
     */
    public FeedRemovalTask(FragmentActivity host, ArrayList items, MetadataProgram program, TileContextMenuInfo info) {
        this.host = host;
        this.items = items;
        this.program = program;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        LinkedHashMap cache = (LinkedHashMap) ProgramLabels.INSTANCE.getIconCache();
        MetadataProgram program = this.program;
        // program may be null, but info and its location context may not, since both are
        // dereferenced before the call below.
        if (program != null) {
            program.getId();
        }
        FeedItem feedItem = info.getLocationContext().getFeedItem();
        ProgramLabels.showUnsupportedFeature(this.host, items);
        return Unit.INSTANCE;
    }
}
