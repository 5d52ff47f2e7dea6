package app.eula;

import androidx.fragment.app.FragmentActivity;

import app.device2.DeviceChoice;
import app.device2.DeviceSection;

import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.MetadataProgram;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import vv.q0_2;

import java.util.List;

/**
 * Methods returning Object are Kotlin suspend functions: they return the result or a suspension
 * marker and finish through the continuation they are given.
 */
public interface PlayerViewModel {

	Object loadById(String feed_item_id, Continuation<? super Unit> continuat);

	Object loadFeedItem(FeedItem feedItem, Continuation<? super Unit> continuat);

	Object loadFragmentData(FragmentActivity fragmentData, Continuation<? super Unit> continuat);

	Object loadWatchAction(DeviceChoice watch_action, Continuation<? super Unit> continuat);

	Object restoreState(FragmentActivity savedState, ContinuationImpl continuat);

	Object selectItem(DeviceSection position, ContinuationImpl continuat);

	Object playItem(DeviceSection selected_item, Continuation<? super Unit> continuat);

	DeviceSection getCurrentItem();

	q0_2<DeviceChoice> getEvents();

	MetadataProgram getMetadataProgram();

	q0_2<List<DeviceSection>> getItemsFlow();

	q0_2<DeviceSection> getSelection();

	boolean isPlaybackActive();

	void onCleared();

}
