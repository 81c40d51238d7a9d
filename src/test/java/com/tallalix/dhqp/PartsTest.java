/*
 * Checks three app components on their own: the network service against a local HTTP server, the
 * corner-rounding transform on real pixels, and the wait dialog's look. Each test builds what it
 * needs and shares no state with the others.
 */
package com.tallalix.dhqp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Window;

import com.sun.net.httpserver.HttpServer;
import com.tallalix.dhqp.model.entity.ResultEntity;
import com.tallalix.dhqp.model.net.FoodService;
import com.tallalix.dhqp.model.net.RetrofitUtils;
import com.tallalix.dhqp.model.net.WaitDialog;
import com.tallalix.dhqp.model.util.RoundTransform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The parts the app offers other code. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void foodServiceCallsReachTheServerAndParse() throws Exception {
        List<String> asked = new ArrayList<>();
        // Port 0 lets the system choose a free port; the handler records each request URI in order
        // and answers every request with the same JSON body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            byte[] body = "{\"reason\":\"ok\",\"result\":{\"n\":1},\"error_code\":0}".getBytes(StandardCharsets.UTF_8);
            // The declared length must equal the byte count of the UTF-8 body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
            FoodService service = RetrofitUtils.getInstance(base).getRetrofit().create(FoodService.class);
            // blockingFirst waits for the first emitted item, so the request has reached the
            // server and been parsed before the assertions run.
            ResultEntity result = service.getData(3, 1, 10).blockingFirst();
            assertEquals("ok", result.getReason());
            assertEquals(0, result.getError_code());
            assertEquals(1, result.getResult().getAsJsonObject().get("n").getAsInt());
            // A null id produces a request with no id parameter, as the second recorded URI shows.
            service.getFoodById(null).blockingFirst();
            service.getFoodById(7).blockingFirst();
            assertEquals("/api/index?cid=3&pn=1&rn=10", asked.get(0));
            assertEquals("/api/queryid", asked.get(1));
            assertEquals("/api/queryid?id=7", asked.get(2));
        } finally {
            // Stops the server even when an assertion fails, so its port is not left bound.
            server.stop(0);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    public void roundTransformRoundsTheCorners() {
        Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        RoundTransform transform = new RoundTransform();
        Bitmap out = transform.transform(source);
        // The transform returns a new bitmap of the same 40 by 30 size and recycles the source, so
        // callers must not use the source afterwards.
        assertNotSame(source, out);
        assertTrue(source.isRecycled());
        assertEquals(40, out.getWidth());
        assertEquals(30, out.getHeight());
        // Opposite corners come out fully transparent while the centre keeps the source colour.
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
        assertEquals(0, Color.alpha(out.getPixel(39, 29)));
        assertEquals(Color.RED, out.getPixel(20, 15));
        assertEquals("roundcorner", transform.key());
    }

    @Test
    public void waitDialogShowsItsMessageWithoutTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaitDialog dialog = new WaitDialog(activity);
        dialog.show();
        // The latest dialog is this very object, so the shadow reads its own message and flags.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("正在请求，请稍候…", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    }
}
