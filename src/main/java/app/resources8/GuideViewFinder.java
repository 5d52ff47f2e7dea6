/*
 * Returns a view found by id in the owner fragment's layout: the timeline row for kind 0, the
 * program grid for any other kind. A fresh lookup runs on every call, and it needs the fragment's
 * view to exist, since requireView throws otherwise.
 */
package app.resources8;

import com.alrelio.raltetro.R;
import com.egeniq.androidtvprogramguide.ProgramGuideFragment;
import com.egeniq.androidtvprogramguide.ProgramGuideGridView;
import com.egeniq.androidtvprogramguide.timeline.ProgramGuideTimelineRow;
import kotlin.jvm.functions.Function0;

public final class GuideViewFinder implements Function0 {
   public final int kind;
   public final ProgramGuideFragment owner;

   public GuideViewFinder(ProgramGuideFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   // Looks up the timeline row (kind 0) or the grid in the fragment's view.
   public Object invoke() {
      switch (this.kind) {
         case 0:
            ProgramGuideFragment fragment = this.owner;
            int index = ProgramGuideFragment.H0;
            return (ProgramGuideTimelineRow)fragment.requireView().findViewById(R.id.programguide_time_row);
         default:
            fragment = this.owner;
            index = ProgramGuideFragment.H0;
            // Any kind other than 0 reaches this branch. If a view of another type has this id,
            // the cast throws ClassCastException.
            return (ProgramGuideGridView)fragment.requireView().findViewById(R.id.programguide_grid);
      }
   }


}
