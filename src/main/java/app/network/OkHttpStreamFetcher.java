/*
 * Lets Glide download an image stream over OkHttp. loadData builds a request from the GlideUrl's
 * URL and headers, stores Glide's callback and enqueues the call. OkHttp then calls onResponse or
 * onFailure, which hand either a length-checked stream or an error to that stored callback. cancel
 * stops the in-flight call, and cleanup closes the stream and response body and drops the callback
 * once Glide is done.
 */
package app.network;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Fetches an {@link java.io.InputStream} using the okhttp library
 */
public class OkHttpStreamFetcher
        implements DataFetcher<InputStream>, Callback {
    private final Call.Factory callFactory;
    private final GlideUrl options;
    private InputStream stream;
    private ResponseBody response;
    private DataCallback<? super InputStream> callback;
    /**
     * Volatile so that a cancel running on another thread sees the call assigned in loadData.
     */
    private volatile Call call;

    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl url) {
        this.callFactory = callFactory;
        options = url;
    }

    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * A failure closing the stream is swallowed so the response body below is still closed.
     */
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
        }
        if (response != null) {
            response.close();
        }
        callback = null;
    }

    public void onResponse(Call call, Response response) {
        // The body is kept even for unsuccessful responses, so cleanup closes it in both cases.
        this.response = response.body();
        if (response.isSuccessful()) {
            long contentLength = Preconditions.checkNotNull(this.response).contentLength();
            // Wrapping with the declared content length lets reads of the stream be checked
            // against that length.
            stream = ContentLengthInputStream.obtain(this.response.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // A non-2xx status becomes an HttpException carrying the status message and code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    public void cancel() {
        // The volatile field is read once into a local so the null check and cancel act on the
        // same call.
        Call physicalCall = call;
        if (physicalCall != null) {
            physicalCall.cancel();
        }
    }

    public void onFailure(Call call, IOException e) {
        if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }

        callback.onLoadFailed(e);
    }

    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(options.toStringUrl());

        for (Map.Entry<String, String> headerEntry : options.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // The callback is stored before enqueue, since OkHttp may deliver onResponse or onFailure
        // on its own thread as soon as the call is queued.
        this.callback = callback;

        call = callFactory.newCall(request);
        call.enqueue(this);
    }
}
