/*
 * Holds a program view for a RecyclerView together with fixed display choices (column count and
 * whether the title, subtitle and image are shown), plus a listener and a coroutine scope.
 */
package app.moreinfo2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.CoroutineScope;

import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoProgramView;

import moreinfo.MoreInfoViewHandler;

public final class ProgramViewHolder extends RecyclerView.ViewHolder {
    public final int columns;
    public final boolean showTitle;
    public final boolean showSubtitle;
    public final boolean showImage;
    /**
     * Not set by the constructor; stays null until a caller assigns it.
     */
    public MoreInfoViewHandler itemListener;
    public CoroutineScope viewModel;

    public ProgramViewHolder(@NonNull MoreInfoProgramView view, int columns, boolean showTitle, boolean showSubtitle, boolean showImage) {
        super(view);
        this.columns = columns;
        this.showTitle = showTitle;
        this.showSubtitle = showSubtitle;
        this.showImage = showImage;

    }

}
