/*
 * Contract for writing an object's state into the Bundle it is given.
 */
package app.content2;

import android.os.Bundle;

public interface StateSaver
{
	void saveState(Bundle saveTo);
}
