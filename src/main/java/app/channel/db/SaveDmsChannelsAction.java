/*
 * Writes a fresh channel list to the database as a suspend lambda holding two captured lists.
 * Local channels whose id is missing from the fresh list are passed to the DAO's update, then
 * every fresh channel is passed to insert. create copies both captured list references into a new
 * instance per continuation, and invokeSuspend does all the work without suspending.
 */
package app.channel.db;

import com.alrelio.raltetro.base.channel.ChannelListManager;
import com.alrelio.raltetro.base.data.model.Channel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.alrelio.raltetro.base.channel.ChannelsManager$saveDmsChannels$1", f = "ChannelsManager.kt", l = {}, m = "invokeSuspend")
public final class SaveDmsChannelsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Channels already held locally; only those whose id is absent from $dataData are sent to
    // update.
    public final List<Channel> $localDataData;
    // Fresh channels; all of them are sent to insert, and their ids decide which local ones are
    // kept for update.
    public final List<Channel> $dataData;

    public SaveDmsChannelsAction(List<Channel> list, List<Channel> list2, Continuation<? super SaveDmsChannelsAction> continuation) {
        super(2, (Continuation) continuation);
        this.$localDataData = list;
        this.$dataData = list2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveDmsChannelsAction(this.$localDataData, this.$dataData, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveDmsChannelsAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List<Channel> list = this.$localDataData;
        // collectionSizeOrDefault presizes to the list size, or 10 if it is not a Collection.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Channel channel : list) {
            arrayList.add(new Pair<>(channel.getId(), channel));
        }
        List<Channel> list2 = this.$dataData;
        ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator<Channel> it = list2.iterator();
        while (it.hasNext()) {
            arrayList2.add(it.next().getId());
        }
        // Keep only the channels of the first list whose id is not in the second one
        ArrayList arrayList3 = new ArrayList<>();
        for (Object item : arrayList) {
            // contains compares ids with equals over a plain list, so each check scans every fresh
            // id. E.g. local ids 1 and 2 with fresh ids 2 and 3 keep only the local channel 1.
            if (!arrayList2.contains(((Pair) item).getFirst())) {
                arrayList3.add(item);
            }
        }
        ChannelDao channelDao = ChannelListManager.INSTANCE.getDatabase().channelDao();
        ArrayList arrayList4 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            arrayList4.add((Channel) ((Pair) it2.next()).getSecond());
        }
        Channel[] array = (Channel[]) arrayList4.toArray(new Channel[0]);
        // Runs before insert, so in the example above channel 1 is updated first, then fresh
        // channels 2 and 3 are inserted. Empty inputs produce zero-length varargs arrays.
        channelDao.update(Arrays.copyOf(array, array.length));
        Channel[] array2 = this.$dataData.toArray(new Channel[0]);
        channelDao.insert(Arrays.copyOf(array2, array2.length));
        return Unit.INSTANCE;
    }
}
