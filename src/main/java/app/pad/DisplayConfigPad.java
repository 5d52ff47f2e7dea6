/*
 * On-screen pad that sends the session's display-configuration debug broadcast when a finger
 * lifts.
 */
package app.pad;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.melbero.cgxlib.CGXSession;

/**
 *
 * Pad that broadcasts the display configuration debug intent when released.
 *
 */
public final class DisplayConfigPad extends BasePad
{

	public DisplayConfigPad(CGXSession session, String type, double width, double height, int posX, int posY)
	{
		super(session, type, width, height, posX, posY);
	}

	/**
	 * Holds no touch state between gestures, so there is nothing to clear.
	 */
	@Override
	public final void resetState() {

	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		CGXSession cgxSession;
		if(event.getActionMasked() == MotionEvent.ACTION_UP)
		{
			cgxSession = session;
			Intent intent = cgxSession.createActionIntent(CGXSession.IntentAction.DISPLAY_CONFIG_DBG);
			cgxSession.context.sendBroadcast(intent);
		}

		// Returns true for every action, DOWN included, so the rest of the gesture keeps arriving
		// here and the UP can send the broadcast.
		return true;
	}
}
