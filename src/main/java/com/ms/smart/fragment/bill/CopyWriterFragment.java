/*
 * Shows a paged list of copywriting entries, each with a date, a time, text and a grid of images,
 * and lets the user copy an entry's text or save its pictures. Page requests go to a
 * CopyWriterPresenterImpl built with this fragment as its view. Results come back through the
 * IDistributionView callbacks: refreshViewByData for the first page, setMoreData for later pages
 * and loadMoreComplete to end a load. Those callbacks write the shared mDatas list and advance
 * mIndex, and the adapter and button handlers read both. Saving starts one MYTask per picture URL,
 * which downloads the image, writes it as a PNG under external storage and asks the media scanner
 * to index the file.
 */
package com.ms.smart.fragment.bill;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.presenter.impl.CopyWriterPresenterImpl;
import com.ms.smart.presenter.inter.ICopyWriterPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.FindView.NineGridRyfLayout;
import com.ms.smart.view.FindView.NineGridTestModel;
import com.ms.smart.viewInterface.IDistributionView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 文案库
 */

public class CopyWriterFragment extends ProgressFragment implements IDistributionView {

    /**
     * Layout inflated in onCreateView and placed into the progress container in onViewCreated;
     * view injection binds against this root.
     */
    private View mContentView;

    /**
     * Bound by xUtils injection in onCreateView, so it stays null until then.
     */
    @ViewInject(R.id.recyclerview_ryf)
    private XRecyclerView mRv;
    /**
     * Next page number to request. It starts at 1 in initData and grows by one after each
     * non-empty page, so once the first page arrives, onLoadMore asks for page 2.
     */
    private int mIndex;
    /**
     * Rows shown by the adapter. The first page replaces it and later pages append to it. It stays
     * null until a non-empty first page arrives, and getItemCount counts null as zero rows.
     */
    private List<Map<String, String>> mDatas;
    private CopyWriterAdapter mAdapter;
    private ICopyWriterPresenter presenter;

    /**
     * Grid models that onBindViewHolder appends, one per bind call, and then reads back by
     * position.
     */
    private List<NineGridTestModel> mList = new ArrayList<NineGridTestModel>();
    /**
     * Text most recently put on the clipboard by a copy button.
     */
    private String mLibrarycontent;
    /**
     * URL and URL array from the most recent save click; each click overwrites both.
     */
    private String url;
    private String [] listUrl = null;
    /**
     * Number of MYTask runs finished since the last save click; the click resets it to 0 and
     * onPostExecute raises it.
     */
    private int count;
    /**
     * File of the most recently finished task, used to build the media-scan URI.
     */
    private File bigPicFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because this view is not returned directly; it goes into the
        // progress container in onViewCreated.
        mContentView = inflater.inflate(R.layout.fragment_copy_writer, container, false);

        // Binds the @ViewInject fields, including mRv, and must run before initData touches mRv.
        x.view().inject(this, mContentView);
        // Created here so it already exists when onViewCreated calls initData.
        presenter = new CopyWriterPresenterImpl(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the inflated layout inside the container that super.onCreateView returned.
        setContentView(mContentView);

        initData();

    }


    /**
     * Shows the content area, requests page 1 with 10 rows, and sets up the list with load-more on
     * and pull-to-refresh off. Later pages come only from onLoadMore, which sends the current
     * mIndex.
     */
    private void initData() {
        setContentShownNoAnimation(true);
        setContentSuccess(true);

        mIndex = 1;
        presenter.getCopyWriter(mIndex+"","10");

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));

        mAdapter = new CopyWriterAdapter();

        mRv.setAdapter(mAdapter);

        mRv.setLoadingMoreEnabled(true);
        mRv.setPullRefreshEnabled(false);// 不需要

        // onLoadMore does not change mIndex itself. The number advances only when setMoreData gets
        // rows, so an empty load asks for the same page again next time.
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 不需要
            }

            @Override
            public void onLoadMore() {
                // 发送请求
                presenter.loadMoreCopyWriter(mIndex+"","10");
            }
        });
    }


    /**
     * Handles the first page. A null or empty list switches the fragment to its empty state.
     * Otherwise mIndex moves past page 1 and the list replaces mDatas.
     */
    @Override
    public void refreshViewByData(RespListBean data) {
        List<Map<String, String>> datas = data.getList();
        if (datas == null || datas.size() == 0) {
            setContentEmpty(true);
            setEmptyText("文案库为空");
        }else {

            Log.d("ProgressFragment", "refreshViewByData: = " + datas.size() + "  长度");
            mIndex ++;  // 页数 +1

            setContentSuccess(true);

            mDatas = datas;
            mAdapter.notifyDataSetChanged();
        }



    }

    /**
     * Handles later pages. An empty result only shows a toast and leaves mIndex unchanged.
     * Otherwise the rows are appended and the page counter advances. Appending needs mDatas to
     * have been set by a non-empty first page.
     */
    @Override
    public void setMoreData(List<Map<String, String>> data) {
        if (data == null || data.size() == 0) {
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
        }else {
            mIndex++;
            mDatas.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears XRecyclerView's loading-more state so onLoadMore can fire again.
     */
    @Override
    public void loadMoreComplete() {
        mRv.loadMoreComplete();
    }


    /**
     * 把图片保存到手机
     */
    public static void savePhotoToSDCard(Bitmap photoBitmap, String path) {
        // Nothing is written unless external storage is mounted.
        if (checkSDCardAvailable()) {
            File dir = new File(path);
            // Creates any missing parent folders before the stream opens the file.
            if (!dir.getParentFile().exists()) {
                dir.getParentFile().mkdirs();
            }
            File photoFile = new File(path);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(photoFile);
                if (photoBitmap != null) {
                    // PNG is lossless, so the quality value of 100 does not change the output. The
                    // stream is flushed only when compress reports success.
                    if (photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                        fileOutputStream.flush();
                    }
                }
            } catch (FileNotFoundException e) {
                // If opening or writing fails, the partly written file is removed.
                photoFile.delete();
                e.printStackTrace();
            } catch (IOException e) {
                photoFile.delete();
                e.printStackTrace();
            } finally {
                // Any stream that was opened is closed on every path, including failures.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }


    /**
     * 检查sd是否存在
     */
    public static boolean checkSDCardAvailable() {
        // True only when the external storage state equals MEDIA_MOUNTED.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    //缩放图片尺寸
    public static Bitmap zoomBitmap(Bitmap bitmap) {
        // A null bitmap is passed back unchanged.
        if (null == bitmap) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int	height = bitmap.getHeight();
        // The matrix stays at identity, so the result has the same width and height as the source;
        // nothing is resized.
        Matrix matrix = new Matrix();
        // 得到新的图片(缩放后的宽度，高度)
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width,height, matrix, true);
        return newbm;
    }


    /**
     * Builds the save path from the last path segment of url, with every & and % removed, under
     * weike/PracticeImage on external storage. For example, a URL ending in /img/a%20b&c.png gives
     * a20bc.png. A null url, or one with no slash, falls back to temp.png, so such downloads all
     * share one file.
     */
    public static String getLocalPath(String url) {
        String name = "temp.png";
        if (url != null) {
            if (url.contains("/")) {
                name = url.substring(url.lastIndexOf("/") + 1, url.length());
            }
            if (name != null && name.contains("&")) {
                name = name.replaceAll("&", "");
            }
            if (name != null && name.contains("%")) {
                name = name.replaceAll("%", "");
            }
        }
        return android.os.Environment.getExternalStorageDirectory() + "/weike/PracticeImage/" + name;
    }


    // 异步类，（string多参数）
   public  class MYTask extends AsyncTask<String, Void, Bitmap> {
        //AsyncTask<String, Void, Bitmap>  一、要传的参数二、过程参数三、返回值
        private String mUrl;

        /**
         * 在执行任务之前所进行的准备工作
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * 在执行过程中所进行的耗时操作
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            // Only an HTTP 200 response is decoded. Any other status, an exception, or bytes that
            // don't decode leave bitmap null, and onPostExecute reports that as a failed save.
            Bitmap bitmap = null;
            mUrl = params[0];
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(params[0]);
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    byte[] data = EntityUtils.toByteArray(httpResponse.getEntity());
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Shuts down this task's own client whether or not the request succeeded.
                httpClient.getConnectionManager().shutdown();
            }
            return bitmap;
        }
        /**
         * 在执行完成用执行结果更新UI
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // On success the image is written to the path that getLocalPath derives from this
            // task's URL.
            if (bitmap != null) {
                // mUrl is the URL this task downloaded.
                Log.d("ProgressFragment", "onClick: listUrl[222222222] = " + mUrl +"  =========================");

                // 保存图片到本地存储卡。
                savePhotoToSDCard(zoomBitmap(bitmap), getLocalPath(mUrl));
                Toast.makeText(mActivity, "保存成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "保存失败", Toast.LENGTH_SHORT).show();
            }
            // The scan broadcast is still sent when the download failed.
            bigPicFile = new File(getLocalPath(mUrl));
            // 把相册的图片和系统相册关联起来
            Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The URI points to the same path the save used, so the scanner can list the new file
            // in the gallery.
            Uri uri = Uri.fromFile(bigPicFile);
            mediaIntent.setData(uri);
            mActivity.sendBroadcast(mediaIntent);

            // Advances on every completion, including failures.
            count++;
        }
    }


    /**
     * Binds mDatas rows to item_copy_writer views; the row count follows mDatas and is zero while
     * it is null.
     */
    private class CopyWriterAdapter extends RecyclerView.Adapter<CopyWriterAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_copy_writer, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Fills one row from the map keys EVERYMINUTE, LIBRARYCONTENT, LIBRARYPICTURE and
         * SUBMITTIME; TITLE is read but not shown.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Map<String, String> data = mDatas.get(position);
            String everyminute = data.get("EVERYMINUTE");
            String librarycontent = data.get("LIBRARYCONTENT");
            String librarypicture = data.get("LIBRARYPICTURE");
            String submittime = data.get("SUBMITTIME");
            String title = data.get("TITLE");

            // SUBMITTIME is read as digits, with the month at characters 4–5 and the day as the
            // last two, so a value shaped yyyyMMdd shows the month as MM月. A value shorter than 6
            // characters makes substring throw.
            if (submittime != null) {
                String day = submittime.substring(submittime.length() - 2);
                String month = submittime.substring(4, 6);
                holder.tvDay.setText(day);
                holder.tvMonth.setText(month + "月");
            }

            // EVERYMINUTE is read as HHmm, so 0930 shows as 09:30; it needs at least 4 characters.
            if (everyminute != null) {
                String time1 = everyminute.substring(0, 2);
                String time2 = everyminute.substring(2, 4);
                holder.tvTime.setText(time1 + ":" + time2);
            }
            holder.tvBody.setText(librarycontent);
            NineGridTestModel model = new NineGridTestModel();
            // LIBRARYPICTURE is a comma-separated URL list. For example, a.png,b.png gives two
            // grid entries, while null or empty gives an empty grid.
            if (librarypicture != null && !("").equals(librarypicture)) {
                if (librarypicture.contains(",")) {
                    String split[] = librarypicture.split(",");
                    for (int i = 0; i < split.length; i++) {
                        model.urlList.add(split[i]);
                    }
                } else {
                    model.urlList.add(librarypicture);
                }
            }
            // Each bind appends a new model, and the grid then reads the entry at this position.
            mList.add(model);
            holder.layout.setIsShowAll(mList.get(position).isShowAll);
            holder.layout.setUrlList(mList.get(position).urlList);

        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        /**
         * Holds one row's injected views and wires its copy and save buttons. Each handler looks
         * up its row when clicked instead of keeping bound data.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private View containner;
            @ViewInject(R.id.tv_copy_writer_day)
            private TextView tvDay;
            @ViewInject(R.id.tv_copy_writer_mother)
            private TextView tvMonth;
            @ViewInject(R.id.tv_copy_writer_time)
            private TextView tvTime;
            @ViewInject(R.id.tv_copy_writer_body)
            private TextView tvBody;
            @ViewInject(R.id.layout_nine_grid)
            private NineGridRyfLayout layout;
            @ViewInject(R.id.bt_copy_text)
            private Button btText;
            @ViewInject(R.id.bt_copy_icon)
            private Button btIcon;

            public MyViewHolder(View containner) {
                super(containner);
                x.view().inject(this, containner);

                this.containner = containner;
                // 复制文本
                btText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position is reduced by one before indexing mDatas, so layout
                        // position 3 reads mDatas entry 2.
                        int position = getLayoutPosition();
                        Map<String, String> data = mDatas.get(position-1);
                        // The row's LIBRARYCONTENT goes to the system clipboard as plain text,
                        // replacing what was there.
                        mLibrarycontent = data.get("LIBRARYCONTENT");
                        Log.d("ProgressFragment", "onClick: mLibrarycontent = " + mLibrarycontent +"  =========================");
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", mLibrarycontent);
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        Toast.makeText(mActivity, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                });

                // 保存图片
                btIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getLayoutPosition();
                        Map<String, String> data = mDatas.get(position-1);
                        String librarypicture = data.get("LIBRARYPICTURE");
                        Log.d("ProgressFragment", "onClick: librarypicture = " + librarypicture +"  =========================");
                        // 存放图片url
                        listUrl = null;
                        // Parsed the same way as in onBindViewHolder: a comma-separated list or a
                        // single URL. Null or empty leaves listUrl null.
                        if (librarypicture != null && !("").equals(librarypicture)) {
                            if (librarypicture.contains(",")) {
                                listUrl = librarypicture.split(",");
                            } else {
                                listUrl = new String[] {
                                        librarypicture
                                };
                            }
                        }
                        Log.d("ProgressFragment", "onClick: listUrl.length = " + (listUrl != null ? listUrl.length : 0) +"  =========================");
                        // 如果存在图片
                        if (listUrl != null && listUrl.length > 0) {
                            // Resets the completion counter before this click starts its tasks.
                            count = 0;
                            for (int i = 0; i < listUrl.length; i++) {
                                Log.d("ProgressFragment", "onClick: listUrl[11111111111111] = " + listUrl[i] +"  =========================");
                                // One MYTask per URL. Each task names its file from its own URL,
                                // so three URLs give three separate saves and three toasts.
                                url = listUrl[i];
                                // 调用 AsycTask 处理类，保存这些图片
                                new MYTask().execute(url);
                            }
                        } else {
                            // Shown when the row has no picture URL.
                            Toast.makeText(mActivity, "图片不存在", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }

        }

    }
}
