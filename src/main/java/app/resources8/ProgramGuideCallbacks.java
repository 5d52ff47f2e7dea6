/*
 * Declares what a program guide host provides, all tied to one type T shared by the schedules, the
 * grid view and the manager. Seven of its eleven methods take a single program schedule. The rest
 * answer two queries and return the grid and the data source.
 */
package app.resources8;

import android.view.View;
import com.egeniq.androidtvprogramguide.ProgramGuideGridView;
import com.egeniq.androidtvprogramguide.ProgramGuideManager;
import epg3.ProgramGuideSchedule;

public interface ProgramGuideCallbacks<T> {
   void onProgramClick(ProgramGuideSchedule<T> program);

   void bindProgramView(View view, ProgramGuideSchedule<T> program);

   void updateProgramState(ProgramGuideSchedule<T> program, boolean isFocused, boolean isSelected);

   void onProgramFocused(ProgramGuideSchedule<T> program);

   void onProgramUnfocused(ProgramGuideSchedule<T> program);

   void onProgramRemoved(ProgramGuideSchedule<T> program);

   boolean canScrollToNext();

   void onProgramPlayed(ProgramGuideSchedule<T> program);

   int getSelectedPosition();

   ProgramGuideGridView<T> getGridView();

   ProgramGuideManager<T> getDataSource();
}
