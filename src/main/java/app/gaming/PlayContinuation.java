/*
 * Saved state that lets the suspending GamingSingleton.play resume. The fields keep the activity,
 * location, profile and item across a suspension, and invokeSuspend re-enters play with this
 * object so play can continue where it stopped.
 */
package app.gaming;

import androidx.fragment.app.FragmentActivity;

import com.alrelio.raltetro.base.data.model.FeedItemLocationAll;
import com.alrelio.raltetro.base.data.model.PlayingStatusProfile;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.LinkedHashMap;

/** Suspended state of GamingSingleton.play. */
@DebugMetadata(
    c = "com.alrelio.raltetro.gaming.GamingSingleton",
    f = "GamingSingleton.kt",
    l = {127, 150},
    m = "play")
public final class PlayContinuation extends ContinuationImpl {

  public int label;
  public Object result;
  public FragmentActivity activity;
  public FeedItemLocationAll location;
  public PlayingStatusProfile profile;
  public FeedItemLocationContext item;

  public PlayContinuation(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit tells play that this call resumes it rather than starting it fresh, so
    // play reads its state from this object.
    label |= Integer.MIN_VALUE;
    java.util.Map handlers = GamingSingleton.handlers;
    return GamingSingleton.play(null,null,null,this);
  }
}
