/*
 * One receipt of a contract: id and number, signer name, receipt and bill type text, amount and
 * creation time. All are strings with no checks.
 */
package com.talnelix.devices.mode.contract;

import java.io.Serializable;

public class ContractReceiptModel implements Serializable {

    private String receiptId;
    private String receiptNo;
    private String signerName;
    private String receiptTypeValue;
    private String billTypeValue;
    /**
     * billAmount is a string, not a number; summing or comparing amounts needs parsing, which
     * fails on non-numeric text.
     */
    private String billAmount;
    private String createTime;

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getSignerName() {
        return signerName;
    }

    public void setSignerName(String signerName) {
        this.signerName = signerName;
    }

    public String getReceiptTypeValue() {
        return receiptTypeValue;
    }

    public void setReceiptTypeValue(String receiptTypeValue) {
        this.receiptTypeValue = receiptTypeValue;
    }

    public String getBillTypeValue() {
        return billTypeValue;
    }

    public void setBillTypeValue(String billTypeValue) {
        this.billTypeValue = billTypeValue;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
