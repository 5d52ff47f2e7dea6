package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.content.TileViews;
import app.resources11.LayoutIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 1 whole TileData changed, 4 item set, 8 field 16, 16 field 5, 32 field 25, 64
 * initial pass from q(). Bit 2 is never set.
 */
public final class ImageTileIncludeBinding extends ImageTileBinding {
    public static final ViewDataBinding.e_2 sIncludes = new ViewDataBinding.e_2(3);

    public final BookmarkBinding mboundView1;

    public long mDirtyFlags;

    public ImageTileIncludeBinding(DataBindingComponent bindingComponent, View[] roots) {
        // The 3 is the number of binding slots read below, bindings[0] to bindings[2].
        this(bindingComponent, roots, ViewDataBinding.t(bindingComponent, roots, 3, sIncludes, null));
    }

    private ImageTileIncludeBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (AppCompatImageView) bindings[1]);
        // All bits are set while the constructor runs, and q() at the end narrows this to 64.
        this.mDirtyFlags = -1L;
        l(TileViews.class);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (BookmarkBinding) bindings[2];
        if (this.mboundView1 != null) this.mboundView1.k = this;
        this.imageView.setTag(null);
        C(roots);
        q();
    }

    @Override
    public final void A(LifecycleOwner lifecycleOwner) {
        super.A(lifecycleOwner);
        this.mboundView1.A(lifecycleOwner);
    }

    @Override
    public final boolean E(int n, Object obj) {
        // m() never reads handler, so storing it marks nothing dirty.
        if (12 == n) {
            this.handler = (TileViews) obj;
            return true;
        } else if (6 == n) {
            this.item = (TileDataWithScope) obj;
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            j(6);
            z();
            return true;
        } else
            return false;
    }

    @Override
    public final void m() {
        Object imageUrl = null;
        TileImage tileImage = null;
        long mDirtyFlags2;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so bits set while this pass runs are
            // kept for the next one.
            mDirtyFlags2 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final TileDataWithScope item = this.item;

        int bookmarkPercent = 0;
        // 0x7d is every bit except 2, so the item's TileData is re-read only when something it
        // feeds has changed.
        if (((mDirtyFlags2 & 0x7dL) != 0L)) {
            final TileData groupTileData = (item != null) ? item.tileData : null;
            // Id 0 is the id that w() routes to onChangeItemTileData.
            L(0, groupTileData);
            // 0x5d = 64|16|8|4|1: the image follows fields 16 and 5, a new item, a whole-TileData
            // change or the initial pass.
            if ((mDirtyFlags2 & 0x5dL) != 0L) {
                if (groupTileData != null) {
                    imageUrl = groupTileData.imageUrl;
                    tileImage = groupTileData.contentKind;
                }
            }
            // 0x65 = 64|32|4|1: among the field bits, only field 25 moves the bookmark.
            if ((mDirtyFlags2 & 0x65L) != 0L) {
                if (groupTileData != null) {
                    bookmarkPercent = groupTileData.playBookmarkPercent;
                }
            }
        }
        // With a null item or TileData, the bookmark is set to 0.
        if ((mDirtyFlags2 & 0x65L) != 0L) this.mboundView1.setBookmarkPercent(bookmarkPercent);
        if ((mDirtyFlags2 & 0x5dL) != 0L) {
            final TileViews handler = j.c();
            final AppCompatImageView imageView = this.imageView;
            // getClass() throws NullPointerException if j.c() returned null, so the static loader
            // is never reached.
            handler.getClass();
            TileViews.loadTileImage(imageView, item, imageUrl, tileImage);
        }
        // This runs on every pass, whichever bits were dirty.
        this.mboundView1.n();
    }

    @Override
    public final boolean p() {
        synchronized (this) {
            // Pending work in this binding or in the included bookmark binding both count.
            if (mDirtyFlags != 0) return true;
        }
        if (this.mboundView1.p()) return true;
        return false;
    }

    @Override
    public final void q() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits are replaced by the initial-pass bit.
            mDirtyFlags = 64L;
        }
        this.mboundView1.q();
        z();
    }

    @Override
    public final boolean w(int id, int fieldId, Object o) {
        if (id == 0) {
            return onChangeItemTileData((TileData) o, fieldId);
        }
        return false;
    }

    private boolean onChangeItemTileData(TileData tileData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    static {
        //noinspection PointlessArray
        sIncludes.a(0, new int[]{2}, new String[]{"tile_extra_bookmark"}, new int[]{LayoutIds.tile_extra_bookmark});
    }
}
