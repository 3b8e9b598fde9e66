// Stand-in for the Baidu SDK (not available here), so the app runs without it; see README.md.
package com.baidu.location;

/**
 * Stand-in for the Baidu SDK class, used so the app runs without the SDK. Only the scan span and the
 * address flag are used; the mode, coordinate type and direction flag are accepted and ignored.
 */
public class LocationClientOption {

	/** Spelled as in the SDK. */
	public enum LocationMode {
		Hight_Accuracy
	}

	int scanSpan;
	boolean needAddress;

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	/** Milliseconds between fixes while started; below 1000 there is one fix per start or request. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	/** Whether fixes carry province and city from Android's Geocoder. */
	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
	}
}
