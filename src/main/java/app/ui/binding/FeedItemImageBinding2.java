package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.raltetro.base.data.model.ContentItem;

import app.BR;
import app.language.LanguageBindingAdapter;

/**
 * Binding of layout-television/filtering_item, the television row of a filter (languages, age limits): the same
 * bindings as the phone row's FeedItemInfoBinding (icon shown unless the option is excluded, label
 * from the option's title). Bit 0x1 marks a new or changed item and 0x4 a full invalidation.
 */
public final class FeedItemImageBinding2 extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView label;
    public ContentItem<?> item;
    public long dirtyFlags = -1L;

    public FeedItemImageBinding2(View root, LinearLayout container, ImageView icon, TextView label, DataBindingComponent bindingComponent) {
        super(1, root, bindingComponent);
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.home == variableId) {
            return true;
        }
        // The row presenter hands the row's item in as its data variable.
        if (BR.item == variableId || BR.data == variableId) {
            ContentItem<?> option = (ContentItem<?>) value;
            updateRegistration(0, option);
            item = option;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.item);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ContentItem<?> option = item;
        if ((flags & 0x5L) != 0L && option != null) {
            // The option's isVisible() holds its excluded flag: an excluded language shows no icon.
            icon.setVisibility(option.isVisible() ? View.GONE : View.VISIBLE);
            label.setText(option.getTitle(label.getContext()));
        }
    }
}
