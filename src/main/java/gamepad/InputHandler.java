/*
 * Shared base for input handlers. It holds the session, input manager, lock and executor.
 * sendBackKey pairs an escape key press with a delayed release that BackKeyTask runs on the
 * executor.
 */
package gamepad;

import android.hardware.input.InputManager;
import android.view.KeyEvent;

import com.melbero.cgxlib.CGXSession;
import com.melbero.logs.LogsManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.locks.ReentrantLock;

public abstract class InputHandler implements InputManager.InputDeviceListener {
    public CGXSession session;
    public InputManager inputManager;
    public int controllerCount;
    public ReentrantLock lock;
    /**
     * Non-null while a release is pending; it is set and cleared under lock.
     */
    public FutureTask<Integer> pendingTask;
    public ExecutorService executor;

    public final void sendBackKey() {
        this.lock.lock();
        // While a release is pending, further calls do nothing, so press and release pairs never
        // overlap.
        if (this.pendingTask == null) {
            handleKey(KeyEvent.KEYCODE_ESCAPE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE));
            // Valid only on a DefaultInputHandler; on any other subclass this cast throws.
            this.pendingTask = new FutureTask<>(new BackKeyTask((DefaultInputHandler) this), 0);
            this.executor.submit(this.pendingTask);
            this.lock.unlock();
            return;
        }
        this.lock.unlock();
    }

    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        LogsManager.LogDebug("InputsManager::finalize end");
        super.finalize();
    }

    public abstract boolean handleKey(int i, KeyEvent keyEvent);
}
