/*
 * Gives one shared access point to device details: the phone model comes from the build constants,
 * and the device ID, software version, phone type and operator name come from the telephony
 * service.
 */
package com.lanrolor.hsc.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lanrolor.hsc.app.AppEntry;

/**
 * 手机参数
 */
public class DevicesInfo {
	
	public static DevicesInfo devicesInfo = null;
	/**
	 * Fetched when the single instance is built, so the application object must already exist at
	 * the first newInstance call.
	 */
	TelephonyManager tm = (TelephonyManager)AppEntry.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
	
	public static DevicesInfo newInstance() {
		if (devicesInfo == null) {
			devicesInfo = new DevicesInfo();
		}
		return devicesInfo;
	}

	/**
	 * 获取手机型号
	 * @return
     */
	public String getPhoneModel(){
		return android.os.Build.MODEL;
	}

	/**
	 * 获取IMEI
	 * @return
	 */
	public String getDeviceId() {
		return tm.getDeviceId();
	}

	/**
	 * 获取软件版本
	 * @return
	 */
	public String getDeviceSoftwareVersion() {

		return tm.getDeviceSoftwareVersion();
	}

	/**
	 * 获得设备类型
	 * @return
	 */
	public String getDeviceType() {

		// The numeric phone type is returned as text, for example a GSM phone's type 1 becomes
		// "1".
		return String.valueOf(tm.getPhoneType());
	}

	/**
	 * 获取运营商名称
	 * @return
     */
	public String getNetworkOperatorName() {

		return tm.getNetworkOperatorName();
	}

}
