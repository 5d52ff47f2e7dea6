package app.content2;

import android.os.Bundle;

/**
 * Callback that receives the Bundle produced when state is saved.
 */
public interface SavedStateListener
{
	void onSavedState(Bundle bundle);
}
