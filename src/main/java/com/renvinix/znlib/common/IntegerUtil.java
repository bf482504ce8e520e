/*
 * Turns any object's text into an int through a double, truncating it: "3.9" gives 3.
 */
package com.renvinix.znlib.common;

public class IntegerUtil {
	
	public static int otoi(Object number) {
		return Double.valueOf(String.valueOf(number)).intValue();
	}

}
