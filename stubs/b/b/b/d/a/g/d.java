// Stand-in for the app store's in-app update service, which can't be had here, under the short
// names that UpdatePLUTOActivity calls. It answers that no update is available unless a test sets it.
package b.b.b.d.a.g;

import android.os.Handler;
import android.os.Looper;

/** A task whose result or failure reaches its listeners later, on the main thread. */
public class d<T> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final T result;
    private final Exception failure;

    public d(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public d<T> c(b_2<T> listener) {
        if (failure == null) handler.post(() -> listener.a(result));
        return this;
    }

    public d<T> a(c listener) {
        if (failure != null) handler.post(() -> listener.a(failure));
        return this;
    }
}
