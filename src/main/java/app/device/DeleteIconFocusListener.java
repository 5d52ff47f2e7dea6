/*
 * Recolors a delete icon as focus moves. Each focus change loads ic_delete2 from the container's
 * context, copies and mutates it, tints it, and sets it on the icon view.
 */
package app.device;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.resources11.ColorResources;
import app.resources11.DrawableIds;

public final class DeleteIconFocusListener implements View.OnFocusChangeListener {
    public final LinearLayout container;
    public final ImageView iconView;

    public DeleteIconFocusListener(ImageView imageView, LinearLayout linearLayout) {
        this.iconView = imageView;
        this.container = linearLayout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Drawable wrap;
        Drawable.ConstantState constantState;
        Drawable newDrawable;
        Drawable mutated;
        Drawable drawable = ContextCompat.getDrawable(this.container.getContext(), DrawableIds.ic_delete2);
        // A fresh copy from the constant state, then mutate(), keeps the tint off the drawable
        // shared by other users of this resource. If any step yields null, the icon is cleared.
        if (drawable == null || (constantState = drawable.getConstantState()) == null || (newDrawable = constantState.newDrawable()) == null || (mutated = newDrawable.mutate()) == null) {
            wrap = null;
        } else {
            wrap = DrawableCompat.wrap(mutated);
            // Focused uses color_accent and unfocused uses white, so the icon is highlighted only
            // while focused.
            DrawableCompat.setTint(wrap, ContextCompat.getColor(this.container.getContext(), hasFocus ? ColorResources.color_accent : ColorResources.white));
        }
        this.iconView.setImageDrawable(wrap);
    }
}
