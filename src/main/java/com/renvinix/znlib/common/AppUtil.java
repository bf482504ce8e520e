/*
 * Keeps one-shot first-run flags for three screens in a private SharedPreferences file, and checks
 * text for characters outside a set of ranges. Each check method reads its flag with a default of
 * true, turns it to false on that first read and returns the old value. So it returns true once,
 * until reset sets all three flags back to true.
 */
package com.renvinix.znlib.common;

import android.content.Context;
import android.content.SharedPreferences;

public class AppUtil {
	
	private static final String SHARE_PREFERENCES_NAME = "mini_teacher";
	
	private static MyLogger myLogger = MyLogger.getLogger(AppUtil.class.getSimpleName());
	
	/** 是否 是第一次 运行askIsFirstRun */
	public static boolean askIsFirstRun() {
		SharedPreferences preferences = MyApplication.getInstance().getContext().getSharedPreferences(SHARE_PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		// A missing key reads as true, so a fresh install or cleared app data counts as a first
		// run.
		boolean isFirstRun = preferences.getBoolean("askIsFirstRun", true);
		SharedPreferences.Editor editor = preferences.edit();
		if (isFirstRun) {
			myLogger.d("第一次运行askIsFirstRun");
			// 将标志位设置为false，下次不再视为第一次运行
			editor.putBoolean("askIsFirstRun", false);
			// commit writes synchronously, so a second call right after this one already sees
			// false.
			editor.commit();
		} else {
			myLogger.d("不是第一次运行askIsFirstRun");
		}
		return isFirstRun;
	}
	
	public static void reset() {
		SharedPreferences preferences = MyApplication.getInstance().getContext().getSharedPreferences(SHARE_PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// After this, the next call to each of the three check methods returns true again.
		editor.putBoolean("nopassIsFirstRun", true);
		editor.putBoolean("askIsFirstRun", true);
		editor.putBoolean("editIsFirstRun", true);
		editor.commit();
	}
	
	
	/** 是否 是第一次 运行nopassIsFirstRun */
	public static boolean nopassIsFirstRun() {
		SharedPreferences preferences = MyApplication.getInstance().getContext().getSharedPreferences(SHARE_PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		boolean isFirstRun = preferences.getBoolean("nopassIsFirstRun", true);
		SharedPreferences.Editor editor = preferences.edit();
		if (isFirstRun) {
			myLogger.d("第一次运行nopassIsFirstRun");
			// 将标志位设置为false，下次不再视为第一次运行
			editor.putBoolean("nopassIsFirstRun", false);
			editor.commit();
		} else {
			myLogger.d("不是第一次运行nopassIsFirstRun");
		}
		return isFirstRun;
	}
	
	/** 是否 是第一次 运行editIsFirstRun */
	public static boolean editIsFirstRun() {
		SharedPreferences preferences = MyApplication.getInstance().getContext().getSharedPreferences(SHARE_PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		boolean isFirstRun = preferences.getBoolean("editIsFirstRun", true);
		SharedPreferences.Editor editor = preferences.edit();
		if (isFirstRun) {
			myLogger.d("第一次运行editIsFirstRun");
			// 将标志位设置为false，下次不再视为第一次运行
			editor.putBoolean("editIsFirstRun", false);
			editor.commit();
		} else {
			myLogger.d("不是第一次运行editIsFirstRun");
		}
		return isFirstRun;
	}
	
	/**
	 * 检测是否有emoji表情
	 * @param source
	 * @return
	 */
	public static boolean containsEmoji(String source) {
		  // A null source throws NullPointerException here.
		  int len = source.length();
		  for (int i = 0; i < len; i++) {
			  char codePoint = source.charAt(i);
			  // Returns true at the first char outside the ranges below. A string of plain ASCII
			  // letters returns false, while a surrogate half such as 0xD83D returns true; every
			  // emoji above U+FFFF is stored as such a pair.
			  if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
				  return true;
			  }
		  }
	  return false;
	}
	private static boolean isEmojiCharacter(char codePoint) {
		// Surrogates 0xD800 to 0xDFFF count as emoji, and so do the control chars 0x1 to 0x1F
		// other than tab, LF and CR.
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || 
		(codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || 
		((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
				&& (codePoint <= 0x10FFFF));
	}
	
}
