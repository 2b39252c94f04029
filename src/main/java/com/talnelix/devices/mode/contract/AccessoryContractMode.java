/*
 * One contract attachment record: id, number, template type text, and creation and finish times.
 * All are strings, stored without parsing or checks.
 */
package com.talnelix.devices.mode.contract;

import java.io.Serializable;

/**
 * 合同附件
 */
public class AccessoryContractMode implements Serializable {

    /**
     * additionalId and additionalNo are separate strings; the class does not relate them.
     */
    private String additionalId;
    private String additionalNo;
    private String templateTypeValue;
    private String createTime;
    /**
     * Times are text, so ordering them needs parsing by the caller.
     */
    private String finishTime;

    public String getAdditionalId() {
        return additionalId;
    }

    public void setAdditionalId(String additionalId) {
        this.additionalId = additionalId;
    }

    public String getAdditionalNo() {
        return additionalNo;
    }

    public void setAdditionalNo(String additionalNo) {
        this.additionalNo = additionalNo;
    }

    public String getTemplateTypeValue() {
        return templateTypeValue;
    }

    public void setTemplateTypeValue(String templateTypeValue) {
        this.templateTypeValue = templateTypeValue;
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
