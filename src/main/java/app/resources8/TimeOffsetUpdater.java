/*
 * When run, re-anchors the guide's data source on a schedule. It writes the schedule's midpoint
 * into the source's e field and calls e(...) with the schedule start minus c. It then posts a
 * relayout of the grid to run later on its UI thread.
 */
package app.resources8;

import com.egeniq.androidtvprogramguide.ProgramGuideFragment;
import com.egeniq.androidtvprogramguide.ProgramGuideGridView;
import com.egeniq.androidtvprogramguide.ProgramGuideManager;
import epg3.ProgramGuideSchedule;

public final class TimeOffsetUpdater implements Runnable {
   public final ProgramGuideFragment guide;
   public final ProgramGuideSchedule range;
   public final ProgramGuideGridView gridView;

   public TimeOffsetUpdater(ProgramGuideFragment guide, ProgramGuideSchedule range, ProgramGuideGridView gridView) {
      this.guide = guide;
      this.range = range;
      this.gridView = gridView;
   }

   public final void run() {
      ProgramGuideManager dataSource = this.guide.V;
      dataSource.getClass();
      ProgramGuideSchedule schedule = this.range;
      long start = schedule.startsAtMillis;
      // Centre on the middle of the schedule, then shift to its start.
      dataSource.e = (schedule.endsAtMillis + start) / 2;
      // For example, start 1000, end 3000 and c 500 set the field to 2000 and pass 500 here. c is
      // read before this call runs.
      dataSource.e(start - dataSource.c);
      ProgramGuideGridView gridView = this.gridView;
      Runnable tick = gridView::requestLayout;
      // Unlike TimeSetter, this posts the relayout even when the shift passed above is zero.
      gridView.post(tick);
   }


}
