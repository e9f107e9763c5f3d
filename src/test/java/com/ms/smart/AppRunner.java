package com.ms.smart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.util.ThreadHelper;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

import stubserver.StandInServer;

/**
 * Starts the app as its host would: the stand-in server, then an activity, and reads what the screen shows.
 */
public final class AppRunner {
    private AppRunner() {
    }

    public static <T extends Activity> T launch(Class<T> activityClass) {
        StandInServer.ensureStarted();
        ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
        idle();
        return controller.get();
    }

    /**
     * Runs the main looper, moving its clock on 100 ms a step (delayed posts run too), until the
     * app's request threads have done every task handed to them, nothing is queued, and that
     * still holds after a pause (or 15 s have passed).
     */
    public static void idle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadHelper.getCashedUtil();
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        int quiet = 0;
        for (int i = 0; i < 300 && quiet < 6; i++) {
            looper.idleFor(Duration.ofMillis(100));
            boolean busy = pool.getCompletedTaskCount() < pool.getTaskCount() || !looper.isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(quiet == 5 ? 300 : 50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Answers the background requests, then lays the window out so that list rows exist. */
    public static void settle(Activity a) {
        idle();
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    /** The texts of the visible text views under root, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /**
     * Taps view and answers the photo request that it makes as a camera app would: a picture in the
     * file that the request names (EXTRA_OUTPUT), and RESULT_OK. Returns that name.
     */
    public static Uri photo(Activity host, View view) throws IOException {
        view.performClick();
        idle();
        Intent capture = Shadows.shadowOf(host).getNextStartedActivity();
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        System.setProperty("java.awt.headless", "true");
        try (OutputStream file = host.getContentResolver().openOutputStream(out)) {
            ImageIO.write(new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB), "jpg", file);
        }
        Shadows.shadowOf(host).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
        return out;
    }

    /** Writes a PNG of the activity's window (with the dialog on top, if one shows) and a text file of what they show. */
    public static void capture(Activity activity, File dir) throws IOException {
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        List<String> shown = texts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.translate((width - top.getWidth()) / 2f, (height - top.getHeight()) / 2f);
            top.draw(canvas);
            shown.addAll(texts(top));
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(dir, "screen.txt").toPath(),
                String.join("\n", shown).getBytes(StandardCharsets.UTF_8));
    }
}
