/*
 * Binds a tile with four included child bindings (bookmark, hint, series, channel logo) plus an
 * image, a progress bar, a title text and a view whose visibility follows isLoading(). Setting the
 * item (variable 6) or the presenter (variable 12) and each observed TileData property change set
 * one bit in mDirtyFlags. executeBindings() reads each needed TileData field under its own mask,
 * applies each update whose mask matches, then runs pending bindings on every child.
 * invalidateAll(), hasPendingBindings() and setLifecycleOwner() also reach into the children, so
 * the parent and its includes stay in step. The click, long-click and attach callbacks read
 * handler and item at event time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.content.TileViews;
import app.dialogs.ViewExtensionsKt;
import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.ViewActionListener;
import app.resources11.LayoutIds;
import app.tile.TileData;
import app.tile.TileDataWithScope;
import app.tile.TileImage;
import app.tile.TileStatus;
import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.tile.TileView;

public final class TileExtrasBinding3 extends BaseTileBinding
    implements ViewActionListener.ViewActionCallback, ItemLongClickListener.ItemLongClickCallback,
    ItemClickListener.ItemClickCallback
{
    /**
     * Describes the four included layouts; the static block at the end fills it in.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sChildIds = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    public final ChannelLogoBaseBinding channelLogoExtra;
    public final ItemClickListener mCallback38;
    public final ViewActionListener mCallback39;
    public final ItemLongClickListener mCallback40;
    /**
     * Bit 1 is the whole TileData, 2 the item and 4 the presenter. Bits 8 up to 4096 are one
     * TileData property each (ids 40, 1, 16, 5, 25, 14, 9, 10, 37, 20 in that order), and 8192 is
     * a full invalidation.
     */
    public long mDirtyFlags = -1L;

    public final TileView tileView;
    public final ItemImageBinding2 seriesExtra;
    public final View extraExtra;
    public final BookmarkBinding bookmarkExtra;
    public final ImageItemBinding hintExtra;

    public TileExtrasBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 10, sChildIds, null));
    }

    private TileExtrasBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots: 0 is the root TileView and 1 the ConstraintLayout holding the includes. 2, 3 and
        // 4 are the image, progress bar and title text handed to the parent, 5 is the view whose
        // visibility follows isLoading(), and 6 to 9 are the child bindings.
        super(bindingComponent, view, (ImageView)bindings[2], (ProgressBar)bindings[3], (TextView)bindings[4]);
        ensureBindingComponentIsNotNull(TileViews.class);
        tileView = (TileView)bindings[0];
        tileView.setTag(null);
        ((ConstraintLayout)bindings[1]).setTag(null);
        bookmarkExtra = (BookmarkBinding)bindings[6];
        // Each present include is registered as a child of this binding through
        // setContainedBinding().
        if(bookmarkExtra != null)
            setContainedBinding(bookmarkExtra);
        hintExtra = (ImageItemBinding)bindings[7];
        if(hintExtra != null)
            setContainedBinding(hintExtra);
        seriesExtra = (ItemImageBinding2)bindings[8];
        if(seriesExtra != null)
            setContainedBinding(seriesExtra);
        channelLogoExtra = (ChannelLogoBaseBinding)bindings[9];
        if(channelLogoExtra != null)
            setContainedBinding(channelLogoExtra);
        extraExtra = (View)bindings[5];
        extraExtra.setTag(null);
        extraView.setTag(null);
        progressBar.setTag(null);
        titleText.setTag(null);
        setRootTag(view);
        mCallback40 = new ItemLongClickListener(this, 3);
        mCallback38 = new ItemClickListener(this, 2);
        mCallback39 = new ViewActionListener(this);
        invalidateAll();
    }

    /**
     * Passes the same owner to every child, so the includes observe with the same lifecycle as
     * this tile.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        bookmarkExtra.setLifecycleOwner(lifecycleOwner);
        hintExtra.setLifecycleOwner(lifecycleOwner);
        seriesExtra.setLifecycleOwner(lifecycleOwner);
        channelLogoExtra.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true only when a presenter is set and has been asked to open the details for the
     * current item.
     */
    @Override
    public final boolean onItemLongClick(View view)
    {
        TileViews tileViews = handler;
        TileDataWithScope tileDataWithScope = item;
        boolean handled;
        if(tileViews != null)
        {
            tileViews.launchTileDetails(view, tileDataWithScope);
            handled = true;
        } else
        {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void onItemClick(int sourceId, View view)
    {
        TileViews tileViews = handler;
        TileDataWithScope tileDataWithScope = item;
        if(tileViews != null)
        {
            tileViews.bindTile(view, tileDataWithScope);
        }
    }

    /**
     * Runs through mCallback39, which executeBindings() attaches as the attach-state callback; it
     * does nothing without a presenter.
     */
    @Override
    public final void onViewAction(View view)
    {
        TileViews tileViews = handler;
        TileDataWithScope tileDataWithScope = item;
        if(tileViews != null)
        {
            TileViews.addLongClickAction(view, tileDataWithScope);
        }
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        synchronized(this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TileDataWithScope tileDataWithScope = item;
        boolean showChannelLogo;
        CharSequence title;
        TileImage contentKind;
        Object imageUrl;
        CharSequence accessibilitySubtitle;
        boolean isLoading;
        TileStatus hint;
        Long eventDurationMs;
        int playBookmarkPercent;
        Long eventProgressMs;
        Channel channel;
        CharSequence subtitle;
        // 0x3ffb is every bit except 4, so a presenter change on its own skips all reads and
        // leaves every value at its default. No update below tests bit 4.
        if((dirtyFlags & 0x3ffbL) != 0L)
        {
            // showChannelLogo comes from the wrapper, not from TileData, so only bit 2 (a new
            // item) and bit 8192 refresh it.
            showChannelLogo = (dirtyFlags & 0x2002L) != 0L && tileDataWithScope != null ? tileDataWithScope.showChannelLogo : false;
            TileData tileData;
            if(tileDataWithScope != null)
                tileData = tileDataWithScope.tileData;
            else
                tileData = null;
            // Re-points the slot 0 observation at the current TileData; a null value drops it.
            updateRegistration(0, tileData);
            if((dirtyFlags & 0x2603L) != 0L && tileData != null)
            {
                eventDurationMs = tileData.eventDurationMs;
                eventProgressMs = tileData.eventProgressMs;
            } else
            {
                eventDurationMs = null;
                eventProgressMs = null;
            }
            // The title is read under 0x281b, the union of the accessibility mask 0x201b and the
            // title-lines mask 0x280b, because both updates need it.
            if((dirtyFlags & 0x281bL) != 0L && tileData != null)
                title = tileData.title;
            else
                title = null;
            // When TileData is null the percent falls back to 0, and that 0 is still passed to
            // setPosition() below.
            if((dirtyFlags & 0x2083L) != 0L && tileData != null)
                playBookmarkPercent = tileData.playBookmarkPercent;
            else
                playBookmarkPercent = 0;
            if((dirtyFlags & 0x280bL) != 0L && tileData != null)
                subtitle = tileData.subtitle;
            else
                subtitle = null;
            // 0x2063 loads both image values. The series child uses only contentKind, under the
            // narrower 0x2043, which drops bit 32, so a change of property 16 reloads the image
            // but leaves the series child alone.
            if((dirtyFlags & 0x2063L) != 0L && tileData != null)
            {
                contentKind = tileData.contentKind;
                imageUrl = tileData.imageUrl;
            } else
            {
                contentKind = null;
                imageUrl = null;
            }
            // channel is read under 0x201b, which contains the 0x2003 used for setChannel(), so
            // the logo child always gets a freshly read value when it is updated.
            if((dirtyFlags & 0x201bL) != 0L && tileData != null)
            {
                channel = tileData.channel;
                accessibilitySubtitle = tileData.accessibilitySubtitle;
            } else
            {
                channel = null;
                accessibilitySubtitle = null;
            }
            // isLoading() is a method call, not a field. Its own bit 4096 (property 20), plus bits
            // 1, 2 and 8192, drive it.
            isLoading = (dirtyFlags & 0x3003L) != 0L && tileData != null ? tileData.isLoading() : false;
            if((dirtyFlags & 0x2103L) != 0L && tileData != null)
                hint = tileData.hint;
            else
                hint = null;
        } else
        {
            playBookmarkPercent = 0;
            channel = null;
            showChannelLogo = false;
            hint = null;
            title = null;
            eventProgressMs = null;
            eventDurationMs = null;
            contentKind = null;
            imageUrl = null;
            subtitle = null;
            accessibilitySubtitle = null;
            isLoading = false;
        }
        // Listeners are set only on a full invalidation (bit 8192), because they are fixed objects
        // created in the constructor.
        if((dirtyFlags & 0x2000L) != 0L)
        {
            tileView.setOnClickListener(mCallback38);
            tileView.setOnLongClickListener(mCallback40);
            androidx.databinding.adapters.ViewBindingAdapter.setOnAttachStateChangeListener(tileView, null, mCallback39);
        }
        // For example, property 37 sets bit 2048. 2048 & 0x280b is nonzero, so setTitleLines()
        // runs, but 2048 & 0x201b is 0, so the accessibility description stays as it is. Property
        // 40 sets bit 8, which passes both masks.
        if((dirtyFlags & 0x201bL) != 0L)
            mBindingComponent.tileViews().setAccessibilityDescription(tileView, channel, title, accessibilitySubtitle);
        if((dirtyFlags & 0x2083L) != 0L)
            bookmarkExtra.setPosition(playBookmarkPercent);
        if((dirtyFlags & 0x2103L) != 0L)
            hintExtra.setViewModel(hint);
        if((dirtyFlags & 0x2043L) != 0L)
            seriesExtra.setModel(contentKind);
        if((dirtyFlags & 0x2003L) != 0L)
            channelLogoExtra.setChannel(channel);
        if((dirtyFlags & 0x2002L) != 0L)
            channelLogoExtra.setVisible(showChannelLogo);
        if((dirtyFlags & 0x3003L) != 0L)
            ViewExtensionsKt.setVisible(extraExtra, isLoading);
        if((dirtyFlags & 0x2063L) != 0L)
            mBindingComponent.tileViews().loadTileImage(((ImageView)extraView), tileDataWithScope, imageUrl, contentKind);
        // Both durations may be null when TileData is null, and they are passed through as they
        // are.
        if((dirtyFlags & 0x2603L) != 0L)
            mBindingComponent.tileViews().bindProgress(progressBar, eventProgressMs, eventDurationMs);
        if((dirtyFlags & 0x280bL) != 0L)
            mBindingComponent.tileViews().setTitleLines(titleText, title, subtitle);
        // The children run after their setters above, so values handed to them in this pass are
        // applied in the same pass.
        executeBindingsOn(bookmarkExtra);
        executeBindingsOn(hintExtra);
        executeBindingsOn(seriesExtra);
        executeBindingsOn(channelLogoExtra);
    }

    /**
     * True if this binding or any of its four children has pending work.
     */
    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(mDirtyFlags != 0L)
                return true;
        }
        if(bookmarkExtra.hasPendingBindings())
            return true;
        if(hintExtra.hasPendingBindings())
            return true;
        if(seriesExtra.hasPendingBindings())
            return true;
        return channelLogoExtra.hasPendingBindings();
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            // Overwrites pending bits. Bit 8192 alone passes every mask in executeBindings(). Each child is
            // reset through invalidateAll() as well.
            mDirtyFlags = 8192L;
        }
        bookmarkExtra.invalidateAll();
        hintExtra.invalidateAll();
        seriesExtra.invalidateAll();
        channelLogoExtra.invalidateAll();
        requestRebind();
    }

    /**
     * Only slot 0, the TileData, is watched. Eleven property ids map to bits 1 up to 4096, as
     * listed at mDirtyFlags, and returning true asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object)
    {
        boolean changed = false;
        switch(localFieldId)
        {
        default:
            break;

        case 0:
            TileData tileData = (TileData)object;
            switch(fieldId)
            {
            default:
                break;

            case 0:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 1L;
                }
                changed = true;
                break;

            case 40:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 8L;
                }
                changed = true;
                break;

            case 1:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 16L;
                }
                changed = true;
                break;

            case 16:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 32L;
                }
                changed = true;
                break;

            case 5:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 64L;
                }
                changed = true;
                break;

            case 25:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 128L;
                }
                changed = true;
                break;

            case 14:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 256L;
                }
                changed = true;
                break;

            case 9:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 512L;
                }
                changed = true;
                break;

            case 10:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 1024L;
                }
                changed = true;
                break;

            case 37:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 2048L;
                }
                changed = true;
                break;

            case 20:
                synchronized(this)
                {
                    mDirtyFlags = mDirtyFlags | 4096L;
                }
                changed = true;
                break;
            }
            break;
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)
    {
        boolean handled = true;
        if(6 == variableId)
        {
            item = (TileDataWithScope)variable;
            synchronized(this)
            {
                // Bit 2 appears in every update mask except the listener mask 0x2000, so a new
                // item refreshes every value shown.
                mDirtyFlags = mDirtyFlags | 2L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else
        if(12 == variableId)
            setPresenter((TileViews)variable);
        else
            handled = false;
        return handled;
    }

    /**
     * Bit 4 matches no update mask, so this only marks the binding as pending; the callbacks use
     * the new presenter at their next event.
     */
    public final void setPresenter(TileViews tileViews)
    {
        handler = tileViews;
        synchronized(this)
        {
            mDirtyFlags = mDirtyFlags | 4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    static
    {
        // The three arrays run in parallel: entry i names an included layout, the slot the
        // constructor reads it from (6 to 9) and its layout id. setIncludes(1, ...) places them
        // under slot 1, the ConstraintLayout.
        String[] layouts = new String[4];
        layouts[0] = "tile_extra_bookmark";
        layouts[1] = "tile_extra_hint";
        layouts[2] = "tile_extra_series";
        layouts[3] = "tile_extra_channel_logo";
        int[] indexes = new int[4];
        indexes[0] = 6;
        indexes[1] = 7;
        indexes[2] = 8;
        indexes[3] = 9;
        int[] layoutIds = new int[4];
        layoutIds[0] = LayoutIds.tile_extra_bookmark;
        layoutIds[1] = LayoutIds.tile_extra_hint;
        layoutIds[2] = LayoutIds.tile_extra_series;
        layoutIds[3] = LayoutIds.tile_extra_channel_logo;
        sChildIds.setIncludes(1, indexes, layouts, layoutIds);
    }
}
