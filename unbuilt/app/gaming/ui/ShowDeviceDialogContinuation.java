/*
 * Holds the suspended state of showDeviceDialog on the game-starting activity. When awaited work
 * completes, invokeSuspend stores its result, flags a resume and calls showDeviceDialog again with
 * this same object, so execution continues from the saved label.
 */
package app.gaming.ui;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.gaming.ui.GameStartingBaseActivity", f = "GameStartingBaseActivity.kt", l = {213, 214}, m = "showDeviceDialog")
public final class ShowDeviceDialogContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /* synthetic */ public Object result;
    public int label;
    public final GameStartingBaseActivity host;

    public ShowDeviceDialogContinuation(GameStartingBaseActivity gameStartingBaseActivity,
                                        kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.host = gameStartingBaseActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so showDeviceDialog can read the value its awaited call produced.
        this.result = obj;
        // The sign bit marks a resume, so showDeviceDialog reuses this object's saved state instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.host.showDeviceDialog(this);
    }
}
