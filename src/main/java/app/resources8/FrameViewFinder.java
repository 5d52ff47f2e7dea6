/*
 * On each invocation, looks up one of two views in the owner fragment's layout. Kind 0 returns the
 * current-time indicator frame, and any other kind returns the shimmer detail description view.
 */
package app.resources8;

import com.alrelio.raltetro.R;
import android.widget.FrameLayout;
import com.egeniq.androidtvprogramguide.ProgramGuideFragment;
import kotlin.jvm.functions.Function0;

public final class FrameViewFinder implements Function0 {
   public final int kind;
   public final ProgramGuideFragment owner;

   public FrameViewFinder(ProgramGuideFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   public Object invoke() {
      switch (this.kind) {
         case 0:
            ProgramGuideFragment fragment = this.owner;
            int index = ProgramGuideFragment.H0;
            // requireView throws IllegalStateException when the fragment has no view, so invoke
            // must run while the view exists.
            return (FrameLayout)fragment.requireView().findViewById(R.id.programguide_current_time_indicator);
         default:
            fragment = this.owner;
            index = ProgramGuideFragment.H0;
            return fragment.requireView().findViewById(R.id.shimmer_detail_description);
      }
   }


}
