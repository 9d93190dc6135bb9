/*
 * OkHttp interceptor that copies each outgoing request, sets its Accept header to
 * application/json, and passes the copy on down the chain.
 */
package header;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final public class AcceptJsonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = new Request.Builder(chain.request());
        // header() replaces any Accept value already present.
        builder.header("Accept", "application/json");
        Request request = builder.build();
        return chain.proceed(request);
    }
}
