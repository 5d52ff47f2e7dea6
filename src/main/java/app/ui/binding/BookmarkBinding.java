package app.ui.binding;

import android.view.View;

import com.alrelio.raltetro.ui.tile.BookmarkView;

import s3.f_2;
import s3.m_2;

public abstract class BookmarkBinding extends m_2 {

    public Integer mPosition;
    public final BookmarkView bookmarkView;

    public BookmarkBinding(f_2 bindingComponent, View root, BookmarkView bookmarkView) {
        super(0, root, bindingComponent);
        this.bookmarkView = bookmarkView;
    }

    /**
     * Takes an Integer. The tile bindings pass their int playBookmarkPercent, which is autoboxed.
     */
    public abstract void setPosition(Integer position);
}
