/*
 * Fetches a spare-stock list, its stock logs and a single spare-part detail from the server
 * through JSON POST requests, and exposes each result as LiveData. fetchSpareStocks and
 * fetchStockLogs write into fields shared by every call, so observers of the returned LiveData see
 * whichever reply was parsed last. fetchSparePartDetail instead returns a new holder for each
 * call. List replies are read from response.list and turned into typed lists by Gson, with
 * NullStringToEmptyAdapterFactory registered.
 */
package feature.telmevio;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.assist.text.ApiEndpoints;
import app.assist.text.SessionPrefs;
import app.network2.ApiClient;
import app.network2.NullStringToEmptyAdapterFactory;
import app.network2.UploadListener;
import app.assist3.AssistUtils;

import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.spare_parts_stock.model.TelmeVioLogModel;
import com.symera.telranex.feature.spare_parts_stock.model.TelmeVioModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TelmeVioViewModel extends ViewModel {
    /**
     * Shared across calls: replaced on each successful parse and left unchanged when a request or
     * parse fails.
     */
    private MutableLiveData<ArrayList<TelmeVioModel>> telmeVioLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<TelmeVioLogModel>> telmeVioLogLiveData = new MutableLiveData<>();

    public TelmeVioViewModel() {
        super();
    }

    public final MutableLiveData<ArrayList<TelmeVioModel>> getSpareStocks() {
        return this.telmeVioLiveData;
    }

    /**
     * Returns the shared holder at once; its value changes only later, when a reply is parsed. The
     * tag is passed straight through to the request.
     */
    public final LiveData<ArrayList<TelmeVioModel>> fetchSpareStocks(Context ctx, JSONObject jsonObject, String tag) {
        String URL;
        // The endpoint is chosen again on every call, so a change to the global-service-engineer
        // setting applies to the next fetch.
        if (new SessionPrefs(ctx).isGlobalServiceEngineer()) {
            URL = ApiEndpoints.getInstance(false, ctx).getAlternateTelmeVioUrl();
        } else {
            URL = ApiEndpoints.getInstance(false, ctx).getTelmeVioUrl();
        }
        ApiClient.Companion.postJsonRequest(ctx, URL, jsonObject, false, new UploadListener() {
            @Override
            public void onProgress(int i) {
                UploadListener.DefaultMethods.onProgressDefault(this, i);
            }

            // Because nothing happens here, a failed request keeps the previous list in the
            // LiveData and observers get no update.
            @Override
            public void onError(int i, Throwable error) {
                // errors are ignored
            }

            @Override
            public void onResponse(int i, JSONObject newJsObj) {
                try {
                    // getJSONObject and getJSONArray throw when a key is missing, and the catch
                    // below logs that, so a reply without response.list leaves the value
                    // unchanged.
                    JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("list");
                    // A new Gson is built for each reply, and the parsed list replaces the
                    // previous value as a whole.
                    TelmeVioViewModel.this.getSpareStocks().setValue(new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(jsonArray.toString(), new TelmeVioListType().getType()));
                } catch (Exception e) {
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, tag);
        return telmeVioLiveData;
    }

    public final MutableLiveData<ArrayList<TelmeVioLogModel>> getStockLogs() {
        return this.telmeVioLogLiveData;
    }

    /**
     * Works like fetchSpareStocks but always uses the stock-log endpoint and an empty tag, and
     * fills the shared log holder.
     */
    public final LiveData<ArrayList<TelmeVioLogModel>> fetchStockLogs(Context ctx, JSONObject jsonObject) {
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getStockLogUrl(), jsonObject, false, new UploadListener() {
            @Override
            public void onProgress(int i) {
                UploadListener.DefaultMethods.onProgressDefault(this, i);
            }

            @Override
            public void onError(int i, Throwable error) {
                // errors are ignored
            }

            @Override
            public void onResponse(int i, JSONObject newJsObj) {
                try {
                    JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("list");
                    TelmeVioViewModel.this.getStockLogs().setValue(new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(jsonArray.toString(), new TelmeVioLogListType().getType()));
                } catch (Exception e) {
                    // A malformed reply is only logged, so observers keep the last log list they
                    // received.
                    AssistUtils.Companion.logException(e);
                }
            }
        }, 0, "");
        return telmeVioLogLiveData;
    }

    public final LiveData<JSONObject> fetchSparePartDetail(Context ctx, JSONObject jsonObject) {
        // A new holder is created per call, so each caller sees only the result of its own
        // request: the whole reply, or null when the request fails.
        final MutableLiveData<JSONObject> result = new MutableLiveData<>();
        ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getSparePartDetailUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int i) {
                UploadListener.DefaultMethods.onProgressDefault(this, i);
            }

            @Override
            public void onError(int i, Throwable error) {
                result.setValue(null);
            }

            @Override
            public void onResponse(int i, JSONObject newJsObj) {
                // The whole reply object is passed on unparsed, so the caller reads whatever keys
                // it needs.
                result.setValue(newJsObj);
            }
        }, 0, "");
        return result;
    }
}
