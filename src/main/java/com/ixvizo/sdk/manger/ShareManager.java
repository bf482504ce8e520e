/*
 * Keeps one shared in-memory list of shares, loaded from DataBaseUtil by init or
 * readShareListFromDb and then edited in place; entries are matched by share code, ignoring case.
 */
package com.ixvizo.sdk.manger;

import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.model.Share;

import java.util.ArrayList;
import java.util.List;

public class ShareManager {

	private List<Share> shareList = new ArrayList<Share>();

	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully built instance.
	 */
	private static volatile ShareManager shareManager;

	public static ShareManager getInstance() {
		if (shareManager == null) {
			synchronized (ShareManager.class) {
				if (shareManager == null) {
					shareManager = new ShareManager();
				}
			}
		}
		return shareManager;

	}

	

	public void init() {
		readShareListFromDb();
	}

	public List<Share> readShareListFromDb() {
		shareList = DataBaseUtil.getShareList();
		return shareList;

	}

	public void addOrUpdateShareToList(Share share) {
		// Replaces only the first entry with an equal code; entries with a null code never match,
		// and a share whose own code is null is always appended.
		for (int j = 0; j < shareList.size(); j++) {
			String sharecode = shareList.get(j).getSharecode();
			if (sharecode != null
					&& sharecode.equalsIgnoreCase(share.getSharecode())) {
				shareList.set(j, share);
				return;
			}
		}

		shareList.add(share);

	}

	public List<Share> getShareList() {
		return shareList;
	}

	public void setShareList(List<Share> shareList) {
		this.shareList = shareList;
	}

	public void deleteShare(Share share) {

		for (int i = 0; i < shareList.size(); i++) {

			String sharecode = shareList.get(i).getSharecode();
			if (sharecode != null
					&& sharecode.equalsIgnoreCase(share.getSharecode())) {

				// Removes only the first match; no match leaves the list unchanged.
				shareList.remove(i);
				return;
			}

		}
	}

}
