package header;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

final public class AcceptJsonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The cast throws ClassCastException for any Chain that is not a RealInterceptorChain.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        // The new request starts from the incoming one, so its other fields carry over.
        Request.Builder builder = new Request.Builder(realChain.request());
        builder.header("Accept", "application/json");
        Request request = builder.build();
        return realChain.proceed(request);
    }
}
