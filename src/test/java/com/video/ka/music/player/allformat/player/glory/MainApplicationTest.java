/*
 * Checks that starting MainApplication sets up its shared services, and that the HTTP client it
 * configures adds fixed headers to every request. The second test answers one request from a raw
 * socket on loopback, so the headers are read exactly as they were sent.
 */
package com.video.ka.music.player.allformat.player.glory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startRunsEveryHook() {
        // Getting the application runs its onCreate, which performs every setup step checked
        // below.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertEquals(app, BaseApplication.getInstance());
        assertTrue(BaseApplication.getScreenWidth() > 0);
        // The default Realm file is named after the package.
        assertEquals(app.getPackageName() + ".realm", Realm.getDefaultConfiguration().getRealmFileName());
        assertTrue(TTAdSdk.isInitSuccess());
        assertTrue(Fresco.hasBeenInitialized());
        // get(0) throws if the client has no interceptor, so this also checks that at least one
        // was added.
        assertNotNull(OkHttpUtils.getInstance().getOkHttpClient().interceptors().get(0));
    }

    @Test
    public void requestsCarryTheJsonAndUserTypeHeaders() throws Exception {
        RuntimeEnvironment.getApplication();
        List<String> headers = new ArrayList<>();
        // Port 0 takes any free port, and a backlog of 1 is enough for the single request.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread serving = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // Collects request lines up to the blank line that ends the headers; the body
                    // is not read.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        headers.add(line);
                    }
                    OutputStream out = socket.getOutputStream();
                    // Content-Length 2 matches the 'ok' body, and Connection: close tells the
                    // client no more data follows.
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            serving.start();
            AtomicReference<String> answer = new AtomicReference<>();
            OkHttpUtils.get().url("http://127.0.0.1:" + server.getLocalPort() + "/ping").build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    answer.set("error " + e);
                }

                @Override
                public void onResponse(String response, int id) {
                    answer.set(response);
                }
            });
            // join makes the serving thread's writes to headers visible here, waiting at most 5 s.
            serving.join(5000);
            // The callback is delivered through the main looper, which Robolectric runs only when
            // idled, so this polls up to 50 times at 50 ms, 2.5 s in all.
            for (int i = 0; i < 50 && answer.get() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("ok", answer.get());
        }
        // Exact strings, so header names, values and spacing must match as written.
        assertTrue(headers.contains("Accept: application/json"));
        assertTrue(headers.contains("Content-Type: application/json; charset=utf-8"));
        assertTrue(headers.contains("User-Type: MOBILE"));
    }
}
