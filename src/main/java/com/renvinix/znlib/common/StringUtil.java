/*
 * String helpers: dash-free random UUIDs and a check for a non-blank value.
 */
package com.renvinix.znlib.common;

import java.util.UUID;

public class StringUtil {

	/** 去掉横线的随机UUID, 用作文件名 */
	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** 不为null且去掉空白后不为空, 也不是字符串"null" */
	public static boolean isNotNullString(String str) {
		// For example, " NULL " trims to "NULL" and is rejected, since the comparison ignores
		// case.
		return str != null && str.trim().length() > 0 && !"null".equalsIgnoreCase(str.trim());
	}
}
