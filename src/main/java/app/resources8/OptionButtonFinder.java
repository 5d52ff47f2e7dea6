/*
 * On each invocation, finds a view by id in the owner's layout: the jump option button for kind 0,
 * or the shimmer detail metadata view for any other kind. requireView throws IllegalStateException
 * if the fragment has no view.
 */
package app.resources8;

import com.alrelio.raltetro.R;
import com.egeniq.androidtvprogramguide.ProgramGuideFragment;
import com.egeniq.androidtvprogramguide.util.OptionButton;
import kotlin.jvm.functions.Function0;

public final class OptionButtonFinder implements Function0 {
   public final int kind;
   public final ProgramGuideFragment owner;

   public OptionButtonFinder(ProgramGuideFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   public Object invoke() {
      switch (this.kind) {
         case 0:
            ProgramGuideFragment fragment = this.owner;
            int index = ProgramGuideFragment.H0;
            return (OptionButton)fragment.requireView().findViewById(R.id.programguide_jump_option);
         default:
            fragment = this.owner;
            index = ProgramGuideFragment.H0;
            return fragment.requireView().findViewById(R.id.shimmer_detail_metadata);
      }
   }


}
