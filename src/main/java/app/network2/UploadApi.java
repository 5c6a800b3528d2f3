/*
 * Retrofit upload endpoints that take headers from the map and the full target URL per call
 * through @Url. uploadBody sends a raw body such as FileRequestBody, and uploadMultipart sends one
 * multipart part. The Response wrapper exposes status and headers for any HTTP reply.
 */
package app.network2;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import io.reactivex.Observable;

import java.util.Map;

public interface UploadApi {
    @POST
    Observable<Response<ResponseBody>> uploadBody(@HeaderMap Map<String, String> map, @Url String url, @Body RequestBody httpBody);

    @Multipart
    @POST
    Observable<Response<ResponseBody>> uploadMultipart(@HeaderMap Map<String, String> map, @Url String url, @Part MultipartBody.Part multipartPart);
}
