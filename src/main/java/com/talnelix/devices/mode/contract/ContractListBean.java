/*
 * One row of a contract list: contract id and number, template type text, the name and phone of
 * two signatories, and creation and finish times. All are strings held as given with no checks, so
 * any may be null.
 */
package com.talnelix.devices.mode.contract;

import java.io.Serializable;

public class ContractListBean implements Serializable {

    /**
     * contractId and contractNo are separate strings, in the same way as additionalId and
     * additionalNo in AccessoryContractMode.
     */
    private String contractId;
    private String contractNo;
    private String templateTypeValue;
    /**
     * The signatories are two fixed pairs of fields, not a list, so the row holds at most two
     * parties.
     */
    private String signatory1Name;
    /**
     * Phone numbers are text, so leading zeros and symbols are kept as given.
     */
    private String signatory1Phone;
    private String signatory2Name;
    private String signatory2Phone;
    private String createTime;
    /**
     * Times are stored as text; comparing them requires the caller to parse them.
     */
    private String finishTime;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getTemplateTypeValue() {
        return templateTypeValue;
    }

    public void setTemplateTypeValue(String templateTypeValue) {
        this.templateTypeValue = templateTypeValue;
    }

    public String getSignatory1Name() {
        return signatory1Name;
    }

    public void setSignatory1Name(String signatory1Name) {
        this.signatory1Name = signatory1Name;
    }

    public String getSignatory1Phone() {
        return signatory1Phone;
    }

    public void setSignatory1Phone(String signatory1Phone) {
        this.signatory1Phone = signatory1Phone;
    }

    public String getSignatory2Name() {
        return signatory2Name;
    }

    public void setSignatory2Name(String signatory2Name) {
        this.signatory2Name = signatory2Name;
    }

    public String getSignatory2Phone() {
        return signatory2Phone;
    }

    public void setSignatory2Phone(String signatory2Phone) {
        this.signatory2Phone = signatory2Phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }
}
