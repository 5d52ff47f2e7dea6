/*
 * Runs one deferred positioning step on a target whose type depends on kind. Kind 0 treats the
 * target as a ProgramGuideFragment and passes position and false to its timeline row's w0. Any
 * other kind scrolls an AvenueTileView's layout manager to position with offset 0.
 */
package app.resources8;

import app.avenue2.AvenueTileView;
import com.egeniq.androidtvprogramguide.ProgramGuideFragment;
import com.egeniq.androidtvprogramguide.timeline.ProgramGuideTimelineRow;

public final class TimelineRowUpdater implements Runnable {
   public final int kind;
   public final Object target;
   public final int position;

   /**
    * Arguments come in the order position, kind, target, which differs from the order of the
    * fields.
    */
   public TimelineRowUpdater(int position, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.position = position;
   }

   public final void run() {
      int _kind = this.kind;
      int _position = this.position;
      Object target = this.target;
      switch (_kind) {
         case 0:
            ProgramGuideFragment context = (ProgramGuideFragment)target;
            int index = ProgramGuideFragment.H0;
            ProgramGuideTimelineRow row = context.c1();
            // When c1() returns no row, this step does nothing.
            if (row != null) {
               row.w0(_position, false);
            }

            return;
         default:
            ((AvenueTileView)target).getLayoutManager().scrollToPositionWithOffset(_position, 0);
      }
   }


}
