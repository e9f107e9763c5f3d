/*
 * Receives Baidu location callbacks and records that a callback arrived. For network or GPS fixes
 * it stores the latitude and longitude in the DataContext singleton, both as doubles and as
 * strings. Every callback is also turned into a multi-line diagnostic text, with extra fields or a
 * result description chosen by the location type. That text is logged twice, under two tags.
 */
package com.ms.smart.listener;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.Logger;

/**
 * 自定义定位信息
 */
public class MyLocationListener implements BDLocationListener {
	private static final String TAG = "MyLocationListener";
	/**
	 * Set on every callback, failed ones included, so isGetLocation tells only that a callback
	 * arrived, not that coordinates were stored.
	 */
	private boolean mGetLoacation;

	@Override
	public void onReceiveLocation(BDLocation location) {
		mGetLoacation = true;
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nsLatitude : ");
		sb.append(location.getLatitude());
		// x holds the latitude first and is reused for the longitude inside the branch below.
		double x = location.getLatitude();
		// Only these two types update DataContext; offline and error results are just logged, so
		// coordinates stored earlier stay in place.
		if (location.getLocType() ==BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeGpsLocation){
			DataContext.getInstance().setLatitude(x);
			DataContext.getInstance().setCheckX("" + location.getLatitude());
			x = location.getLongitude();
			DataContext.getInstance().setLongitude(x);
			DataContext.getInstance().setCheckY("" + location.getLongitude());
			Log.d(TAG,"省："+location.getProvince()+"，市：+"+location.getCity());
		}
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
		if (location.getLocType() == BDLocation.TypeGpsLocation) {
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
			sb.append("\nheight : ");
			sb.append(location.getAltitude());
			sb.append("\ndirection : ");
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			sb.append("\ndescribe : ");
			sb.append("gps定位成功");
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			// 运营商信息
			sb.append("\noperationers : ");
			sb.append("\ndescribe : ");
			sb.append("网络定位成功");
		} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
			sb.append("\ndescribe : ");
			sb.append("离线定位成功，离线定位结果也是有效的");
		} else if (location.getLocType() == BDLocation.TypeServerError) {
			sb.append("\ndescribe : ");
			sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
		} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
			sb.append("\ndescribe : ");
			sb.append("网络不同导致定位失败，请检查网络是否通畅");
		} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
			sb.append("\ndescribe : ");
			sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
		}
		sb.append("\nlocationdescribe : ");
		Logger.v("BaiduLocationApiDem",sb.toString());
		Logger.v(TAG,sb.toString());
	}

	/**
	 * False until the first onReceiveLocation call on this instance.
	 */
	public boolean isGetLocation() {
		return mGetLoacation;
	}
}
