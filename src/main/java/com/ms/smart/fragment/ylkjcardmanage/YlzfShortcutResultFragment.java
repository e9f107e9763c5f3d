/*
 * Shows the result screen after a payment. The amount and order number passed in through the
 * newInstance arguments are written into the injected text views, together with the current device
 * time, and a promotional image is requested from a presenter. onCreateView inflates and injects
 * the layout, builds the presenter and fills the fields, and onViewCreated then hands the inflated
 * view to the progress base class as its content. The presenter answers through setDataPicText,
 * which stores the returned rows. clickWallet later reads those rows to decide whether a tap opens
 * a web page, launches an activity, or does nothing.
 */
package com.ms.smart.fragment.ylkjcardmanage;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.LoadWebviewActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.presenter.impl.PicTextLinkPresenterImpl;
import com.ms.smart.presenter.inter.IPicTextLinkPresenter;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IPicTextLinkView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 银联快捷支付结果页面
 */
public class YlzfShortcutResultFragment extends ProgressFragment implements IPicTextLinkView{
	
	/**
	 * Argument key for the amount, stored as a long and shown through ZftUtils.fen2Display with a
	 * "¥" prefix.
	 */
	public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";// 金额

	public static final String EXTRA_ORDERNUMBER = "EXTRA_ORDERNUMBER";// 交易流水
	
	public static final String EXTRA_RESULT = "EXTRA_RESULT";
	
	@ViewInject(R.id.iv_bg_wallet_top)
	private ImageView  mIvBgTop;//背景图
	
	@ViewInject(R.id.successful_receipt_date)
	private TextView   mDate;//日期
	
	@ViewInject(R.id.successful_receipt_amount)
	private TextView   mAmount;//金额
	
	@ViewInject(R.id.successful_order_number)
	private TextView   mOrder;//交易流水

	private View mContentView;

	private IPicTextLinkPresenter picPresenter;
	
	private List<Map<String,String>> mDatas;
	
	/**
	 * The arguments are the only way the amount and order number reach initData, so create the
	 * fragment here and not with the bare constructor, which leaves getArguments null.
	 */
	public static YlzfShortcutResultFragment newInstance(long amount, String orderNumber){
		YlzfShortcutResultFragment fragment = new YlzfShortcutResultFragment();
		Bundle bundle = new Bundle();
		bundle.putLong(EXTRA_AMOUNT, amount);
		bundle.putString(EXTRA_ORDERNUMBER, orderNumber);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContentView = inflater.inflate(R.layout.fragment_ylzfshortcut_result, container, false);
		// Injection must come before initData, which writes straight into the injected text views.
		x.view().inject(this, mContentView);
		picPresenter = new PicTextLinkPresenterImpl(this);
		initData();
		// The view returned here comes from the base class; the inflated layout is attached later,
		// in onViewCreated, through setContentView.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setContentView(mContentView);
		setContentShown(true);
		setContentSuccess(true);
	}
	
	// 初始化数据
	private void initData() {
		
		Bundle bundle = getArguments();
		long amount = bundle.getLong(EXTRA_AMOUNT);
		String orderNumber = bundle.getString(EXTRA_ORDERNUMBER);
		// The result arrives later in setDataPicText; until then mDatas stays null and clickWallet
		// ignores taps.
		picPresenter.getPicTextLink("payCompletionImage");
		// The time shown is when this screen opens, not a time from the server, and the pattern
		// puts three spaces between the date and the time.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");//设置日期格式
		String dateTime = df.format(new Date(System.currentTimeMillis()));
		mDate.setText(dateTime);
		mAmount.setText("¥"+ZftUtils.fen2Display(amount));
		mOrder.setText(orderNumber);
	}
	
	
	@Override
	public boolean onBackPressedSupport() {
		// Finishes the whole hosting activity and returns true, so the back press counts as
		// handled.
		mActivity.finish();
		return true;
	}
	
	/**
	 *银联钱包图片跳转
	 */
	@Event(R.id.allfinish)
	private void clickWallet(View view) {
		if(mDatas == null || mDatas.isEmpty()){//图片数据尚未返回
			return;
		}
		// Only the first row counts, and any opentype other than "0", "1" or "2" falls through
		// every branch and does nothing.
		if("0".equals(mDatas.get(0).get("opentype"))){//不做跳转
			return;
		}else if("1".equals(mDatas.get(0).get("opentype"))){//1-webview
			String openAddress = mDatas.get(0).get("androidopenaddress");//地址
			String title = mDatas.get(0).get("title");//该页面顶部的标题
			Intent intent = new Intent(mActivity,LoadWebviewActivity.class);
			intent.putExtra(LoadWebviewActivity.EXTRA_LOAD_URL, openAddress);
			intent.putExtra(LoadWebviewActivity.EXTRA_TITLE, title);
			startActivity(intent);
		}else if("2".equals(mDatas.get(0).get("opentype"))){//2-跳转指定的页面
			String openAddress = mDatas.get(0).get("androidopenaddress");//页面地址
			Intent intent = new Intent();
			// Builds an explicit component: the package is fixed here and the class name comes
			// from the server row.
			ComponentName componetName = new ComponentName(
					"com.ryfms.smart",
					openAddress);
			intent.setComponent(componetName);
			startActivity(intent);
		}
	}

	@Override
	public void setDataPicText(List<Map<String, String>> datas,String picType) {
		// The list is stored before the empty check, so an empty reply still leaves a non-null
		// list and clickWallet returns on isEmpty.
		this.mDatas =datas;
		if(datas.isEmpty()){//服务器未返回图片
			return;
		}
		String imageurl = datas.get(0).get("imageurl");//图片地址
		String opentype = datas.get(0).get("opentype");//跳转的类型
		String andriodopenaddress = datas.get(0).get("andriodopenaddress");//安卓跳转地址
		String iosopenaddress = datas.get(0).get("iosopenaddress");//IOS跳转地址
		String expirydate = datas.get(0).get("expirydate");//到期时间
		Log.d("ProgressFragment", "setDataPicText: ");
		// Only the first row's image URL is used, and the placeholder drawable shows until Picasso
		// finishes loading.
		Picasso.with(mActivity).load(imageurl).placeholder(R.drawable.ad_placeholder).into(mIvBgTop);
	}
}
