package com.ms.smart.p11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.braveno.sdk.BravenoWebViewActivity;
import com.ms.smart.R;
import com.ms.smart.p10.Agent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * B3: the agent home's loan entry opens the braveno web SDK's page with the encrypted token; the
 * page's getClientInfo call through the SDK's bridge answers that token. (No H5 site here: the
 * page's own call is made as the page would make it.) The home is read on a phone's screen, 360x640 dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BravenoWebJobTest {

    @Test
    public void loanPageGetsTheTokenThroughTheBridge() throws Exception {
        BravenoWebViewActivity web = Agent.open(Agent.home(), "惠赚钱");
        WebView view = web.findViewById(R.id.braveno_web_view);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api.wealthzone.cn/?token=") && url.length() > 40);

        Object bridge = shadowOf(view).getJavascriptInterface("__JSBridge__");
        java.lang.reflect.Method require = bridge.getClass().getMethod("require", String.class, String.class);
        require.setAccessible(true);
        JSONObject info = new JSONObject((String) require.invoke(bridge, "getClientInfo", "{\"callbackName\":\"cb\"}"));
        assertEquals(web.getTpfToken(), info.getString("tpfToken"));
        assertEquals("1", info.getString("fromSDK"));
    }

    @Test
    public void pageBackWithoutCallbackNameClosesThePage() throws Exception {
        BravenoWebViewActivity web = Agent.open(Agent.home(), "惠赚钱");
        require(web.findViewById(R.id.braveno_web_view), "back", "{}");
        assertTrue(web.isFinishing());
    }

    /** The page's call through the SDK's bridge, as the page makes it. */
    private static Object require(WebView view, String function, String args) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("__JSBridge__");
        java.lang.reflect.Method require = bridge.getClass().getMethod("require", String.class, String.class);
        require.setAccessible(true);
        return require.invoke(bridge, function, args);
    }
}
