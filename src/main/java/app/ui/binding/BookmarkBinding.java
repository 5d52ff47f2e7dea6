/*
 * Abstract binding for the bookmark tile extra: it holds the BookmarkView and a position that
 * subclasses apply through setPosition.
 */
package app.ui.binding;

import android.view.View;

import com.alrelio.raltetro.ui.tile.BookmarkView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BookmarkBinding extends ViewDataBinding {

    /**
     * Boxed, so it can hold null. The tile bindings call setPosition with TileData's play-bookmark
     * percent.
     */
    public Integer mPosition;
    public final BookmarkView bookmarkView;

    public BookmarkBinding(DataBindingComponent bindingComponent, View root, BookmarkView bookmarkView) {
        super(0, root, bindingComponent);
        this.bookmarkView = bookmarkView;
    }

    public abstract void setPosition(Integer position);
}
