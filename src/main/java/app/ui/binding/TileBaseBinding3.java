/*
 * Base for the channel tile binding. It holds the logo, image and subtitle views, plus the item
 * and tileHandler fields that the subclass's setVariable writes and its click callbacks read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.content.TileViews;
import app.tile.TileDataWithScope;

public abstract class TileBaseBinding3 extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final View leftView;
  @NonNull
  public final View rightView;

  public TileDataWithScope item;
  @NonNull
  public final TextView subtitleText;
  public TileViews tileHandler;

  public TileBaseBinding3(View root, View leftView, View rightView,
      TextView subtitleText, androidx.databinding.DataBindingComponent bindingComponent) {
    super(1, root, bindingComponent);
    this.leftView = leftView;
    this.rightView = rightView;
    this.subtitleText = subtitleText;
  }
}
