/*
 * Wraps the single SharedPreferences file "common" in a singleton; init must run before any other
 * call because every get and put uses the static sp and editor it sets. Each put commits
 * synchronously through one shared editor. String lists are stored as one string joined with ",=,"
 * and split back on read.
 */
package com.ms.smart.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/*
 * 共享数据工具类
 */
public class SharedUtilt {

	private static SharedPreferences sp;
	private static SharedPreferences.Editor editor;
	private static SharedUtilt instance;

	/**
	 * 初始化方法
	 */
	public static void init(Context ctx) {
		sp = ctx.getSharedPreferences("common", Context.MODE_APPEND);
		editor = sp.edit();
	}

	private SharedUtilt() {
	}

	public static SharedUtilt getInstance() {
		if (instance == null) {
			instance = new SharedUtilt();
		}
		return instance;
	}

	public void putBoolean(String key, Boolean values) {
		editor.putBoolean(key, values);
		editor.commit();
	}

	public boolean getBoolean(String key, Boolean defValues) {
		return sp.getBoolean(key, defValues);
	}

	public void putString(String key, String value) {
		// A null key is ignored silently, whereas putListString throws for a null or empty key.
		if (key == null) {
			return;
		}
		editor.putString(key, value);
		editor.commit();
	}

	public String getString(String key, String defValues) {
		return sp.getString(key, defValues);
	}

	public void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}


	public void putListString(String key, ArrayList<String> stringList){
		if(TextUtils.isEmpty(key))throw new RuntimeException("键不能为空:putListString");
		//将ArrayList中的String转换成数组
		String[] myStringList=stringList.toArray(new String[stringList.size()]);
		//再将数组拼接 成字符串
		String temp=TextUtils.join(",=,",myStringList);
		// Example: ["a", "b"] is stored as "a,=,b"; an element that itself contains ",=," comes
		// back as several elements.
		this.putString(key, temp);
	}

	public ArrayList<String> getListString(String key){
		// A missing key gives "", which TextUtils.split turns into an empty array, so the result
		// is an empty list rather than null.
		String lisData = this.getString(key, "");
		//将字符串变成数组
		String[] strings= TextUtils.split(lisData,",=,");
		//再将对象变成ArrayList
		ArrayList<String> list=new ArrayList<>(Arrays.asList(strings));
		return list;
	}


	// 取出所有的信息
	public Map<String, ?> getAll() {
		return sp.getAll();
	}

	// 清除全部信息
	public void clear() {
		// Removes every key in the "common" file and commits at once.
		editor.clear().commit();
	}



}
