/*
 * Keeps personal data (channel selections, wish list, viewing and playing statuses) in line with
 * the server. refresh asks PersonalDataClient for one kind of data, sending the etag last stored
 * for that query, and hands each response to storeData on the main thread. storeData turns the raw
 * payload into a response object, compares it with the matching local cache, replaces that cache
 * and posts an EventBus event when it differs. A single viewing or playing status that differs
 * from the cache triggers a fresh full refresh of that history.
 */
package app.personaldata.sync;

import android.annotation.SuppressLint;


import quavarex.QuavaRexManager;

import com.alrelio.raltetro.base.channel.ChannelListManager;
import com.alrelio.raltetro.base.data.model.PlayingStatus;
import com.alrelio.raltetro.base.data.model.TellaVanId;
import com.alrelio.raltetro.base.data.model.ViewingStatus;
import com.alrelio.raltetro.base.data.model.WishProgram;
import com.alrelio.raltetro.favouritechannel.network.ChannelsRequest;
import com.alrelio.raltetro.favouritechannel.network.ChannelsResponse;
import com.alrelio.raltetro.personaldata.network.PersonalDataClient;
import com.alrelio.raltetro.personaldata.network.PersonalDataRequest;
import com.alrelio.raltetro.personaldata.network.PersonalDataResponse;
import com.alrelio.raltetro.wishlist.network.WishListRequest;
import com.alrelio.raltetro.wishlist.network.WishListResponse;

import app.channel.db.SetExcludedLanguagesCoroutineKt;

import tellavan.ViewingStatusData;
import tellavan.ViewingStatusQuery;
import history.QuavaRexData;
import history.QuavaRexRequest;

import wishlist.WishListManager;

import app.tellavan.TellaVanStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import events.ChannelsChangedEvent;
import events.QuavaRexEvent;
import events.QuavaRexSyncEvent;
import events.TellaVanChangedEvent;
import events.TellaVanEvent;
import events.WishListSyncEvent;


import com.squareup.moshi.Moshi;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.squareup.moshi.JsonDataException;
import app.net.converter.ResponseException;

import kotlinx.coroutines.BuildersKt;

import app.events.Logger2;

public final class PersonalDataManager {

    /**
     * Created on first call to getInstance and reused afterwards; the etags map lives on this
     * single object.
     */
    public static PersonalDataManager instance;
    private static final String LOG_ERROR_DECODING = "Failed to decode personal data of type [";

    public final Moshi moshi;
    /**
     * Last etag received per query string, written on every successful response.
     */
    public final LinkedHashMap<String, String> etags = new LinkedHashMap<>();

    public static PersonalDataManager getInstance() {
        if (instance == null) {
            instance = new PersonalDataManager();
        }
        return instance;
    }

    public PersonalDataManager() {
        final Moshi.Builder builder = new Moshi.Builder();
        moshi = builder.build();
    }

    /**
     * Refreshes every kind of personal data: the channel selections, the wish list, and the
     * viewing and playing histories.
     */
    public static void syncAll() {
        final PersonalDataManager manager = getInstance();
        // Each request passes useEtag true, so a query that already has a stored etag sends it.
        manager.refresh(new ChannelsRequest(), true);
        manager.refresh(new WishListRequest(PersonalDataRequest.TYPE_BLOB), true);
        manager.refresh(new ViewingStatusQuery(), true);
        manager.refresh(new QuavaRexRequest(), true);
    }

    /**
     * Returns null when useEtag is false or no etag was stored, e.g. getEtag("wishlist", false) is
     * null even if an entry exists.
     */
    public String getEtag(final String query, final boolean useEtag) {
        return useEtag && etags.containsKey(query) ? etags.get(query) : null;
    }

    @SuppressLint("CheckResult") // rx-subscribe-result
    public void refresh(final PersonalDataRequest dataRequest, final boolean useEtag) {
        final String etag = etags.containsKey(dataRequest.getQuery()) ? getEtag(dataRequest.getQuery(), useEtag) : null;
        final Observable requestObservable = PersonalDataClient.getInstance().getPersonalData(dataRequest, etag);
        // The network call and mapping run on the io scheduler; results are moved to the main
        // thread below.
        final Observable responseObservable = requestObservable.map(new PersonalDataResponseMapper()).subscribeOn(Schedulers.io());
        final Scheduler mainThread = AndroidSchedulers.mainThread();
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }

        // Observing on the main thread means storeData, the cache updates and every event post
        // happen there.
        responseObservable.observeOn(mainThread)
            .subscribeWith(new DisposableObserver() {

                @Override
                public void onNext(final Object value) {
                    final PersonalDataResponse response = (PersonalDataResponse) value;
                    // The etag is saved before storing data, so the next refresh of this query
                    // sends it.
                    etags.put(dataRequest.getQuery(), response.getEtag());
                    // Server responses are always stored with fromCache false.
                    storeData(dataRequest.getDataType(), response.getPersonalData(), dataRequest.getQuery(), false);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(final Throwable throwable) {
                    // ResponseException and JsonDataException end the refresh silently; any other
                    // error is logged.
                    if (throwable instanceof ResponseException) {
                        return;
                    }
                    if (throwable instanceof JsonDataException) {
                        return;
                    }
                    Logger2.instance.error(throwable, "onError");
                }
            });
    }

    /**
     * Returns without effect when the payload is null, cannot be decoded, or a list arrives for
     * any type other than 1.
     */
    public void storeData(final int dataType, final Object personalDataResponse, final String dataQuery, final Boolean fromCache) {
        if (personalDataResponse == null) {
            return;
        }
        PersonalDataResponse personalData = null;

        // Single statuses and wish list lists come already decoded; anything else is decoded by
        // PersonalDataAdapter, with dataQuery choosing its shape.
        if (personalDataResponse instanceof ViewingStatus) {
            personalData = new ViewingStatusData((ViewingStatus) personalDataResponse);
        } else if (personalDataResponse instanceof PlayingStatus) {
            personalData = new QuavaRexData((PlayingStatus) personalDataResponse);
        } else if (personalDataResponse instanceof List) {
            if (dataType == 1) {
                final WishListResponse wishListResponse = new WishListResponse();
                wishListResponse.setPersonalData((List<WishProgram>) personalDataResponse);
                personalData = wishListResponse;
            }
        } else {
            try {
                personalData = new PersonalDataAdapter(dataQuery, moshi).fromJsonValue(personalDataResponse);
            } catch (final Exception ex) {
                // A decoding failure is logged with the data type and leaves personalData null, so
                // the method returns below.
                Logger2.instance.error(ex, LOG_ERROR_DECODING + dataType + "]");
                personalData = null;
            }
        }

        if (personalData == null) {
            return;
        }

        boolean itemExistsLocally = true;

        // data types: 0 channels, 1 wishlist, 2 viewing history, 3 playing history
        switch (dataType) {
        case 0:
            final ChannelsResponse channelResponse = (ChannelsResponse) personalData;
            final List favourites = channelResponse.getFavouriteChannels();
            final List excludedLanguages = channelResponse.getExcludedLanguages();

            // Neither list present means nothing changes and no event is posted.
            if (favourites == null && excludedLanguages == null) {
                return;
            }

            if (favourites != null) {
                final Set favouriteIds = new HashSet<>(favourites);
                // With the feature off, received favourites are only logged and the cached set is
                // left as it was.
                if (!ChannelListManager.isFavouriteFeatureEnabled()) {
                    if (!favouriteIds.isEmpty()) {
                        Logger2.instance.warn("Received " + favouriteIds.size()
                                + " favorite channels while feature is disabled");
                    }
                } else {
                    final Set cachedFavourites = ChannelListManager.getFavouriteIds();
                    // The set returned by the manager is emptied and refilled in place, so it ends
                    // up equal to the received ids.
                    cachedFavourites.clear();
                    cachedFavourites.addAll(favouriteIds);
                    ChannelListManager.saveToCache();
                }
            }
            if (excludedLanguages != null) {
                final Set languages = new HashSet<>(excludedLanguages);
                if (!ChannelListManager.isLanguageFilteringEnabled()) {
                    if (!languages.isEmpty()) {
                        Logger2.instance.warn("Received " + languages.size()
                                + " excluded languages while feature is disabled");
                    }
                } else {
                    final Set cachedLanguages = ChannelListManager.getExcludedLanguages();
                    cachedLanguages.clear();
                    cachedLanguages.addAll(languages);
                    ChannelListManager.saveToCache();
                    // mask 3: default context and start
                    BuildersKt.launch(ChannelListManager.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, continuation) -> SetExcludedLanguagesCoroutineKt.setExcludedLanguagesCoroutine(continuation));
                }
            }
            // Posted whenever at least one list was present, even if both features were off.
            EventBus.getDefault().post(new ChannelsChangedEvent());
            break;
        case 1:
            final List<WishProgram> wishProgramList = ((WishListResponse) personalData).getPersonalData();
            if (wishProgramList == null) {
                return;
            }

            // Keyed by program id; if two programs share an id, the later one wins.
            final Map<String, WishProgram> map = new HashMap<>(wishProgramList.size());
            for (final WishProgram program : wishProgramList) {
                map.put(program.getId(), program);
            }

            final WishListManager.Companion wishListCompanion = WishListManager.Companion;
            // The cache is only replaced, and the event only posted, when its contents differ from
            // the received map.
            if (!wishListCompanion.getInstance().cache.snapshot().equals(map)) {
                final WishListManager wishlistManager = wishListCompanion.getInstance();
                wishlistManager.cache.replaceAll(map);
                EventBus.getDefault().post(new WishListSyncEvent());
            }
            break;
        case 2:
            final TellaVanStore viewingManager = TellaVanStore.getInstance();
            final ViewingStatusData viewingStatusData = (ViewingStatusData) personalData;

            // Only the exact "tellavan" query carries the full map. Any other query carries
            // one item.
            if (dataQuery.equals("tellavan")) {
                final Map<String, ViewingStatus> statusMap = viewingStatusData.statusMap;
                if (statusMap != null) {
                    // Statuses are post-processed before the comparison, so the cache is compared
                    // with and filled from the processed values.
                    ViewingStatus.onPostDeserialize(statusMap.values());
                }
                if (statusMap != null && !viewingManager.store.snapshot().equals(statusMap)) {
                    // A copy is handed to the store rather than the decoded map.
                    final Map<String, ViewingStatus> viewingMapCopy = new HashMap<>(statusMap);
                    viewingManager.store.replaceAll(viewingMapCopy);
                    EventBus.getDefault().post(new TellaVanChangedEvent());
                }
            } else {
                final ViewingStatus viewingStatus = viewingStatusData.status;
                // The event is posted for every single status, before any cache comparison.
                EventBus.getDefault().post(new TellaVanEvent(viewingStatus));

                final String statusId = viewingStatus.getId();
                ViewingStatus status = null;
                if (statusId != null) {
                    final TellaVanId tellaVanId = new TellaVanId(statusId);
                    // The viewing cache is keyed by the TellaVanId form of the id.
                    status = (ViewingStatus) viewingManager.store.snapshot().get(tellaVanId.getId());
                }

                // Despite its name, the flag decides whether a full refresh follows: from cache it
                // is true when the item is present; from the server it is true when the item
                // differs from the stored one, so an absent item (null) also counts, since
                // equals(null) is false.
                if (fromCache) {
                    itemExistsLocally = status != null;
                } else {
                    itemExistsLocally = !viewingStatus.equals(status);
                }

                if (itemExistsLocally) {
                    // Fetches the whole viewing map with useEtag false, so no etag is sent.
                    getInstance().refresh(new ViewingStatusQuery(), false);
                }
            }
            break;
        case 3:
            // Same flow as the viewing case, but the playing cache is looked up by the raw status
            // id.
            final QuavaRexManager playingManager = QuavaRexManager.getInstance();
            final QuavaRexData statusData = (QuavaRexData) personalData;
            if (dataQuery.equals("quavarex")) {
                final Map<String, PlayingStatus> statusMap = statusData.statusMap;
                if (statusMap != null) {
                    // Unlike the viewing case, the whole map is passed for post-processing rather
                    // than its values.
                    PlayingStatus.onPostDeserialize(statusMap);
                }
                // The cache is replaced and the sync event posted only when the map differs from
                // the snapshot.
                if (statusMap != null && !playingManager.cache.snapshot().equals(statusMap)) {
                    final Map<String, PlayingStatus> mapCopy = new HashMap<>(statusMap);
                    playingManager.cache.replaceAll(mapCopy);
                    EventBus.getDefault().post(new QuavaRexSyncEvent());
                }
            } else {
                final PlayingStatus status = statusData.status;
                EventBus.getDefault().post(new QuavaRexEvent(status));

                PlayingStatus cacheStatus = null;
                final String id = status.getId();
                if (id != null) {
                    cacheStatus = (PlayingStatus) playingManager.cache.snapshot().get(id);
                }

                if (fromCache) {
                    itemExistsLocally = cacheStatus != null;
                } else {
                    // From the server, a status that matches the cached one causes no refresh; a
                    // changed or unknown one does.
                    itemExistsLocally = !status.equals(cacheStatus);
                }

                if (itemExistsLocally) {
                    // Fetches the whole playing history with useEtag false, so no etag is sent.
                    getInstance().refresh(new QuavaRexRequest(), false);
                }
            }
            break;
        // Any other data type is decoded but then ignored.
        default:
            // no-op
        }
    }
}
