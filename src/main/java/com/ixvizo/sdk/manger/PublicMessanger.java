/*
 * Sends two fixed commands via FastPacketUtil: a search to one bridge device, answered through the
 * callback, and a callback-free broadcast of a four-byte key prefix.
 */
package com.ixvizo.sdk.manger;

import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.FastPacketUtil;
import com.ixvizo.sdk.util.LogUtils;

public class PublicMessanger {

	public PublicMessanger() {
	}

	public void SEND_BRIEFSEARCH(BridgeDevice dev, IMsgCallBack callback) {
		FastPacketUtil.fastDataForTL(dev, 0,
				null, true, (short) 513, null,
				3000, callback);
	}

	public void SEND_CHANGEADD(String skey) {
		// first 4 bytes of the key
		byte[] idkey = new byte[4];
		// Throws IndexOutOfBoundsException if the converted key is shorter than four bytes.
		System.arraycopy(ByteUtil.StringTobyte(skey), 0, idkey, 0, 4);

		LogUtils.d("Jas", "设定密钥");
		FastPacketUtil.FastData_Broadcast((short) 545,
				idkey, 3000, null);
	}

}
