/*
 * Shows a single image full screen in a zoomable view, loaded from a local file path or from an
 * http or https url passed in the intent extra "url". A network image is first looked for under a
 * cache path built by getLocalPath from the url's last segment; if it is missing, MYTask downloads
 * it, saves a screen-fitted copy there and displays it. zoomBitmap scales every displayed bitmap
 * to fit the screen size captured in onCreate. A tap on the background closes the screen, the save
 * button asks the media scanner to index the cache path, and horizontal flings call the previous
 * and next picture methods.
 */
package com.ms.smart.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.view.FindView.ZoomImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class PicturePreviewActivity extends BaseActivity {
    private ZoomImageView zoomView;

    /**
     * Screen size in pixels, stored in onCreate and used by MYTask to scale the downloaded bitmap.
     */
    private int widthPixels;

    private int heightPixels;

    /**
     * True when url starts with neither "http:" nor "https:", so it is read directly as a file
     * path.
     */
    private boolean isFile;

    private String url;

    private GestureDetector gestureDetector;

    private Context ctx;

    private String                 TAG = PicturePreviewActivity.class.getSimpleName();

    private LinearLayout           layout;

    private TextView               tvBt;

    @Override
    protected int getLayout() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 处理全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ctx = this;
        zoomView = (ZoomImageView) findViewById(R.id.zoom_view);
        tvBt = (TextView) findViewById(R.id.tv_bt_counmit);
        zoomView.getActivity(this);
        // 背景布局
        layout = (LinearLayout) findViewById(R.id.layout_picture_preview);

        // The "url" extra is required here: startsWith is called on it with no null check.
        url = getIntent().getStringExtra("url");
        if (url.startsWith("http:") || url.startsWith("https:"))
            isFile = false;
        else
            isFile = true;
        String smallPath = getIntent().getStringExtra("smallPath");

        int indentify = getIntent().getIntExtra("indentify", -1);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;

        // Cache location derived from the url's last segment; for a local file url this is the
        // derived path, not the url itself.
        final File bigPicFile = new File(getLocalPath(url));
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(TAG, "背景被点击");
                finish();
            }
        });
        tvBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(PicturePreviewActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                // Asks the media scanner to index bigPicFile so it appears in gallery apps; the
                // toast is shown before the broadcast is sent.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(bigPicFile));
                sendBroadcast(intent);
            }
        });

        if (isFile) {
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            zoomView.setImageBitmap(zoomBitmap(bitmap, width, height));
        } else {
            // url为网络地址,本地已有大图就直接显示
            if (bigPicFile.exists()) {
                // A cached copy already exists, so it is decoded and shown without any network
                // request.
                Bitmap bitmap = BitmapFactory.decodeFile(getLocalPath(url));
                zoomView.setImageBitmap(zoomBitmap(bitmap, width, height));
            } else// 本地没有大图,从网络下载
                if (!TextUtils.isEmpty(url) && !isFile) {
                    new MYTask().execute(url);
                }
        }
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only the horizontal distance between the fling's start and end decides: a
                // positive value calls prePicture, a negative value nextPicture, and zero calls
                // neither.
                float x = e2.getX() - e1.getX();
                if (x > 0) {
                    // 上一张
                    PicturePreviewActivity.this.prePicture();
                } else if (x < 0) {
                    // 下一张
                    PicturePreviewActivity.this.nextPicture();
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns early when there is no view or drawable, casts the drawable to BitmapDrawable and
     * skips a bitmap that is already recycled.
     */
    public void recycle() {
        if (zoomView == null || zoomView.getDrawable() == null) {
            return;
        }
        BitmapDrawable bm = (BitmapDrawable) zoomView.getDrawable();
        if (bm != null && bm.getBitmap() != null && !bm.getBitmap().isRecycled()) {
            bm.getBitmap().recycle();
        }
    }

    /**
     * Downloads the image whose url is passed as the first parameter, then saves a fitted copy and
     * shows it on the UI thread.
     */
    public class MYTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * 使用Apache的HttpComponent(HttpClient)
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            HttpClient httpClient = new DefaultHttpClient();
            // 获取网络路径
            HttpGet httpGet = new HttpGet(params[0]);
            // 网络图片:byte数据,  需要转换-->bitmap
            Bitmap bitmap = null;
            try {
                HttpResponse response = httpClient.execute(httpGet);
                // Only a 200 status is decoded; any other status, or an exception, leaves bitmap
                // null.
                if (response.getStatusLine().getStatusCode() == 200) {
                    byte[] bytes = EntityUtils.toByteArray(response.getEntity());
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (Exception e) {
                Log.d(TAG, "doInBackground: " + e.toString());
            } finally {
                // Shutting down the connection manager in finally releases the connection on
                // success and on failure.
                httpClient.getConnectionManager().shutdown();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (null != bitmap) {
                // 保存下载的大图
                savePhotoToSDCard(zoomBitmap(bitmap, widthPixels, heightPixels), getLocalPath(url));
            }
            if (null != bitmap) {
                zoomView.setImageBitmap(zoomBitmap(bitmap, widthPixels, heightPixels));
            } else {
                // A failed download closes the screen after the toast, since there is nothing to
                // show.
                Toast.makeText(PicturePreviewActivity.this.ctx, "图片预览图下载失败", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Blocking download through HttpURLConnection that must run off the main thread; returns null
     * on any exception, and always closes the stream and disconnects when they were opened.
     */
    public Bitmap getBitMapFromUrl(String url) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        HttpURLConnection httpCon = null;
        try {
            httpCon = (HttpURLConnection) new URL(url).openConnection();
            inputStream = httpCon.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpCon != null) {
                httpCon.disconnect();
            }
        }
        return bitmap;
    }

    /*
     * 上一张
     */
    protected void prePicture() {

    }

    /*
     * 下一张
     */
    protected void nextPicture() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Scales by the smaller of the width and height ratios, so the whole image fits inside width
     * by height with its aspect ratio kept. Example: a 2000x1000 bitmap for a 1080x1920 screen
     * gives ratios 0.54 and 1.92, so 0.54 is used and the result is 1080x540. A null bitmap is
     * returned as null.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        if (null == bitmap)
            return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scalew = ((float) width / w);
        float scaleh = ((float) height / h);

        // 按较小的比例等比缩放
        if (scalew < scaleh) {
            matrix.postScale(scalew, scalew);// 长和宽放大缩小的比例
        } else {
            matrix.postScale(scaleh, scaleh);
        }
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return newbmp;
    }

    /**
     * Takes the text after the last slash and removes every '&' and '%'; for example, a url ending
     * "/img/p%201&x.png" becomes "p1x.png". A null url, or one without a slash, falls back to
     * "temp.png" or the whole url. The name is placed under weike/PracticeImage in external
     * storage.
     */
    public static String getLocalPath(String url) {
        String temp = "temp.png";
        if (url != null) {
            if (url.contains("/")) {
                temp = url.substring(url.lastIndexOf("/") + 1, url.length());
            }
            if (temp != null && temp.contains("&"))
                temp = temp.replaceAll("&", "");
            if (temp != null && temp.contains("%"))
                temp = temp.replaceAll("%", "");
        }
        // 手机中的绝对路径
        String localPath = Environment.getExternalStorageDirectory() + "/weike/PracticeImage/" + temp;
        return localPath;
    }

    /**
     * Does nothing unless external storage is mounted; creates missing parent folders, writes the
     * bitmap as PNG and deletes the file if opening or writing it throws.
     */
    public static void savePhotoToSDCard(Bitmap photoBitmap, String path) {
        if (checkSDCardAvailable()) {
            File dir = new File(path);
            if (!dir.getParentFile().exists()) {
                dir.getParentFile().mkdirs();
            }

            File photoFile = new File(path);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(photoFile);
                // A null bitmap still creates or truncates the file, leaving it empty.
                if (photoBitmap != null) {
                    if (photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                        fileOutputStream.flush();
                    }
                }
            } catch (FileNotFoundException e) {
                photoFile.delete();
                e.printStackTrace();
            } catch (IOException e) {
                photoFile.delete();

                e.printStackTrace();
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean checkSDCardAvailable() {
        // True only for the MEDIA_MOUNTED state; a read-only mount reports a different state and
        // returns false.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Close activity
     */
    public void closeActivity() {
        finish();
    }

}
