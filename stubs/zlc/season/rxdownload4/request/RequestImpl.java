// Stand-in for rxdownload4 (not served): sends a download's GET request with okhttp.
package zlc.season.rxdownload4.request;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestImpl {
    public static final RequestImpl INSTANCE = new RequestImpl();
    private final OkHttpClient client = new OkHttpClient();

    private RequestImpl() {
    }

    public Response get(String url, Map<String, String> header) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> entry : header.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        // Blocks the calling thread, whereas the library's request returns a Flowable of the
        // response.
        Response response = client.newCall(builder.build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response;
    }
}
