/*
 * Sets the guide data source's e field to a fixed time and passes the difference from its c field
 * to e(...). It asks the grid for a new layout, posted to its UI thread, only when that difference
 * is non-zero.
 */
package app.resources8;

import com.egeniq.androidtvprogramguide.ProgramGuideFragment;
import com.egeniq.androidtvprogramguide.ProgramGuideGridView;
import com.egeniq.androidtvprogramguide.ProgramGuideManager;

public final class TimeSetter implements Runnable {
   public final ProgramGuideFragment guide;
   public final long time;
   public final ProgramGuideGridView gridView;

   public TimeSetter(ProgramGuideFragment guide, long time, ProgramGuideGridView gridView) {
      this.guide = guide;
      this.time = time;
      this.gridView = gridView;
   }

   public final void run() {
      ProgramGuideManager dataSource = this.guide.V;
      dataSource.e = this.time;
      long shift = dataSource.e - dataSource.c;
      dataSource.e(shift);
      // For example, time 5000 with c 5000 gives a shift of 0 and no relayout. With c 4000, the
      // shift is 1000 and a layout pass is queued.
      if (shift != 0L) {
         ProgramGuideGridView gridView = this.gridView;
         Runnable update = gridView::requestLayout;
         gridView.post(update);
      }

   }


}
