/* Stand-in for the task type of the cloud remote-config client's task library (obfuscated in the app's build). */
package y9;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class Task<T> {
    final CompletableFuture<T> future = new CompletableFuture<>();

    /** Adds a completion listener, which runs on the given executor. */
    public Task<T> c(Executor executor, OnCompleteListener<T> listener) {
        future.whenCompleteAsync((result, error) -> listener.onComplete(this), executor);
        return this;
    }

    public boolean isSuccessful() {
        return future.isDone() && !future.isCompletedExceptionally();
    }

    public T getResult() {
        return future.join();
    }
}
