/*
 * Carries one list row as eleven String properties with plain accessors and no logic. Every value,
 * including price and dealDate, stays as text, so any numeric or date handling happens in the
 * caller.
 */
package com.talnelix.devices.mode.my;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java serialization computes one from the class shape. Adding or
 * removing a field changes that value, and instances serialized earlier then fail to load.
 */
public class AfterSalesListBean implements Serializable {
	/**
	 * Every field is null until its setter runs or something fills it.
	 */
	private String contID;
	private String contNo;
	private String coverPic;
	private String dealDate;
	private String dealtype;
	private String del;
	private String housetitle;
	private String ide;
	private String price;
	private String shType;
	private String shlistID;
	
	public String getContNo() {
		return contNo;
	}

	public void setContNo(String contNo) {
		this.contNo = contNo;
	}

	public String getDealDate() {
		return dealDate;
	}

	public void setDealDate(String dealDate) {
		this.dealDate = dealDate;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getShType() {
		return shType;
	}

	public void setShType(String shType) {
		this.shType = shType;
	}

	public String getShlistID() {
		return shlistID;
	}

	public void setShlistID(String shlistID) {
		this.shlistID = shlistID;
	}

	public String getContID() {
		return contID;
	}

	public void setContID(String contID) {
		this.contID = contID;
	}

	public String getHousetitle() {
		return housetitle;
	}

	public void setHousetitle(String housetitle) {
		this.housetitle = housetitle;
	}

	public String getCoverPic() {
		return coverPic;
	}

	public void setCoverPic(String coverPic) {
		this.coverPic = coverPic;
	}

	public String getDealtype() {
		return dealtype;
	}

	public void setDealtype(String dealtype) {
		this.dealtype = dealtype;
	}

	public String getDel() {
		return del;
	}

	public void setDel(String del) {
		this.del = del;
	}

	public String getIde() {
		return ide;
	}

	public void setIde(String ide) {
		this.ide = ide;
	}
	
	
}
