/*
 * Holds four counts as Strings and formats them for output.
 */
package com.talnelix.devices.mode.my;

import java.io.Serializable;

public class MyAttentionNumMode implements Serializable {

	private String esfCount;
	private String xfCount;
	private String zfCount;
	private String xqCount;

	public String getEsfCount() {
		return esfCount;
	}

	public void setEsfCount(String esfCount) {
		this.esfCount = esfCount;
	}

	public String getZfCount() {
		return zfCount;
	}

	public void setZfCount(String zfCount) {
		this.zfCount = zfCount;
	}

	public String getXqCount() {
		return xqCount;
	}

	public void setXqCount(String xqCount) {
		this.xqCount = xqCount;
	}

	public String getXfCount() {
		return xfCount;
	}

	public void setXfCount(String xfCount) {
		this.xfCount = xfCount;
	}

	@Override
	public String toString() {
		// Joins esfCount, xfCount, zfCount and xqCount in that order, which differs from getter
		// order, using bare commas. Unset fields print as null, e.g. "3,null,0,1".
		return esfCount + "," + xfCount + "," + zfCount + "," + xqCount;
	}
}
