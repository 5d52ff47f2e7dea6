/*
 * One focus listener whose behaviour is picked by kind, with target cast to the type that kind
 * needs. With kind 0, a MoreInfoFragment that gains focus passes it on to the actions view of the
 * current page's program view. With kind 1, a MoreInfoViewHandler records its focus state and
 * refreshes, and on losing focus it is deactivated and its pending flag cleared. Any other kind
 * clears an EditText when it gains focus. A target of the wrong type for its kind throws
 * ClassCastException.
 */
package moreinfo;

import android.view.View;
import android.widget.EditText;

import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoProgramView;

public final class FocusChangeRouter implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeRouter(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Object obj;
        int kind = this.kind;

        switch (kind) {
            case 0:
                MoreInfoFragment moreInfoFragment = (MoreInfoFragment) this.target;

                if (hasFocus) {
                    // If no program view is found for the current page, nothing requests focus and
                    // focus stays where it landed.
                    MoreInfoProgramView findProgramView = moreInfoFragment.findProgramView(moreInfoFragment.getPager().getCurrentItem());

                    if (findProgramView != null) {
                        obj = findProgramView.getActionsView();
                    } else {
                        obj = null;
                    }

                    View view2 = (View) obj;

                    if (view2 != null) {
                        view2.requestFocus();
                    }
                }
                break;

            case 1:
                MoreInfoViewHandler moreInfoViewHandler = (MoreInfoViewHandler) this.target;

                moreInfoViewHandler.hasFocus = hasFocus;
                // refresh runs before the reset below. On focus loss it therefore sees hasFocus
                // false while active and pending still hold their old values.
                moreInfoViewHandler.refresh();
                if (!hasFocus) {
                    moreInfoViewHandler.setActive(false);
                    moreInfoViewHandler.pending = false;
                }
                break;

            // Every kind other than 0 or 1, for example 2, ends here.
            default:
                EditText editText = (EditText) this.target;

                if (hasFocus) {
                    editText.setText((CharSequence) null);
                }
                break;
        }
    }
}
