/*
 * Base for observable list items that wrap a value, expose a title and a visibility flag, and take
 * their item id from the wrapped value.
 */
package com.alrelio.raltetro.base.data.model;

import android.content.Context;

public abstract class ContentItem<T> extends androidx.databinding.BaseObservable implements ItemIdProvider {
    public abstract T getItem();

    public abstract CharSequence getTitle(Context context);

    public abstract boolean isVisible();

    @Override
    public final long getItemId() {
        T item = getItem();
        if (item != null) {
            // Equal values, or any whose hashCodes collide, get the same id; a null value gives 0.
            return item.hashCode();
        }
        return 0L;
    }
}
