/*
 * Checks strings against simple regexes for phone numbers, usernames and passwords.
 */
package com.renvinix.znlib.common;

public class ValidateUtil {
	/**
	 * 验证手机格式
	 * ^(13|14|15|18)\d{9}$
	 */
	public static boolean isMobile(String number) {
		
		if(isEmpty(number)) {
    		return false;
    	}
		
		// Matches exactly eleven digits starting 13, 14, 15 or 18: "13812345678" passes,
		// "17012345678" fails.
		String num = "^(13|14|15|18)\\d{9}$";//简单匹配
		if (number.matches(num)) {
			 return true;
		}
		else{
		   return false;
		}
	}
	
	public static boolean isEmpty(String string) {
		if(string == null || "".equals(string)) {
    		return true;
    	}
		return false;
	}
	
	/** 验证是合法用户名 */
	public static boolean isLegalUsername(String username) {
		String regex = "^[0-9A-Za-z_]{4,30}$";//0到9,A-Z,a-z, '_' 用户名长度在4，30之间
		// A null username or password throws NullPointerException here, whereas isMobile returns
		// false for null.
		if(username.matches(regex)) {
			return true;
		}
		return false;
	}
	
	/** 验证是合法密码 */
	public static boolean isLegalPassword(String password) {
		String regex = "^[0-9A-Za-z]{6,30}$";//密码长度在6到30之间
		if(password.matches(regex)) {
			return true;
		}
		return false;
	}

}
