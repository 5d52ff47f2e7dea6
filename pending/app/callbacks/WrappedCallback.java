package app.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;
import androidx.preference.Preference;

import app.personaldata.PersonalDataUpdateTask;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.k_2;
import com.alrelio.raltetro.base.data.model.WishProgram;
import com.alrelio.raltetro.personaldata.network.PersonalDataClient;
import com.alrelio.raltetro.personaldata.network.PersonalDataRequest;

import errors.ApiError;

import events.BundleConsumer;

import io.reactivex.rxjava3.functions.Function;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.squareup.moshi.internal.Util;

import operators.LazyResult;

import results.Result;

import app.net.converter.PlatformApiHelper;

import app.settings.BaseSettingsFragment;

import app.di.Deferred;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import app.di.TokenListener;

import com.squareup.moshi.Types;

/**
 * Each method casts object to its own type; type only matters in onPreferenceClick.
 */
public final class WrappedCallback implements BundleConsumer, AsyncFunction, ListenerSet.Event, ObjectConstructor,
        TokenListener, Function, OnSuccessListener, Preference.OnPreferenceClickListener {

    public final int type;

    public final Object object;

    public WrappedCallback(final int type, final Object object) {
        this.type = type;
        this.object = object;
    }

    @Override
    public ListenableFuture apply(final Object loadState) {
        return SimpleBasePlayer.r(((ListenableFuture) object), loadState);
    }

    @Override
    public Object construct() {
        throw new k_2(((String) object));
    }

    /**
     * state is read without the lock; being volatile, it gives the consumer installed by subscribe
     * once that has run.
     */
    @Override
    public void onSaveState(final Bundle outState) {

        ((DeferredHandler) object).state.onSaveState(outState);
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // Type 7 wraps a Context; any other type wraps a BaseSettingsFragment.
        switch (type) {
            case 7:
                return BaseSettingsFragment.onPreferenceClickWithContext(((Context) object), preference);
            default:
                return BaseSettingsFragment.onPreferenceClickWithFragment(((BaseSettingsFragment) object), preference);
        }
    }

    @Override
    public void invoke(final Object listener) {

        BasePreloadManager.e(((MediaSource) object), ((PreloadManagerListener) listener));
    }

    @Override
    public Object then(final Deferred task) {
        ((Runnable) object).run();
        return Tasks.forResult(null);
    }

    @Override
    public void onSuccess(final Object o) {
        RemoteConfigManager.b(((RemoteConfigManager) object), ((Boolean) o));
    }

    @Override
    public Object transform(final Object o) throws Exception {
        final PersonalDataUpdateTask task = (PersonalDataUpdateTask) object;
        final Response response = (Response) o;
        final PersonalDataRequest request = task.request;
        // When h() is false, the error from the response is thrown before anything is merged or
        // sent.
        if (!response.raw.h()) {
            throw ApiError.Factory.fromResponse(response);
        }
        final String etag = response.raw.f.get("ETag");
        // An empty ETag keeps the task's earlier one.
        if (!TextUtils.isEmpty(etag)) {
            task.etag = etag;
        }
        final Map body = (Map) response.body();
        // A null body returns null and nothing is sent.
        if (body == null) {
            return null;
        }
        ArrayList list = null;
        final com.squareup.moshi.Moshi json = PlatformApiHelper.Companion.getMoshi();
        // Diff values: 0 adds the entry, 1 removes it
        final Map<Object, Integer> diff = request.getDiff();
        final int dataType = request.getDataType();
        request.getQuery();
        // Type 1 merges programs keyed by id, type 0 merges raw list elements, and any other type
        // leaves the request data as it was.
        if (dataType == 1) {
            final HashMap<String, WishProgram> programsById = new HashMap<>();
            final java.lang.reflect.ParameterizedType listType = Types.newParameterizedType(List.class, WishProgram.class);
            final List<WishProgram> programs =
                    (List<WishProgram>) json.adapter(listType, Util.NO_ANNOTATIONS, null).fromJsonValue(body);
            for (final WishProgram program : programs == null ? new ArrayList<WishProgram>() : programs) {
                // A later program with the same id replaces an earlier one.
                programsById.put(program.getId(), program);
            }
            for (final Object key : diff.keySet()) {
                final WishProgram program = (WishProgram) key;
                final String id = program.getId();
                // Removal needs the id to be present; an add replaces any program with that id.
                // Other diff values are ignored.
                if (programsById.containsKey(id) && diff.get(program).intValue() == 1) {
                    programsById.remove(id);
                    continue;
                }
                if (diff.get(program).intValue() == 0) {
                    programsById.put(id, program);
                }
            }
            // Built from a HashMap, so the order of the sent list is unspecified.
            list = new ArrayList<>(programsById.values());
        } else if (dataType == 0) {
            final HashSet set = new HashSet<>();
            set.addAll((List) body);
            for (final Object key : diff.keySet()) {
                if (set.contains(key) && diff.get(key).intValue() == 1) {
                    set.remove(key);
                    continue;
                }
                if (diff.get(key).intValue() == 0) {
                    set.add(key);
                }
            }
            // The HashSet also drops duplicates from the body.
            list = new ArrayList<>(set);
        }
        if (list != null) {
            request.setData(list);
        }
        final PersonalDataClient client = PersonalDataClient.getInstance();
        // Read after the update above, so the send uses this response's ETag when it had one.
        final String currentEtag = task.etag;
        Result result;
        send:
        {
            final String path;
            try {
                path = PersonalDataClient.buildPath(request, "send");
            } catch (Exception e) {
                result = Result.failure(e);
                // A failed path becomes a failed Result instead of a thrown exception; leaving the
                // labeled block skips the send.
                break send;
            }
            result = client.api.send(currentEtag, path, request.toJsonValue(client.serializer));
        }
        final androidx.media3.common.f_2 mapper = new androidx.media3.common.f_2(task);
        return new LazyResult<>(result, mapper);
    }
}
