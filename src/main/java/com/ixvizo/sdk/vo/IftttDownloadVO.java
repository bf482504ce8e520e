/*
 * Pairs a JSON string with an integer version. The setters store values unchecked, so null data is
 * kept.
 */
package com.ixvizo.sdk.vo;

/**
 * 下载返回结果实体
 *
 */
public class IftttDownloadVO {
	
	 private String  JsonData;
	private int  Version;
	
	public String getJsonData() {
		return JsonData;
	}
	public void setJsonData(String jsonData) {
		JsonData = jsonData;
	}
	public int getVersion() {
		return Version;
	}
	public void setVersion(int version) {
		Version = version;
	}	
}
