/*
 * Builds a five-page emoji picker: the emoji array, from the arguments or People.DATA, is cut into
 * pages of twenty, each a grid with a delete entry appended, and a ViewPager swaps pages while
 * five indicator images mark the current one. Taps go through EmojiItemClickListener to the host's
 * callback as either an emoji or a backspace. attachViews fills gridViews first and initData then
 * builds MyPagerAdapter over them, the order BaseFragment's onCreateView provides.
 */
package com.cyvelix.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valvavia.cyvelix.ZaldaRixActivity;
import com.zaldarix.emoji.BaseEmojiAdapter;
import com.zaldarix.emojicon.emoji.Emojicon;
import com.zaldarix.emojicon.emoji.People;
import com.cyvelix.api.EmojiFragmentClickCallBack;
import com.cyvelix.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.support.v4.view.PagerAdapter;
import org.support.v4.view.ViewPager;

/**
 * 选择表情的页面
 * 
 */
public class  EmojiFragment extends BaseFragment {
	private ViewPager viewPager;

	private NoScrollGridView gridView1;
	private NoScrollGridView gridView2;
	private NoScrollGridView gridView3;
	private NoScrollGridView gridView4;
	private NoScrollGridView gridView5;

	private ImageView emojiImg1,emojiImg2,emojiImg3,emojiImg4,emojiImg5;
	/**
	 * Root views of the five pages in page order; MyPagerAdapter adds and removes these exact
	 * views.
	 */
	private	List<View> gridViews=new ArrayList<View>();

	/**
	 * The arguments carry the whole People.DATA array under EMOJICONS_KEY, which attachViews reads
	 * back, plus the boolean under USE_SYSTEM_DEFAULT_KEY.
	 */
	public static EmojiFragment newInstance(boolean useSystemDefault) {
		EmojiFragment fragment = new EmojiFragment();
		Bundle b = new Bundle();
		b.putParcelableArray(EMOJICONS_KEY, People.DATA);
		b.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
		fragment.setArguments(b);
		return fragment;
	}

	private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";
	private static final String EMOJICONS_KEY = "emojicons";

	/**
	 * The emoji set that attachViews splits into pages.
	 */
	private Emojicon[] mData;

	/**
	 * 表情点击事件监听器
	 */
	private EmojiFragmentClickCallBack clickCallBack;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Set only when the host is ZaldaRixActivity. If that activity does not implement the
			// callback, the cast fails, the error is caught, and emoji clicks have no effect.
			if (activity instanceof ZaldaRixActivity) {
				clickCallBack = (EmojiFragmentClickCallBack) activity;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected String getLayoutName() {
		
		return "kf5_fragment_emoji_layout";
	}

	@Override
	protected void attachViews(View view) {
		try {
		viewPager=(ViewPager) getWidgetByID("kf5_viewPager");

		// Each page inflates its own copy of the same grid layout, so the grid is looked up inside
		// that copy rather than in the fragment's root.
		View v1 = inflateLayout("kf5_emoji_grid");
		gridView1 = (NoScrollGridView) getWidgetByID(v1,"kf5_gridview");

		View v2 = inflateLayout("kf5_emoji_grid");
		gridView2 = (NoScrollGridView) getWidgetByID(v2,"kf5_gridview");

		View v3 = inflateLayout("kf5_emoji_grid");
		gridView3 = (NoScrollGridView) getWidgetByID(v3,"kf5_gridview");

		View v4 = inflateLayout("kf5_emoji_grid");
		gridView4 = (NoScrollGridView) getWidgetByID(v4,"kf5_gridview");

		View v5 = inflateLayout("kf5_emoji_grid");
		gridView5 = (NoScrollGridView) getWidgetByID(v5,"kf5_gridview");

		// Page indicators, one per page, looked up in the fragment's root layout.
		emojiImg1=(ImageView)getWidgetByID("kf5_pointImage1");
		emojiImg2=(ImageView)getWidgetByID("kf5_pointImage2");
		emojiImg3=(ImageView)getWidgetByID("kf5_pointImage3");
		emojiImg4=(ImageView)getWidgetByID("kf5_pointImage4");
		emojiImg5=(ImageView)getWidgetByID("kf5_pointImage5");
		Bundle b = getArguments();
		if (b == null) {
			mData = People.DATA;
		} else {
			// Each element is cast on its own, which works whatever the runtime component type of
			// the returned array is.
			Parcelable[] p = b.getParcelableArray(EMOJICONS_KEY);
			mData = new Emojicon[p.length];
			for (int i = 0; i < p.length; i++) {
				mData[i] = (Emojicon) p[i];
			}
		}

		List<Emojicon> emojiList = Arrays.asList(mData);

		// One shared delete entry, recognised later by its text "delete" rather than by position.
		Emojicon delete = new Emojicon(getResDrawableID("kf5_emoji_delete"), '0', "delete");
		List<Emojicon> emoji1=new ArrayList<Emojicon>();

		// Pages cover indices 0-19, 20-39, 40-59, 60-79 and 80 to the end, so the array needs at
		// least 80 entries, or subList throws and the catch below leaves the remaining grids
		// without adapters. With 100 entries, for example, each page shows 20 emojis plus delete,
		// 21 cells.
		emoji1.addAll(emojiList.subList(0, 20));
		emoji1.add(delete);
		BaseEmojiAdapter adapter=new BaseEmojiAdapter(getActivity(), emoji1);
		gridView1.setAdapter(adapter);
		gridView1.setOnItemClickListener(new EmojiItemClickListener());
		List<Emojicon> emoji2=new ArrayList<Emojicon>();

		emoji2.addAll(emojiList.subList(20, 40));
		emoji2.add(delete);
		BaseEmojiAdapter adapter2=new BaseEmojiAdapter(getActivity(), emoji2);
		gridView2.setAdapter(adapter2);
		gridView2.setOnItemClickListener(new EmojiItemClickListener());

		List<Emojicon> emoji3=new ArrayList<Emojicon>();

		emoji3.addAll(emojiList.subList(40, 60));
		emoji3.add(delete);
		BaseEmojiAdapter adapter3=new BaseEmojiAdapter(getActivity(), emoji3);
		gridView3.setAdapter(adapter3);
		gridView3.setOnItemClickListener(new EmojiItemClickListener());

		List<Emojicon> emoji4=new ArrayList<Emojicon>();

		emoji4.addAll(emojiList.subList(60, 80));
		emoji4.add(delete);
		BaseEmojiAdapter adapter4=new BaseEmojiAdapter(getActivity(), emoji4);
		gridView4.setAdapter(adapter4);
		gridView4.setOnItemClickListener(new EmojiItemClickListener());

		List<Emojicon> emoji5=new ArrayList<Emojicon>();

		// The last page takes whatever remains, so it may hold more or fewer than twenty emojis.
		emoji5.addAll(emojiList.subList(80, emojiList.size()));
		emoji5.add(delete);
		BaseEmojiAdapter adapter5=new BaseEmojiAdapter(getActivity(), emoji5);
		gridView5.setAdapter(adapter5);
		gridView5.setOnItemClickListener(new EmojiItemClickListener());

		// Cleared first so a recreated view does not append a second set of pages.
		gridViews.clear();
		gridViews.add(v1);
		gridViews.add(v2);
		gridViews.add(v3);
		gridViews.add(v4);
		gridViews.add(v5);

	} catch (Exception e) {
		e.printStackTrace();
	}
	}



	@Override
	protected void initData() {
		super.initData();
		// The adapter's constructor attaches itself to the pager, so the instance need not be
		// kept.
		new MyPagerAdapter(gridViews,viewPager);
	}

	class EmojiItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
			try {
			// The item comes from the grid's adapter, so the appended delete entry is matched by
			// its text; with no callback attached, taps are ignored.
			final Emojicon item = (Emojicon) adapterView.getItemAtPosition(position);
			if (clickCallBack != null) {
				if (TextUtils.equals("delete", item.getEmoji())) {
					clickCallBack.onEmojiconBackspaceClicked(view);
				} else {
					clickCallBack.onEmojiconClicked((Emojicon) item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		}
	}
	/**
	 * Resets all five indicators to unselected; callers then mark the current page.
	 */
	private void setTipPoint(){
		try {
			emojiImg1.setImageResource(getResDrawableID("kf5_emoji_page_unselected"));
			emojiImg2.setImageResource(getResDrawableID("kf5_emoji_page_unselected"));
			emojiImg3.setImageResource(getResDrawableID("kf5_emoji_page_unselected"));
			emojiImg4.setImageResource(getResDrawableID("kf5_emoji_page_unselected"));
			emojiImg5.setImageResource(getResDrawableID("kf5_emoji_page_unselected"));
	} catch (Exception e) {
		e.printStackTrace();
	}
	}
	
	class MyPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener{
	    private List<View> gridViews;
	 
	    /**
	     * Binds itself to the pager, opens page 0 and marks the first indicator, so the indicator
	     * matches before any swipe.
	     */
	    public MyPagerAdapter(List<View> gridViews,ViewPager viewpager) {
			try {
				this.gridViews = gridViews;
				viewpager.setAdapter(this);
				viewpager.setCurrentItem(0);
				viewpager.setOnPageChangeListener(this);
				setTipPoint();
				emojiImg1.setImageResource(getResDrawableID("kf5_emoji_page_selected"));
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	 
	    /** 
	     * 获取页面数
	     */
	    @Override
	    public int getCount() {
	    	// With the five pages built in attachViews this is 5; a null list gives an empty
	    	// pager.
	    	return gridViews!=null?gridViews.size():0;
	    }
	 
	    /** 
	     * 释放页面
	     */
	    @Override 
	    public void destroyItem(View arg0, int arg1, Object arg2) {
	    	// Removes the page's view from the pager so instantiateItem can add it again later.
	    	try {
	    		((ViewPager) arg0).removeView(gridViews.get(arg1));
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	 
	    /** 
	     * 初始化页面
	     */
	    @Override 
	    public Object instantiateItem(View view, int position) {
	    	// The page view itself is returned as the key, which isViewFromObject matches by
	    	// identity; on failure null is returned.
	    	try {
	    		((ViewPager)view).addView(gridViews.get(position));
				return gridViews.get(position);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    	return null;
	    }

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}
	 
		@Override
		public void onPageSelected(int arg0) {
			try {
				setTipPoint();
				// Index 0-4 maps to indicators 1-5; any other index leaves every indicator
				// unselected.
				switch (arg0) {
				case 0:
					emojiImg1.setImageResource(getResDrawableID("kf5_emoji_page_selected"));
					break;
				case 1:
					emojiImg2.setImageResource(getResDrawableID("kf5_emoji_page_selected"));
					break;
				case 2:
					emojiImg3.setImageResource(getResDrawableID("kf5_emoji_page_selected"));
					break;
				case 3:
					emojiImg4.setImageResource(getResDrawableID("kf5_emoji_page_selected"));
					break;
				case 4:
					emojiImg5.setImageResource(getResDrawableID("kf5_emoji_page_selected"));
					break;
				default:
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 
	}
}
