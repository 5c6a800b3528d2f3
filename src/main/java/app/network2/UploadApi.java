package app.network2;

import annotations.Body;
import annotations.HeaderMap;
import annotations.Multipart;
import annotations.POST;
import annotations.Part;
import annotations.Url;
import http.HttpBody;
import http.MultipartForm;
import http.ResponseBodyInfo;
import net.Reply;
import reactive.Observable;

import java.util.Map;

/**
 * Both calls post to a URL passed on each call, with the given headers. The second wraps a single
 * part in a multipart request.
 */
public interface UploadApi {
    @POST
    Observable<Reply<ResponseBodyInfo>> uploadBody(@HeaderMap Map<String, String> map, @Url String str, @Body HttpBody httpBody);

    @Multipart
    @POST
    Observable<Reply<ResponseBodyInfo>> uploadMultipart(@HeaderMap Map<String, String> map, @Url String str, @Part MultipartForm.Part multipartPart);
}
