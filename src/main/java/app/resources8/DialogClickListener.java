/*
 * Handles a dialog click in one of two ways, chosen by kind. Kind 0 applies the picked entry to a
 * ProgramGuideFragment. Any other kind closes the dialog for a SettingsFragment and calls
 * AccountUtils.runPendingTasks.
 */
package app.resources8;

import app.account.AccountUtils;
import android.content.DialogInterface;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.egeniq.androidtvprogramguide.ProgramGuideFragment;
import com.alrelio.raltetro.R;
import app.settings3.SettingsFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Fragment fragment;

   public DialogClickListener(Fragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
         case 0:
            ProgramGuideFragment guide = (ProgramGuideFragment)this.fragment;
            // The picked index is stored first because the title lookup below reads it back from
            // guide.E; for example, which = 2 shows the title of entry 2 of b1().
            guide.E = which;
            guide.B = false;
            ((TextView)guide.a1().findViewById(R.id.programguide_filter_title)).setText(((ProgramGuideFragment.TimeOption)guide.b1().get(guide.E)).title);
            dialog.dismiss();
            guide.S0(guide.U0(), true);
            break;
         default:
            // Every kind other than 0 lands here, so the fragment must then be a SettingsFragment
            // or this cast throws ClassCastException.
            SettingsFragment context = (SettingsFragment)this.fragment;
            dialog.dismiss();
            AccountUtils.INSTANCE.getClass();
            AccountUtils.runPendingTasks();
      }

   }


}
