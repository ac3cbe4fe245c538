/*
 * Sends login and register to the backend as JSON POSTs built on the base URL from Constant. Each
 * endpoint method only builds a Request, and nothing is sent until subscribe enqueues it on
 * OkHttp's threads. The body is then parsed with Gson into the observer's result type, and the
 * observer's callbacks are posted to the main looper. One OkHttpClient, one Gson and one Handler
 * are shared by every request through the single instance.
 */
package common.core.network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.zenrevio.lugbeans.Constant;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The app's backend: each request posts its fields as JSON and answers through an ApiObserver. */
public final class ApiService {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final ApiService INSTANCE = new ApiService();

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ApiService() {
    }

    public static ApiService getInstance() {
        return INSTANCE;
    }

    public Request login(Map<String, String> fields) {
        return post("/api/login", fields);
    }

    public Request register(Map<String, String> fields) {
        return post("/api/register", fields);
    }

    private Request post(String path, Map<String, String> fields) {
        // The base URL is read when the request is built, so a change to api.base.url only affects
        // requests built afterwards. The field map is sent as one flat JSON object, for example
        // {"account":"a","psd":"b"}.
        return new Request(new okhttp3.Request.Builder().url(Constant.INSTANCE.getBaseUrl() + path)
                .post(RequestBody.create(gson.toJson(fields), JSON)).build());
    }

    /** A request that is sent when it is subscribed to. */
    public final class Request {

        /**
         * The built OkHttp request, kept unchanged so it can be sent again.
         */
        private final okhttp3.Request request;

        private Request(okhttp3.Request request) {
            this.request = request;
        }

        public <T> void subscribe(ApiObserver<T> observer) {
            // Each subscribe makes a new Call from the same built request, so one Request can be
            // subscribed to more than once, and each time it is sent again.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    // The resource block closes the response on every path, including the HTTP
                    // error thrown below, so its connection is released.
                    try (response) {
                        // A status outside 200 to 299 becomes an IOException reported through
                        // fail; for example, a 500 gives the message "HTTP 500".
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // Parsing runs on the OkHttp thread before anything is posted; a malformed
                        // body throws a Gson RuntimeException, which the catch below sends to
                        // fail.
                        T result = gson.fromJson(response.body().string(), observer.getResultType());
                        // Both callbacks go into one posted task, so on the main thread onSuccess
                        // always runs before onFinish.
                        mainHandler.post(() -> {
                            observer.onSuccess(result);
                            observer.onFinish(true, result, null);
                        });
                    } catch (IOException | RuntimeException e) {
                        // I/O and runtime failures during reading or parsing take the same path as
                        // a failed connection.
                        fail(e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    fail(e);
                }

                private void fail(Exception e) {
                    mainHandler.post(() -> {
                        // getMessage may be null; String.valueOf turns that into the text "null",
                        // so onFailure still gets a non-null string.
                        observer.onFailure(String.valueOf(e.getMessage()));
                        observer.onFinish(false, null, e);
                    });
                }
            });
        }
    }
}
