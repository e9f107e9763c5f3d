package com.ms.smart.home;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.activity.MainActivity;
import com.ms.smart.account.Screens;

import static org.robolectric.Shadows.shadowOf;

/** Steps the home tests share: the main screen after login, and a page's calls into the app's web views. */
public final class Home {
    private Home() {
    }

    /** Logs in on the launcher's login screen and opens the MainActivity that the login starts. */
    static MainActivity main() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Screens.login(Screens.PHONE, Screens.PASSWORD);
        return Screens.open(MainActivity.class, Screens.nextStarted());
    }

    /** Clicks the visible text (the row holding it, when it is a list row). */
    static void clickText(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " in " + Screens.texts(activity));
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView) && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Screens.idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && !(v instanceof android.widget.EditText) && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The Android WebView under the first X5 WebView of the screen. */
    static android.webkit.WebView page(View root) {
        com.tencent.smtt.sdk.WebView x5 = x5(root);
        if (x5 == null) throw new AssertionError("no web view");
        return (android.webkit.WebView) x5.getView();
    }

    private static com.tencent.smtt.sdk.WebView x5(View v) {
        if (v instanceof com.tencent.smtt.sdk.WebView) return (com.tencent.smtt.sdk.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                com.tencent.smtt.sdk.WebView found = x5(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page calls a JsBridge handler of the app, as its bridge script does (a jsbridge:// address); json null: a call without data. */
    public static void bridge(View root, String handler, String json) {
        android.webkit.WebView page = page(root);
        Uri url = Uri.parse("jsbridge://call/" + handler + "?id=" + (json == null ? "" : "&data=" + Uri.encode(json)));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Map.of(); }
        });
        Screens.idle();
    }

    /** The page calls a method of the app's ryfApp JavaScript object. */
    static Object ryfApp(View root, String method, String... args) throws Exception {
        Object js = shadowOf(page(root)).getJavascriptInterface("ryfApp");
        if (js == null) throw new AssertionError("no ryfApp interface");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = js.getClass().getMethod(method, types);
        m.setAccessible(true);
        Object answer = m.invoke(js, (Object[]) args);
        Screens.idle();
        return answer;
    }
}
