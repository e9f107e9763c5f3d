package com.ms.smart.fragment.tab;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.event.BackPressEvent;
import com.ms.smart.util.Logger;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 理财
 */
public class FinanceFragment extends BaseFragment {
    private static final String TAG = "FinanceFragment";
    /**加载显示h5*/
    @ViewInject(R.id.wv_finance)
    private WebView mWebView;
    /**顶部进度条*/
    @ViewInject((R.id.pb_horizontal))
    private ProgressBar mPb;
    @ViewInject((R.id.ptr_classic_framelayout))
    private PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Fragment要显示UI界面，需要编写此方法，返回要显示的布局。
     * @param inflater           The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's UI should be attached to.  The fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState 保存的状态
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finance, container, false);
        //将整个Fragment注入进来，使关键字@ViewInject有效(xUtils)
        x.view().inject(this, view);

        // Settings and clients are installed before loadUrl, so JavaScript, the cache mode and the
        // refresh hooks apply to the first page load.
        initWebSettings();
        initData();
        initListenner();
        return view;
    }

    /**监听*/
    private void initListenner() {
        // Stores the pull header's last-refresh time under this fragment.
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
                        @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //自动刷新由页面加载触发，此时不再reload
                if (!ptrClassicFrameLayout.isAutoRefresh()) {
                    mWebView.reload();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the WebView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mWebView, header);
            }

        });

    }

    /**加载数据*/
    private void initData() {
        String INVESTMENT_URL = "https://finance.example/"; //理财地址;

        mWebView.loadUrl(INVESTMENT_URL);
    }

    /**
     * 设置webSettings相关参数
     */
    private void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // Cached content is used only while it is still valid; expired content is fetched from the
        // network, so a reload can show fresh data.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the refresh header started in onPageStarted, whether the load came from a
                // pull or from a link.
                ptrClassicFrameLayout.refreshComplete();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows the refresh header. The post defers autoRefresh until the
                // layout is ready.
                ptrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        ptrClassicFrameLayout.autoRefresh();
                    }
                });
                super.onPageStarted(view, url, favicon);
            }
        });
        //进度条配置
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.d(TAG, "progress=" + newProgress);
                // newProgress runs from 0 to 100.
                mPb.setProgress(newProgress);
            }
        });
    }
    /**
     * Priority 1 runs before lower-priority subscribers. When the WebView can go back, it consumes
     * the event and cancels delivery, so other subscribers do not also handle the back press.
     */
    @Subscribe(priority = 1)
    public void onMessageEvent(BackPressEvent backPressEvent) {
        Logger.d(TAG, "onMessageEvent");
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            EventBus.getDefault().cancelEventDelivery(backPressEvent);
        }
    }

    /**要不要使用EventBus*/
    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
