/*
 * Tracks global focus changes for one program guide grid. Each change is first passed to the
 * grid's x0, unless it matches w1. The code then checks whether the new focus lies inside the
 * grid. If it does, the view is stored in z1, and a program item may report its schedule to the D1
 * listener and get an end callback. If focus lands anywhere else, including nowhere, the listener
 * receives null.
 */
package app.resources8;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import com.egeniq.androidtvprogramguide.ProgramGuideGridView;
import app.diamond.UriProvider;
import com.egeniq.androidtvprogramguide.item.ProgramGuideItemView;

public final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
   public final ProgramGuideGridView gridView;

   public FocusChangeListener(ProgramGuideGridView gridView) {
      this.gridView = gridView;
   }

   public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
      ProgramGuideGridView gridView = this.gridView;
      if (newFocus != gridView.w1) {
         gridView.x0(newFocus);
      }

      // w1 is cleared on every change, so matching it skips the x0 call only once.
      gridView.w1 = null;
      if (newFocus != null) {
         // Only react when the focused view lies inside this grid.
         for (ViewParent parentItem = newFocus.getParent(); parentItem != null; parentItem = parentItem.getParent()) {
            if (parentItem == gridView) {
               gridView.z1 = newFocus;
               if (newFocus instanceof ProgramGuideItemView) {
                  View pendingView = gridView.A1;
                  // When A1 is null, any item is accepted. When A1 holds a different view,
                  // reporting is skipped for this change only, because A1 is cleared below either
                  // way.
                  if (pendingView == null || pendingView.equals(newFocus)) {
                     ProgramGuideGridView.b_2 selectionListener = gridView.D1;
                     if (selectionListener != null) {
                        selectionListener.E(((ProgramGuideItemView)newFocus).getSchedule());
                     }

                     ((ProgramGuideItemView)newFocus).setOnProgramEndCallback(new UriProvider(3, gridView, newFocus));
                  }
               }

               gridView.A1 = null;
               return;
            }
         }
      }

      // Reached when focus is null or when walking up the parents hits the root without meeting
      // the grid.
      ProgramGuideGridView.b_2 listener = gridView.D1;
      if (listener != null) {
         listener.E(null);
      }

   }


}
