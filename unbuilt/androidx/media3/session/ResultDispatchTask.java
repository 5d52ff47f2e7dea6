/*
 * Runnable that holds back one of two calls until it is run, with both operands captured at
 * construction.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.ListenableFuture;

// The kind selects which of the two actions run() performs.
public final class ResultDispatchTask implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;

  public ResultDispatchTask(int type, Object obj, Object obj2) {
    this.kind = type;
    this.first = obj;
    this.second = obj2;
  }

  @Override
  public final void run() {
    // Kind 0 expects a ListenableFuture and a browser Result, which sendResultWhenReady fills once
    // the future is ready; any other kind expects a session and a controller.
    switch (kind) {
      case 0:
        MediaLibraryServiceLegacyStub.sendResultWhenReady((ListenableFuture) first, (MediaBrowserServiceCompat.Result) second);
        return;
      default:
        MediaSessionImpl.handleControllerAction((MediaSessionImpl) first, (MediaSession.ControllerInfo) second);
    }
  }
}
