/*
 * A view binding for a divider layout that holds only its root view. inflate always inflates with
 * attach set to false and adds the view to the parent itself when asked, then bind wraps the root.
 */
package io.didomi.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DidomiHolderTvPurposeDividerBinding implements ViewBinding {
    private final View rootView;

    private DidomiHolderTvPurposeDividerBinding(View rootView) {
        this.rootView = rootView;
    }


    @NonNull
    public static DidomiHolderTvPurposeDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters here. If attachToParent is true, parent
        // must not be null or addView throws.
        View root = inflater.inflate(R.layout.didomi_holder_tv_purpose_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DidomiHolderTvPurposeDividerBinding bind(@NonNull View rootView) {
        // Checks for null at run time despite the annotation, because Java callers can still pass
        // null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new DidomiHolderTvPurposeDividerBinding(rootView);
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
