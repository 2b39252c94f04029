/*
 * Holds one screen mark: an ID, the owning user, a byte sequence of mouse positions and a type.
 * Two marks are equal when their markIDs match.
 */
package com.qualerex.cloudroomvideosdk.model;

import com.qualerex.cloudroomvideosdk.CRLog;
import com.qualerex.tool.AndroidTool;

public class ScreenMarkData {
	public String markID;
	public String userID;
	public byte[] mousePosSeq;
	public int type;

	public ScreenMarkData() {
		// Each new mark gets a fresh ID from AndroidTool.CreateUUID and type 1.
		markID = AndroidTool.CreateUUID();
		type = 1;
	}

	private void setType(int val) {
		type = val;
	}

	private int getType() {
		return type;
	}

	private String getUserID() {
		return userID;
	}

	private void setUserID(String val) {
		userID = val;
	}

	private String getMarkID() {
		return markID;
	}

	private void setMarkID(String val) {
		markID = val;
	}

	private byte[] getMousePosSeq(int length) {
		// Allocates a new array of the given length, replacing any earlier sequence, and returns
		// it.
		mousePosSeq = new byte[length];
		return mousePosSeq;
	}

	@Override
	public boolean equals(Object obj) {

		// A null markID on the other mark throws inside the try; the exception is caught and the
		// check falls through to identity comparison.
		try {
			if (obj instanceof ScreenMarkData) {
				ScreenMarkData temp = (ScreenMarkData) obj;
				CRLog.d("ScreenMarkData equals:" + temp.markID +" "+this.markID );
				if (temp.markID.equals(this.markID)) {
					return true;
				}
				return false;
			}
		} catch (Exception e) {
		}

		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		// Hashes only markID, as equals compares; a null ID hashes to 0.
		return markID == null ? 0 : markID.hashCode();
	}

}
