package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.content.TileViews;
import app.tile.TileDataWithScope;

import s3.f_2;
import s3.m_2;

public abstract class ImageTileBinding extends m_2 {
    public final AppCompatImageView imageView;

    public TileViews handler;

    public TileDataWithScope item;

    /**
     * The third argument becomes imageView. handler and item start null and are assigned by
     * subclasses.
     */
    public ImageTileBinding(f_2 bindingComponent, View view, AppCompatImageView appCompatImageView) {
        super(1, view, bindingComponent);
        this.imageView = appCompatImageView;
    }
}
