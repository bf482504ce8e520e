/*
 * Holds a user id and a user name as plain strings, stored and returned without any checks.
 */
package com.ixvizo.sdk.vo;

/**
 * 项目管理者实体
 *
 */
public class ManagerVO {
	
	private String UserId;
	private String UserName;
	
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}

}
