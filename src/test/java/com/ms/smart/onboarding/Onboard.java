/*
 * Shared static steps for the onboarding tests. login signs in through LoginBizImpl against the
 * server class, then stores the phone and token so later screens are in a signed-in state. open
 * builds an activity and idles. texts and clickText lay out and search the view tree. started and
 * confirm read started intents and dialogs. card and shoot make a card photo and feed the camera
 * result back to a screen. Most steps call AppRunner.idle so looper work finishes before the next
 * step reads state.
 */
package com.ms.smart.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ms.smart.AppRunner;
import com.ms.smart.biz.impl.LoginBizImpl;
import com.ms.smart.biz.inter.ILoginBiz;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.SharedPrefsUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.StandInServer;

/** The onboarding tests' shared steps: sign in, open a screen, read and tap what it shows, photograph a card. */
public final class Onboard {
    /**
     * Only static members; not meant to be instantiated.
     */
    private Onboard() {
    }

    /** Signs in through the app's login request and keeps what LoginFragment keeps. */
    public static void login(String phone) {
        StandInServer.ensureStarted();
        // A one-element array lets the anonymous listener hand the reply out. Failure callbacks
        // throw AssertionError so a refused login fails the test.
        final Map<String, String>[] reply = new Map[1];
        new LoginBizImpl().login(phone, "abc12345", new ILoginBiz.OnLoginListener() {
            public void onLoginSuccess(Map<String, String> map) { reply[0] = map; }
            public void onLoginFail(String s) { throw new AssertionError(s); }
            public void onLoginException(String s) { throw new AssertionError(s); }
        }, null);
        // Idles until the listener has stored the reply, at most 100 passes.
        for (int i = 0; i < 100 && reply[0] == null; i++) AppRunner.idle();
        SharedPrefsUtil.Companion.getInstance().putValue("phone", phone);
        // The phone in shared preferences and APPTOKEN on DataContext are the two values kept
        // after login.
        DataContext.getInstance().setAppToken(reply[0].get("APPTOKEN"));
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume; the idle after it lets
        // requests started there answer.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        AppRunner.idle();
        return a;
    }

    /** What the activity shows, after the answers have arrived and the lists are laid out. */
    public static List<String> texts(Activity a) {
        View root = a.getWindow().getDecorView();
        // Three rounds of idle, measure and layout at 1080×4000 give lists filled by a late reply
        // a size, so their rows exist before the texts are read.
        for (int i = 0; i < 3; i++) {
            AppRunner.idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
        }
        return AppRunner.texts(root);
    }

    /**
     * Tries three ways in order: a touchable TextView with exactly this text; any such TextView,
     * clicking its nearest clickable ancestor; and rows of a shown RecyclerView brought into view
     * one position at a time. If none matches, it fails listing the texts it saw.
     */
    public static void clickText(View root, String text) {
        for (View v : root.getTouchables()) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                AppRunner.idle();
                return;
            }
        }
        for (View v : all(root, new java.util.ArrayList<>())) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                View c = v;
                while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
                c.performClick();
                AppRunner.idle();
                return;
            }
        }
        for (View v : all(root, new java.util.ArrayList<>())) {
            if (v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown()) {
                androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    list.scrollToPosition(i);
                    list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                    list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                    if (AppRunner.texts(list).contains(text)) {
                        // Once the row is laid out, the recursive call on the list finds it by the
                        // first two ways.
                        clickText(list, text);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + AppRunner.texts(root));
    }

    /**
     * Collects the tree depth-first, each parent before its children, into out and returns out.
     */
    public static List<View> all(View v, List<View> out) {
        out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) all(((android.view.ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    public static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The first activity started since the last call whose class is cls (others are skipped). */
    public static Intent started(Activity from, Class<?> cls) {
        // Each read removes the intent from the queue, so skipped intents are lost. Intents
        // without a component, such as implicit ones, are always skipped.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("not started: " + cls.getSimpleName());
    }

    public static void grantCameraAndStorage() {
        // Grants camera, both storage permissions and audio recording to the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    /** Taps the button of the newest dialog (the app's confirm popups). */
    public static void confirm(String button) {
        // Always acts on the most recent dialog, so it must be called after the dialog holding
        // button has appeared.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    /** Lets a second past, beyond the screens' guards against a double tap. */
    public static void later() {
        // Advances the main looper's clock by one second and runs what falls due.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        AppRunner.idle();
    }

    public static List<String> dialogTexts() {
        return AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** A photo of a card: its lines printed black on white, where the camera writes it. */
    public static void card(Activity a, String file, String... lines) throws IOException {
        // Headless mode lets AWT draw without a display.
        System.setProperty("java.awt.headless", "true");
        // Worked: 60 pixels per line plus 40, so three lines give 900×220.
        BufferedImage image = new BufferedImage(900, 60 * lines.length + 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font("WenQuanYi Zen Hei", Font.PLAIN, 32));
        // Baselines sit at y = 60 + 60·i, inside the 60-pixel band for each line.
        for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 20, 60 + 60 * i);
        // JPEG into the activity's files directory under file, where the camera activity looks for
        // it.
        ImageIO.write(image, "jpg", new File(a.getFilesDir(), file));
    }

    /** Taps view, lets the stand-in camera answer the screen's request, and hands its result back. */
    public static void shoot(Activity host, View view) {
        view.performClick();
        AppRunner.idle();
        // The camera activity must have been started by the tap; it is built from that same
        // request intent.
        Intent request = started(host, com.baidu.ocr.ui.camera.CameraActivity.class);
        Activity camera = Robolectric.buildActivity(com.baidu.ocr.ui.camera.CameraActivity.class, request).setup().get();
        // Its result code and intent are delivered to host as the result of request, as if the
        // camera had returned.
        shadowOf(host).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        for (int i = 0; i < 3; i++) AppRunner.idle();
    }

    /**
     * Lines for card to print as the front of an identity card; ID_BACK below holds those for its
     * back.
     */
    public static final String[] ID_FRONT = {"姓名 张小明", "性别 男 民族 汉", "出生 1990年1月1日",
            "住址 北京市朝阳区建国路1号", "公民身份号码 110101199001016666"};
    public static final String[] ID_BACK = {"签发机关 北京市公安局", "有效期限 2015.01.01-2035.01.01"};
}
