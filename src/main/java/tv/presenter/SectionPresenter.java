/*
 * Abstract Leanback Presenter subclass that declares no members of its own.
 */
package tv.presenter;

import androidx.leanback.widget.Presenter;

public abstract class SectionPresenter extends Presenter {
}
