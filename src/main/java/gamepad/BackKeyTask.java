/*
 * Second half of sendBackKey: after about 300 ms it sends the escape release and clears the
 * handler's pendingTask under its lock, so the next press can start.
 */
package gamepad;

import android.view.KeyEvent;

public final class BackKeyTask implements Runnable {
    public final InputHandler inputHandler;

    public BackKeyTask(DefaultInputHandler defaultInputHandler) {
        this.inputHandler = defaultInputHandler;
    }

    @Override
    public final void run() {
        InputHandler inputHandler = this.inputHandler;
        try {
            // Release the key after a short delay
            Thread.sleep(300L);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, but the release is still sent and the interrupt
            // flag is restored.
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        // Holding the lock makes the release and the clearing of pendingTask a single step
        // relative to sendBackKey's check.
        inputHandler.lock.lock();
        inputHandler.handleKey(KeyEvent.KEYCODE_ESCAPE, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ESCAPE));
        inputHandler.pendingTask = null;
        inputHandler.lock.unlock();
    }
}
