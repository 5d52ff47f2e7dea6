/*
 * Turns a personal-data response into the next upload. An error response is thrown, and the ETag
 * is recorded on the task. The server's current data is merged with the request's pending diff,
 * and the merged list is stored on the request and posted. The post's result is then mapped
 * through an ETag mapper bound to the same task. The shared task is the state that links these
 * steps: lastResult is written here and read when posting, and its request is mutated in place.
 * Preference clicks are routed separately by the type field.
 */
package app.callbacks;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.Preference;

import app.personaldata.PersonalDataUpdateTask;

import com.alrelio.raltetro.base.data.model.WishProgram;
import com.alrelio.raltetro.personaldata.network.PersonalDataClient;
import com.alrelio.raltetro.personaldata.network.PersonalDataRequest;

import errors.ApiError;


import io.reactivex.rxjava3.functions.Function;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.squareup.moshi.internal.Util;

import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;

import io.reactivex.rxjava3.core.Observable;

import app.net.converter.PlatformApiHelper;

import app.settings.BaseSettingsFragment;


import com.squareup.moshi.Types;

public final class WrappedCallback implements Function, Preference.OnPreferenceClickListener {

    public final int type;

    public final Object object;

    public WrappedCallback(final int type, final Object object) {
        this.type = type;
        this.object = object;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // Type 7 passes object as a Context. Any other type passes it as a BaseSettingsFragment.
        switch (type) {
            case 7:
                return BaseSettingsFragment.onPreferenceClickWithContext(((Context) object), preference);
            default:
                return BaseSettingsFragment.onPreferenceClickWithFragment(((BaseSettingsFragment) object), preference);
        }
    }

    @Override
    public Object apply(final Object o) throws Exception {
        final PersonalDataUpdateTask task = (PersonalDataUpdateTask) object;
        final Response response = (Response) o;
        final PersonalDataRequest request = task.request;
        // When the call did not succeed, the error from the response is thrown before anything is
        // merged or sent.
        if (!response.raw().isSuccessful()) {
            throw ApiError.Factory.fromResponse(response);
        }
        // A missing or empty ETag keeps the previous lastResult, which is what the post below then
        // sends.
        final String etag = response.headers().get("ETag");
        if (!TextUtils.isEmpty(etag)) {
            task.lastResult = etag;
        }
        final Object body = response.body();
        if (body == null) {
            // A null body returns null before any merge or post takes place.
            return null;
        }
        ArrayList list = null;
        final com.squareup.moshi.Moshi json = PlatformApiHelper.Companion.getMoshi();
        // Diff values: 0 adds the entry, 1 removes it
        final Map<Object, Integer> diff = request.getDiff();
        final int dataType = request.getDataType();
        request.getQuery();
        if (dataType == 1) {
            final HashMap<String, WishProgram> programsById = new HashMap<>();
            final java.lang.reflect.ParameterizedType listType = Types.newParameterizedType(List.class, WishProgram.class);
            final List<WishProgram> programs =
                    // The wish list comes back as it is sent, under its "wishlist" key.
                    (List<WishProgram>) json.adapter(listType, Util.NO_ANNOTATIONS, null).fromJsonValue(((Map) body).get("wishlist"));
            // A null wish list is treated as empty, so only diff additions remain.
            for (final WishProgram program : programs == null ? new ArrayList<WishProgram>() : programs) {
                programsById.put(program.getId(), program);
            }
            // Example: the server has A and B, and the diff is {B:1, C:0}. B is removed and C is
            // added, giving A and C. A removal whose id is absent does nothing.
            for (final Object key : diff.keySet()) {
                final WishProgram program = (WishProgram) key;
                final String id = program.getId();
                // Matching is by id, so an added program replaces any server program with the same
                // id.
                if (programsById.containsKey(id) && diff.get(program).intValue() == 1) {
                    programsById.remove(id);
                    continue;
                }
                if (diff.get(program).intValue() == 0) {
                    programsById.put(id, program);
                }
            }
            // The result follows HashMap order, not the server's order.
            list = new ArrayList<>(programsById.values());
        } else if (dataType == 0) {
            // The set drops duplicates and does not keep order. Any dataType other than 0 or 1
            // leaves list null, so the request's data stays unchanged.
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
            list = new ArrayList<>(set);
        }
        if (list != null) {
            request.setData(list);
        }
        final PersonalDataClient client = PersonalDataClient.getInstance();
        final String currentEtag = task.lastResult;
        Observable result;
        // If building the path throws, the failure becomes an error Observable and break skips the
        // post, so nothing propagates from apply.
        send:
        {
            final String path;
            try {
                path = PersonalDataClient.sendPersonalDataQuery(request, "send");
            } catch (Exception e) {
                result = Observable.error(e);
                break send;
            }
            // currentEtag is read after the update above, so the post carries the newest ETag.
            result = client.service.postData(currentEtag, path, request.toJsonValue(client.retrofit));
        }
        final androidx.media3.common.PersonalDataUpdateEtagMapper mapper = new androidx.media3.common.PersonalDataUpdateEtagMapper(task);
        return new ObservableMap<>(result, mapper);
    }
}
