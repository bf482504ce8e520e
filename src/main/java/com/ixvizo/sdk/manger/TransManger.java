/*
 * Tracks pending transactions by number: each TransItem holds a callback, one device or a device
 * list, a retry flag and a timeout runnable posted on BleApplication.TransHandler. GetTransNum
 * issues numbers, AddItem or AddItemForTL stores items, the Find methods read them, and RemoveItem
 * cancels the runnable before dropping the entry. Every method locks on the class.
 */
package com.ixvizo.sdk.manger;

import android.os.Handler;
import android.util.SparseArray;

import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.model.TransItem;

import java.util.List;

public class TransManger {

	private static int TransNumber = 1;

	public static SparseArray<TransItem> TransArray = new SparseArray<TransItem>();

	public static int maxtransNum = 61;

	/**
	 * Cycles through 2 to 61: from the start value 1 the first call returns 2, and once 61 has
	 * been returned the next call resets to 1 and returns 2 again, so 1 is never issued.
	 */
	public static synchronized int GetTransNum() {
		if (TransNumber >= maxtransNum)
			TransNumber = 1;
		return ++TransNumber;

	}

	public synchronized static void RemoveItem(int transNum) {
		if (TransArray != null && TransArray.get(transNum) != null) {
			// Runs first because RemoveRunnable finds the runnable through the stored item.
			RemoveRunnable(transNum);
			TransArray.remove(transNum);
		}

	}

	public static synchronized void RemoveRunnable(int transNum) {

		// Takes the BLEReceiver class lock while holding this class's lock.
		synchronized (BLEReceiver.class) {
			Handler h = BleApplication.TransHandler;
			if (TransArray.get(transNum) != null)
				if (TransArray.get(transNum).myRunnable != null)
					h.removeCallbacks(TransArray.get(transNum).myRunnable);
		}

	}

	public synchronized static void AddItem(int transNum,
			IMsgCallBack sendCallback, BaseBLEDevice dev, Runnable myRunnable) {
		TransItem item = new TransItem();
		item.callback = sendCallback;
		item.dev = dev;
		item.myRunnable = myRunnable;
		TransArray.put(transNum, item);
	}

	public synchronized static void AddItemForTL(int transNum,
			IMsgCallBack sendCallback, List<BaseControlDevice> devs,
			boolean leRetry, Runnable myRunnable) {
		TransItem item = new TransItem();
		item.callback = sendCallback;
		item.myRunnable = myRunnable;
		item.devs = devs;
		item.leRetry = leRetry;
		TransArray.put(transNum, item);
	}

	public static TransItem FindItem(int transNum) {

		synchronized (TransManger.class) {

			return TransArray.get(transNum);
		}

	}

	public static synchronized BaseBLEDevice FindDevice(int transNum) {
		if (TransArray.get(transNum) != null) {
			return TransArray.get(transNum).dev;
		}

		return null;
	}

	public static synchronized IMsgCallBack FindNeedCallback(int transNum) {
		if (TransArray.get(transNum) != null) {
			return TransArray.get(transNum).callback;
		}

		return null;
	}

	public static synchronized List<BaseControlDevice> FindDevices(int transNum) {
		if (TransArray.get(transNum) != null) {
			return TransArray.get(transNum).devs;
		}

		return null;
	}

	/**
	 * Defaults to true when no item is stored under the number.
	 */
	public static synchronized boolean FindLERery(int transNum) {

		if (TransArray.get(transNum) != null) {
			return TransArray.get(transNum).leRetry;
		}

		return true;
	}

}
