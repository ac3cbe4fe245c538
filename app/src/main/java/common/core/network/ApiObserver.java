/*
 * Callback base for ApiService requests. getResultType tells the parser which class to build.
 * Then, on the main thread, either onSuccess or onFailure runs, and onFinish always follows with
 * the outcome.
 */
package common.core.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Receives the result of a backend request, on the main thread. */
public abstract class ApiObserver<T> {

    @NonNull
    public abstract Class<T> getResultType();

    public void onSuccess(T result) {
    }

    public void onFailure(@NonNull String msg) {
    }

    /**
     * On success throwable is null; on failure result is null and throwable holds the cause.
     */
    public void onFinish(boolean success, @Nullable T result, @Nullable Throwable throwable) {
    }
}
