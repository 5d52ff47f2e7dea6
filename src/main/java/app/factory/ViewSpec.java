/*
 * Leanback diff callback base: subclasses supply item identity and content equality through
 * areItemsSame and areContentsSame, which the DiffCallback overrides forward to. Each instance
 * carries an integer kind.
 */
package app.factory;

import androidx.leanback.widget.DiffCallback;

public abstract class ViewSpec<T> extends DiffCallback<T> {
    public final int kind;

    public ViewSpec(int i) {
        kind = i;
    }

    public abstract boolean areContentsSame(T obj, T obj2);

    public abstract boolean areItemsSame(T obj, T obj2);

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        return areItemsSame(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return areContentsSame(oldItem, newItem);
    }

    /**
     * Null by default, and subclasses override this and getTitle to supply text.
     */
    public String getSubtitle() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    @Override
    public String toString() {
        // Every kind reaches the default branch, so the result is the inherited toString.
        switch (kind) {
            default:
                return super.toString();
        }
    }
}
