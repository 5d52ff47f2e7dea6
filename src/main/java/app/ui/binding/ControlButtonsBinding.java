/*
 * Holds the view references and two view-model variables of a playback control bar: a title label,
 * a menu button and five image buttons. A concrete subclass implements the two setters that store
 * the view models and bind them to these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import app.player2.PlayerViewModel;
import app.player3.PlaybackViewModel;

public abstract class ControlButtonsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleLabel;
  @NonNull
  public final ImageButton previousButton;
  @NonNull
  public final ImageButton nextButton;
  @NonNull
  public final MaterialButton menuButton;
  @NonNull
  public final ImageButton playButton;
  /**
   * These two variables are public fields that the subclass's setProgramState and setPlaybackState
   * fill.
   */
  public PlayerViewModel programState;

  public PlaybackViewModel playbackState;

  @NonNull
  public final ImageButton recordButton;
  @NonNull
  public final ImageButton stopButton;

  public ControlButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      ImageButton previousButton,
      AppCompatTextView titleLabel,
      ImageButton nextButton,
      ImageButton playButton,
      ImageButton stopButton,
      ImageButton recordButton,
      MaterialButton menuButton) {
    // The count 3 reserves three observer slots that the subclass can register observable values
    // in.
    super(bindingComponent, root, 3);
    this.previousButton = previousButton;
    this.titleLabel = titleLabel;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.stopButton = stopButton;
    this.recordButton = recordButton;
    this.menuButton = menuButton;
  }
  /**
   * Both setters accept null; what each one binds is decided by the implementing subclass.
   */
  public abstract void setProgramState(@Nullable PlayerViewModel programState);
  public abstract void setPlaybackState(@Nullable PlaybackViewModel playbackState);
}
