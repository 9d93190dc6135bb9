/*
 * Sends one request through an OkHttpClient with AcceptJsonInterceptor to a MockWebServer, then
 * checks what the server received. The Accept header must read application/json, while the other
 * header and the path stay unchanged.
 */
package header;

import static org.junit.Assert.assertEquals;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the interceptor needs no app
public class AcceptJsonInterceptorTest {

    @Test
    public void everyRequestAsksForJsonAndKeepsItsOtherHeaders() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{}"));
            server.start();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AcceptJsonInterceptor()).build();
            // A conflicting text/html Accept is set, so the test shows the interceptor's value is
            // the one that arrives.
            Request request = new Request.Builder().url(server.url("/config")).header("Accept", "text/html")
                    .header("X-Kept", "yes").build();
            // The response is closed at once to release the connection; only the recorded request
            // matters.
            client.newCall(request).execute().close();

            // Returns the request as it reached the server, after the interceptor ran.
            RecordedRequest recorded = server.takeRequest();
            assertEquals("application/json", recorded.getHeader("Accept"));
            assertEquals("yes", recorded.getHeader("X-Kept"));
            assertEquals("/config", recorded.getPath());
        }
    }
}
