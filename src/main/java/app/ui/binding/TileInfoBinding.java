/*
 * Base for tile bindings that hold a container view, a title text view, and Object-typed slots for
 * data and a badge. One constructor takes a badge view; the other takes an image container and has
 * no badge view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public abstract class TileInfoBinding extends androidx.databinding.ViewDataBinding {

  @Nullable
  public final View container;
  @NonNull
  public final TextView titleText;
  @Nullable
  public Object data;
  @Nullable
  public Object badge;
  /** The layout variables of the tile layouts on this base: the tile and its TileViews handler. */
  @Nullable
  public Object mData;
  @Nullable
  public Object mBadge;

  public TileInfoBinding(View root, View container, View badge,
      TextView titleText, androidx.databinding.DataBindingComponent bindingComponent) {
    super(1, root, bindingComponent);
    this.container = container;
    this.titleText = titleText;
    // The badge view is stored in the Object-typed badge field; the second constructor leaves
    // badge and data null.
    this.badge = badge;
  }
  public TileInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      TextView titleText, AppCompatImageView container) {
    super(1, root, bindingComponent);
    this.titleText = titleText;
    this.container = container;
  }
}
