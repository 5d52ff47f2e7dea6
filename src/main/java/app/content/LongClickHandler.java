package app.content;

import android.view.View;

import coroutines.Builders;
import coroutines.android.HandlerDispatcher;
import coroutines.internal.ContextScope;
import coroutines.internal.MainDispatcher;

public final class LongClickHandler implements View.OnLongClickListener {
    public final ContextScope scope;
    public final TVCardTileView tile;

    public LongClickHandler(ContextScope contextScope, TVCardTileView tVCardTileView) {
        this.scope = contextScope;
        this.tile = tVCardTileView;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        HandlerDispatcher dispatcher = MainDispatcher.dispatcher;
        LongClickJob job = new LongClickJob(this.tile, null);
        Builders.launch(this.scope, dispatcher, null, job, 2);
        return true;
    }
}
