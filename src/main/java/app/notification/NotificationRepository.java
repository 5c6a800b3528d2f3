package app.notification;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.notification.model.NotificationModel;

import app.assist.text.ApiEndpoints;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist3.AssistUtils;
import app.network2.ApiClient;
import app.network2.UploadListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Provides access to notification-related requests such as fetching
 * the notification list.
 * <p>
 * This repository extends {@link ViewModel} and keeps the loaded notification
 * list in an internal {@link MutableLiveData} instance.
 * </p>
 */
public final class NotificationRepository extends ViewModel {

    /**
     * Shared by every loadNotifications call and by getNotifications, so all observers see the
     * list from whichever request answered last.
     */
    private MutableLiveData<ArrayList<NotificationModel>> notifications = new MutableLiveData<>();

    /**
     * Loads a list of notifications from the server based on the given input data.
     *
     * @param ctx         The context used for network access and resources.
     * @param jsonObject  The JSON object containing the request payload.
     * @return LiveData holding the list of notifications.
     */
    public final LiveData<ArrayList<NotificationModel>> loadNotifications(Context ctx, JSONObject jsonObject) {
        ApiClient.Companion client = ApiClient.Companion;
        client.postJsonRequest(ctx, 
            ApiEndpoints.getInstance(false, ctx).getNotificationListUrl(),
            jsonObject,
            false,
            new UploadListener() {
                @Override
                public void onProgress(int progress) {
                    UploadListener.DefaultMethods.onProgressDefault(this, progress);
                }

                @Override
                public void onError(int errorCode, Throwable error) {}

                @Override
                public void onResponse(int successCode, JSONObject newJsObj) {
                    try {
                        // Expects a payload shaped as {"response": {"list": [...]}}. A missing key
                        // throws, ends in the catch below and leaves the held list unchanged.
                        JSONArray array = newJsObj.getJSONObject("response").getJSONArray("list");
                        TypeToken<ArrayList<NotificationModel>> token = new TypeToken<ArrayList<NotificationModel>>() {};
                        // The array is turned back into a string so Gson can parse it with the
                        // TypeToken's generic type, keeping the elements as NotificationModel.
                        notifications.setValue(new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(array.toString(), token.getType()));
                    } catch (Exception e) {
                        AssistUtils.Companion companion = AssistUtils.Companion;
                        companion.logException(e);
                    }
                }
            },
            0,
            ""
        );
        // Returns the shared field rather than a new holder, unlike loadResponse.
        return notifications;

    }

    /**
     * Returns the internal {@link MutableLiveData} used to store notifications.
     *
     * @return Holder of the notification list.
     */
    public final MutableLiveData<ArrayList<NotificationModel>> getNotifications() {
        return notifications;
    }

    /**
     * Performs a raw notification request and returns its JSON response.
     *
     * @param ctx         The context used for network access and resources.
     * @param jsonObject  The JSON object containing the request payload.
     * @return LiveData containing the raw JSON response.
     */
    public final LiveData<JSONObject> loadResponse(Context ctx, JSONObject jsonObject) {

        // A fresh holder per call. The whole response object is passed on without unwrapping
        // "response".
        MutableLiveData<JSONObject> liveData = new MutableLiveData<>();
        ApiClient.Companion client = ApiClient.Companion;
        client.postJsonRequest(ctx, 
            ApiEndpoints.getInstance(false, ctx).getNotificationUrl(),
            jsonObject,
            false,
            new UploadListener() {
                @Override
                public void onProgress(int progress) {
                    UploadListener.DefaultMethods.onProgressDefault(this, progress);
                }

                @Override
                public void onError(int errorCode, Throwable error) {}

                @Override
                public void onResponse(int successCode, JSONObject newJsObj) {
                    try {
                        liveData.setValue(newJsObj);
                    } catch (Exception e) {
                        AssistUtils.Companion companion = AssistUtils.Companion;
                        companion.logException(e);
                    }
                }
            },
            0,
            ""
        );
        return liveData;
    }
}
