/*
 * Holds an opcode string, a version string and a list of DeviceVO entries.
 */
package com.ixvizo.sdk.vo;

import java.util.List;

/**
 * 数据更新结构体
 */
public class DataUpdateVO {
	
	private String opcode;
	private String version;
	private List<DeviceVO> data;
}
