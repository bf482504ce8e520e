/*
 * Represents a project keyed by its code, stored in an ORMLite table and kept in the
 * ProjectManager list. CHOOSE makes it the current project: it drops any Bluetooth connection,
 * saves the project's name, code and password in shared preferences, and wipes the locally cached
 * rooms, devices and rules before reinitialising areas. DELETE tidies local rule data and then
 * asks the server to delete the project.
 */
package com.ixvizo.sdk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.IftttManager;
import com.ixvizo.sdk.manger.InterFaceManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.ProjectManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.io.Serializable;

@DatabaseTable
public class Project implements Serializable {

	@DatabaseField(id = true)
	private String OpCode;
	
	@DatabaseField
	private String OpName;

	/**
	 * Has no DatabaseField annotation, so ORMLite does not store it, and a project read from the
	 * database has it null.
	 */
	private String OpPwd;


	public String getOpCode() {
		return OpCode;
	}

	public void setOpCode(String opCode) {
		OpCode = opCode;
	}

	public String getOpName() {
		return OpName;
	}

	public void setOpName(String opName) {
		OpName = opName;
	}

	public String getOpPwd() {
		return OpPwd;
	}

	public void setOpPwd(String opPwd) {
		OpPwd = opPwd;
	}

	/**
	 * Adds the project to the in-memory list first and then writes its row, keyed by OpCode.
	 */
	public void createOrUpdate() {
		ProjectManager.getInstance().addOrUpdateProjectToList(this);
		DataBaseUtil.saveProject(this);
	}

	// 选择项目
	public void CHOOSE() {
		//1.已连接蓝牙时先断开蓝牙
		if(OPGATTAdapter.getInstance().getConnectState() == 1){
			// Only a connect state of 1 leads here, and the state type is set before disconnect is
			// called.
			OPGATTAdapter.getInstance().setGattConnectStateType(2);
			OPGATTAdapter.getInstance().disConnect();
		}
        //1.设置标识位置
		SPUtils.put("op_name",getOpName());
		SPUtils.put("opcode",getOpCode());
		LogUtils.d("Jas","installerId："+ (String)SPUtils.get("installer_oppid",""));

		//  2.默认密码
		if (BleApplication.mode == 1) {
			// In mode 1 a fixed default password is stored whatever OpPwd holds. Otherwise a null
			// OpPwd leaves the previously saved newpwd in place.
			SPUtils.put("newpwd", "acef");
		} else {
			if (getOpPwd() != null) {
				SPUtils.put("newpwd", getOpPwd());
				LogUtils.d("Jas","获取当前密码");

			}
		}


		// 清空本地数据
        DataBaseUtil.deleteAllRooms();
        // These tables are emptied before AreaManager.init runs, so no rows from the previous
        // project remain when it does.
        DataBaseUtil.deleteAllDevices(true);
		DataBaseUtil.deleteAllIfttts();
        DataBaseUtil.deleteAllBaseControlDeviceIfttts();

		AreaManager.getInstance().init(null);
	}

	//  3.删除项目
	public void DELETE(IHttpCallBack iHttpCallBack) {
		//1.更新数据库
		IftttManager.getInstance().checkEmptyIfttt();
		// The local checks run before the network request, and only deleteProject receives the
		// callback.
		IftttManager.getInstance().checkEmptyIftttDevice();
		//2.网络
		InterFaceManager interFaceManager = new InterFaceManager();
		interFaceManager.deleteProject(this, iHttpCallBack);
	}

}
