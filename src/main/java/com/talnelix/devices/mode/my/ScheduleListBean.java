/*
 * Holds one schedule entry as plain properties. Most values are Strings kept as text, two are
 * ints, and the two booleans isAccomplish and isUnfold hold flags that this class never derives
 * from the other fields. There is no logic beyond get and set and no validation. The class does
 * not implement Serializable, so Java serialization of an instance fails with
 * NotSerializableException.
 */
package com.talnelix.devices.mode.my;

public class ScheduleListBean {
    /**
     * An int defaulting to 0, so a record whose value was never set reads the same as one set to
     * 0.
     */
    private int reviewOver;  // 审核过程没有人审核,提交了，没人审核
    /**
     * Ids such as shprocessID, shlistID and shTypeId are Strings, so they are compared as text,
     * not as numbers.
     */
    private String shprocessID;
    private String shlistID;
    private String ajlx;
    private String shType;
    /**
     * shType, shTypeId and shTypeName are three independent fields, and the class does not keep
     * the name in step with the id.
     */
    private String shTypeId;
    private String shTypeName;
    private String explain;
    private String contNo;
    private String userId;
    private String userName;
    private String userPhone;
    private String qjlb;
    /**
     * dkje, dknx and dkll are Strings, so any amount or rate arithmetic must parse them first and
     * handle null or malformed text.
     */
    private String dkje;
    private String hkfs;
    private String dknx;
    private String ajyh;
    private String dkll;
    private String ownerName;
    private String custoName;
    /**
     * Date fields from zhyhrq through dyrq keep their text form; this class does no parsing or
     * ordering of them.
     */
    private String zhyhrq;
    private String lcTime;
    private String thZtrq;
    private String tjZtrq;
    private String dyrq;//抵押时间
    private String ide;
    /**
     * Unlike the String fields around it, this is an int, so it defaults to 0 rather than null.
     */
    private int appraise;
    private String passStatus;
    private String remark;

    /**
     * Both booleans default to false on each new instance and change only through setAccomplish
     * and setUnfold.
     */
    private boolean isAccomplish;
    private boolean isUnfold;

    public int getReviewOver() {
        return reviewOver;
    }

    public void setReviewOver(int reviewOver) {
        this.reviewOver = reviewOver;
    }

    public String getShprocessID() {
        return shprocessID;
    }

    public void setShprocessID(String shprocessID) {
        this.shprocessID = shprocessID;
    }

    public String getShlistID() {
        return shlistID;
    }

    public void setShlistID(String shlistID) {
        this.shlistID = shlistID;
    }

    public String getAjlx() {
        return ajlx;
    }

    public void setAjlx(String ajlx) {
        this.ajlx = ajlx;
    }

    public String getShType() {
        return shType;
    }

    public void setShType(String shType) {
        this.shType = shType;
    }

    public String getShTypeId() {
        return shTypeId;
    }

    public void setShTypeId(String shTypeId) {
        this.shTypeId = shTypeId;
    }

    public String getShTypeName() {
        return shTypeName;
    }

    public void setShTypeName(String shTypeName) {
        this.shTypeName = shTypeName;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getContNo() {
        return contNo;
    }

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getQjlb() {
        return qjlb;
    }

    public void setQjlb(String qjlb) {
        this.qjlb = qjlb;
    }

    public String getDkje() {
        return dkje;
    }

    public void setDkje(String dkje) {
        this.dkje = dkje;
    }

    public String getHkfs() {
        return hkfs;
    }

    public void setHkfs(String hkfs) {
        this.hkfs = hkfs;
    }

    public String getDknx() {
        return dknx;
    }

    public void setDknx(String dknx) {
        this.dknx = dknx;
    }

    public String getAjyh() {
        return ajyh;
    }

    public void setAjyh(String ajyh) {
        this.ajyh = ajyh;
    }

    public String getDkll() {
        return dkll;
    }

    public void setDkll(String dkll) {
        this.dkll = dkll;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getCustoName() {
        return custoName;
    }

    public void setCustoName(String custoName) {
        this.custoName = custoName;
    }

    public String getZhyhrq() {
        return zhyhrq;
    }

    public void setZhyhrq(String zhyhrq) {
        this.zhyhrq = zhyhrq;
    }

    public String getLcTime() {
        return lcTime;
    }

    public void setLcTime(String lcTime) {
        this.lcTime = lcTime;
    }

    public String getThZtrq() {
        return thZtrq;
    }

    public void setThZtrq(String thZtrq) {
        this.thZtrq = thZtrq;
    }

    public String getTjZtrq() {
        return tjZtrq;
    }

    public void setTjZtrq(String tjZtrq) {
        this.tjZtrq = tjZtrq;
    }

    public String getDyrq() {
        return dyrq;
    }

    public void setDyrq(String dyrq) {
        this.dyrq = dyrq;
    }

    public String getIde() {
        return ide;
    }

    public void setIde(String ide) {
        this.ide = ide;
    }

    public int getAppraise() {
        return appraise;
    }

    public void setAppraise(int appraise) {
        this.appraise = appraise;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(String passStatus) {
        this.passStatus = passStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Follows the boolean bean pattern, so introspection sees a property named accomplish while
     * the field itself is isAccomplish. Tools that read fields and tools that read accessors
     * therefore see different names.
     */
    public boolean isAccomplish() {
        return isAccomplish;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this prefix.
     */
    public void setAccomplish(boolean accomplish) {
        isAccomplish = accomplish;
    }

    /**
     * Has the same naming split as isAccomplish: the bean property is unfold, while the field is
     * isUnfold.
     */
    public boolean isUnfold() {
        return isUnfold;
    }

    public void setUnfold(boolean unfold) {
        isUnfold = unfold;
    }
}
