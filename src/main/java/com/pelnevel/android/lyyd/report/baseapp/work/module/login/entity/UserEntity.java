/*
 * Holds one logged-in user's profile as plain text properties, each with a getter and setter that
 * store and return the value unchanged, with no validation, conversion or defaults.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity;

/**
 * 登录用户的信息，字段与登录接口返回的数据一一对应
 */
public class UserEntity {
    /**
     * Every field here is a String, including flags, dates and statuses. An unset field reads as
     * null, and any check against it must compare text rather than numbers or booleans.
     */
    private String userId;
    /**
     * Kept apart from type; the two are set independently and nothing here relates one to the
     * other.
     */
    private String userType;
    private String nickname;
    private String userName;
    /**
     * Text as received; no set of allowed values is enforced, so callers comparing it must handle
     * null and unexpected values themselves.
     */
    private String sex;
    private String identity;
    /**
     * Dates and times in this class are held as unparsed strings. Ordering firstLoginTime against
     * lastLoginTime, or computing an age from birthday, needs the caller to parse the value in
     * whatever format it arrives.
     */
    private String birthday;
    private String firstLoginTime;
    private String lastLoginTime;
    /**
     * accountStatus and personStatus are separate strings with no checked relation; one may be set
     * while the other is null.
     */
    private String accountStatus;
    private String personStatus;
    /**
     * Phone numbers stay strings, so leading zeros and non-digit characters survive; mobileShortNo
     * is stored independently of mobileNo.
     */
    private String mobileNo;
    private String mobileShortNo;
    private String nativePlace;
    /**
     * The bind fields are strings, not booleans, so whatever marks an account as bound is compared
     * as text; each is set and read on its own.
     */
    private String bindQq;
    private String bindWechat;
    private String bindAli;
    private String bindRenRen;
    private String bindWeibo;
    private String bindMobile;
    /**
     * alias is kept apart from nickname and userName; nothing here picks one over the others for
     * display.
     */
    private String alias;
    private String email;
    /**
     * className, grade, professionName, department and parentDepartment are independent strings,
     * and nothing links one level to another.
     */
    private String className;
    private String grade;
    private String professionName;
    private String department;
    private String parentDepartment;
    /**
     * The underscore is part of the property name, and the accessors are getSession_key and
     * setSession_key. Renaming the field or its accessors changes the property name seen by
     * anything that maps values by field or bean name.
     */
    private String session_key;
    /**
     * schoolId and lyyd3SchoolId are two separate identifiers; setting one never updates the
     * other, so code reading either must know which one it needs.
     */
    private String schoolId;
    private String avatar;
    private String loveStatus;
    /**
     * qq is a separate value from bindQq; they are not kept in step.
     */
    private String qq;
    /**
     * The two login page fields are plain strings set straight from the data; this class does not
     * decide which page follows login.
     */
    private String loginBindOtherPage;
    private String loginBindPhonePage;
    private String type;
    private String passwAlterTip;
    private String operatingName;
    private String operatingContent;
    private String remark;
    /**
     * isAdmin is text, not a boolean, so getIsAdmin returns the stored string or null and callers
     * must compare it themselves.
     */
    private String isAdmin;
    private String businessAddress;
    private String position;
    private String tag;
    private String lyyd3SchoolId;

    /**
     * Getters return the stored reference directly, and setters overwrite it with no null check,
     * so setting null clears a value.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getFirstLoginTime() {
        return firstLoginTime;
    }

    public void setFirstLoginTime(String firstLoginTime) {
        this.firstLoginTime = firstLoginTime;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(String personStatus) {
        this.personStatus = personStatus;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileShortNo() {
        return mobileShortNo;
    }

    public void setMobileShortNo(String mobileShortNo) {
        this.mobileShortNo = mobileShortNo;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getBindQq() {
        return bindQq;
    }

    public void setBindQq(String bindQq) {
        this.bindQq = bindQq;
    }

    public String getBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(String bindWechat) {
        this.bindWechat = bindWechat;
    }

    public String getBindAli() {
        return bindAli;
    }

    public void setBindAli(String bindAli) {
        this.bindAli = bindAli;
    }

    public String getBindRenRen() {
        return bindRenRen;
    }

    public void setBindRenRen(String bindRenRen) {
        this.bindRenRen = bindRenRen;
    }

    public String getBindWeibo() {
        return bindWeibo;
    }

    public void setBindWeibo(String bindWeibo) {
        this.bindWeibo = bindWeibo;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getParentDepartment() {
        return parentDepartment;
    }

    public void setParentDepartment(String parentDepartment) {
        this.parentDepartment = parentDepartment;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLoveStatus() {
        return loveStatus;
    }

    public void setLoveStatus(String loveStatus) {
        this.loveStatus = loveStatus;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getLoginBindOtherPage() {
        return loginBindOtherPage;
    }

    public void setLoginBindOtherPage(String loginBindOtherPage) {
        this.loginBindOtherPage = loginBindOtherPage;
    }

    public String getLoginBindPhonePage() {
        return loginBindPhonePage;
    }

    public void setLoginBindPhonePage(String loginBindPhonePage) {
        this.loginBindPhonePage = loginBindPhonePage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPasswAlterTip() {
        return passwAlterTip;
    }

    public void setPasswAlterTip(String passwAlterTip) {
        this.passwAlterTip = passwAlterTip;
    }

    public String getOperatingName() {
        return operatingName;
    }

    public void setOperatingName(String operatingName) {
        this.operatingName = operatingName;
    }

    public String getOperatingContent() {
        return operatingContent;
    }

    public void setOperatingContent(String operatingContent) {
        this.operatingContent = operatingContent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLyyd3SchoolId() {
        return lyyd3SchoolId;
    }

    public void setLyyd3SchoolId(String lyyd3SchoolId) {
        this.lyyd3SchoolId = lyyd3SchoolId;
    }
}
