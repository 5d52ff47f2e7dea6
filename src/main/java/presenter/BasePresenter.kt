package presenter

import app.mvp.view.ProgressView
import app.mvp.view.ViewBoundPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

open class BasePresenter<T : ProgressView> : ViewBoundPresenter<T>() {
  private var disposables: CompositeDisposable? = null

  /**
   * A new container replaces the old one when none exists yet or when it is disposed;
   * clearDisposables keeps the reference.
   */
  fun addDisposable(disposable: Disposable) {
    if ((disposables == null) || disposables!!.isDisposed) {
      disposables = CompositeDisposable()
    }
    disposables!!.add(disposable)
  }

  fun clearDisposables() {
    if (disposables != null) {
      if (!disposables!!.isDisposed) {
        disposables!!.dispose()
      }
    }
  }
}
