package com.renvinix.znlib.model;

/** 登录用户, 由缓存中的 "user" JSON 转出 */
public class User {
	public String id;
	public String name;
	public String phone;
	public String token;
}
