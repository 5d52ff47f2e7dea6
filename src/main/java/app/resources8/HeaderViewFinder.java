/*
 * On each invocation, finds a view by id in the owner's layout: the current-date text for kind 0,
 * or the shimmer detail title for any other kind.
 */
package app.resources8;

import com.alrelio.raltetro.R;
import android.widget.TextView;
import com.egeniq.androidtvprogramguide.ProgramGuideFragment;
import kotlin.jvm.functions.Function0;

public final class HeaderViewFinder implements Function0 {
   public final int kind;
   public final ProgramGuideFragment owner;

   public HeaderViewFinder(ProgramGuideFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   public Object invoke() {
      switch (this.kind) {
         case 0:
            ProgramGuideFragment fragment = this.owner;
            int index = ProgramGuideFragment.H0;
            // The cast only narrows the return type. A null from findViewById passes through
            // unchanged, and a view that is not a TextView throws ClassCastException.
            return (TextView)fragment.requireView().findViewById(R.id.programguide_current_date);
         default:
            fragment = this.owner;
            index = ProgramGuideFragment.H0;
            return fragment.requireView().findViewById(R.id.shimmer_detail_title);
      }
   }


}
