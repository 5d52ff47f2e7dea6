package presenter

import app.mvp.view.ProgressView
import mvp.ViewBoundPresenter

open class BasePresenter<T : ProgressView> : ViewBoundPresenter() {
  private var disposables: nr.a_2? = null

  /**
   * A new container replaces the old one when none exists yet or when its b is set;
   * clearDisposables keeps the reference.
   */
  fun addDisposable(disposable: nr.b_2) {
    if ((disposables == null) || disposables!!.b) {
      disposables = nr.a_2()
    }
    disposables!!.c(disposable)
  }

  fun clearDisposables() {
    if (disposables != null) {
      if (!disposables!!.b) {
        disposables!!.dispose()
      }
    }
  }
}
