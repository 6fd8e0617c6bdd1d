/*
 * Persists the logged-in user's profile as flat string entries in the "cur_user_info" preferences
 * file. saveCurUser writes every UserEntity field under a "curInfo_" key, mapping null to "".
 * loadCurUser reads exactly the same keys back, defaulting to "", into a fresh UserEntity. Both
 * methods must use identical key literals: a key renamed or added in only one of them loses that
 * field on the round trip. Because null is stored as "", a saved-then-loaded entity never has null
 * fields, and callers cannot tell a missing value from an empty one.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.user;

import android.content.SharedPreferences;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * Extends PrefsHelper only to call its static getPrefs and getPrefsEditor without qualification.
 */
public class CurUserStore extends PrefsHelper {
    /**
     * A null entity is logged and ignored, leaving the stored profile unchanged. Otherwise every
     * key is overwritten, so no value from a previously saved user survives in these keys.
     */
    public static void saveCurUser(UserEntity userEntity) {
        if(userEntity == null) {
            LogUtil.d(CurUserStore.class, "method updateCurUser()： userEntity = null.");
            return;
        }
        // The flag is raised before anything is written. It is not reset in this method, even if
        // the commit below does not succeed.
        UserSession.userInfoChanged = true;
        SharedPreferences.Editor editor = getPrefsEditor("cur_user_info");
        // Every put follows the same pattern: a null getter result becomes "". The file therefore
        // never holds a null string, and loadCurUser's "" default matches a stored empty value.
        editor.putString("curInfo_" + "userId", userEntity.getUserId() == null ? "" : userEntity.getUserId());
        editor.putString("curInfo_" + "userType", userEntity.getUserType() == null ? "" : userEntity.getUserType());
        editor.putString("curInfo_" + "nickname", userEntity.getNickname() == null ? "" : userEntity.getNickname());

        editor.putString("curInfo_" + "userName", userEntity.getUserName() == null ? "" : userEntity.getUserName());
        editor.putString("curInfo_" + "sex", userEntity.getSex() == null ? "" : userEntity.getSex());
        editor.putString("curInfo_" + "identity", userEntity.getIdentity() == null ? "" : userEntity.getIdentity());
        editor.putString("curInfo_" + "birthday", userEntity.getBirthday() == null ? "" : userEntity.getBirthday());
        editor.putString("curInfo_" + "firstLoginTime", userEntity.getFirstLoginTime() == null ? "" : userEntity.getFirstLoginTime());
        editor.putString("curInfo_" + "lastLoginTime", userEntity.getLastLoginTime() == null ? "" : userEntity.getLastLoginTime());

        editor.putString("curInfo_" + "accountStatus", userEntity.getAccountStatus() == null ? "" : userEntity.getAccountStatus());
        editor.putString("curInfo_" + "personStatus", userEntity.getPersonStatus() == null ? "" : userEntity.getPersonStatus());
        editor.putString("curInfo_" + "mobileNo", userEntity.getMobileNo() == null ? "" : userEntity.getMobileNo());
        editor.putString("curInfo_" + "mobileShortNo", userEntity.getMobileShortNo() == null ? "" : userEntity.getMobileShortNo());
        editor.putString("curInfo_" + "nativePlace", userEntity.getNativePlace() == null ? "" : userEntity.getNativePlace());

        editor.putString("curInfo_" + "bindQq", userEntity.getBindQq() == null ? "" : userEntity.getBindQq());
        editor.putString("curInfo_" + "bindWechat", userEntity.getBindWechat() == null ? "" : userEntity.getBindWechat());
        editor.putString("curInfo_" + "bindAli", userEntity.getBindAli() == null ? "" : userEntity.getBindAli());
        editor.putString("curInfo_" + "bindRenRen", userEntity.getBindRenRen() == null ? "" : userEntity.getBindRenRen());
        editor.putString("curInfo_" + "bindWeibo", userEntity.getBindWeibo() == null ? "" : userEntity.getBindWeibo());
        editor.putString("curInfo_" + "bindMobile", userEntity.getBindMobile() == null ? "" : userEntity.getBindMobile());

        editor.putString("curInfo_" + "alias", userEntity.getAlias() == null ? "" : userEntity.getAlias());
        editor.putString("curInfo_" + "email", userEntity.getEmail() == null ? "" : userEntity.getEmail());
        editor.putString("curInfo_" + "className", userEntity.getClassName() == null ? "" : userEntity.getClassName());
        editor.putString("curInfo_" + "grade", userEntity.getGrade() == null ? "" : userEntity.getGrade());

        editor.putString("curInfo_" + "professionName", userEntity.getProfessionName() == null ? "" : userEntity.getProfessionName());
        editor.putString("curInfo_" + "department", userEntity.getDepartment() == null ? "" : userEntity.getDepartment());
        editor.putString("curInfo_" + "parentDepartment", userEntity.getParentDepartment() == null ? "" : userEntity.getParentDepartment());
        // The key keeps its underscore spelling "session_key". The setter in loadCurUser must read
        // the same literal, not a camel-case variant.
        editor.putString("curInfo_" + "session_key", userEntity.getSession_key() == null ? "" : userEntity.getSession_key());
        editor.putString("curInfo_" + "schoolId", userEntity.getSchoolId() == null ? "" : userEntity.getSchoolId());
        editor.putString("curInfo_" + "avatar", userEntity.getAvatar() == null ? "" : userEntity.getAvatar());


        editor.putString("curInfo_" + "loveStatus", userEntity.getLoveStatus() == null ? "" : userEntity.getLoveStatus());
        // Keys are case-sensitive, so "Qq" is a separate entry from "bindQq" above. Both are
        // written and read independently.
        editor.putString("curInfo_" + "Qq", userEntity.getQq() == null ? "" : userEntity.getQq());

        editor.putString("curInfo_" + "loginBindOtherPage", userEntity.getLoginBindOtherPage() == null ? "" : userEntity.getLoginBindOtherPage());
        editor.putString("curInfo_" + "loginBindPhonePage", userEntity.getLoginBindPhonePage() == null ? "" : userEntity.getLoginBindPhonePage());

        // "type" and "passwAlterTip" are read back in the opposite order. That is harmless because
        // every value is addressed by its key, not by position.
        editor.putString("curInfo_" + "type", userEntity.getType() == null ? "" : userEntity.getType());
        editor.putString("curInfo_" + "passwAlterTip", userEntity.getPasswAlterTip() == null ? "" : userEntity.getPasswAlterTip());
        editor.putString("curInfo_" + "operatingName", userEntity.getOperatingName() == null ? "" : userEntity.getOperatingName());
        editor.putString("curInfo_" + "operatingContent", userEntity.getOperatingContent() == null ? "" : userEntity.getOperatingContent());
        editor.putString("curInfo_" + "remark", userEntity.getRemark() == null ? "" : userEntity.getRemark());
        editor.putString("curInfo_" + "isAdmin", userEntity.getIsAdmin() == null ? "" : userEntity.getIsAdmin());
        editor.putString("curInfo_" + "businessAddress", userEntity.getBusinessAddress() == null ? "" : userEntity.getBusinessAddress());
        editor.putString("curInfo_" + "position", userEntity.getPosition() == null ? "" : userEntity.getPosition());
        editor.putString("curInfo_" + "tag", userEntity.getTag() == null ? "" : userEntity.getTag());

        // The stored key "lyyd3_school_id" differs in form from the getter name getLyyd3SchoolId.
        // loadCurUser reads this exact string back.
        editor.putString("curInfo_" + "lyyd3_school_id", userEntity.getLyyd3SchoolId() == null ? "" : userEntity.getLyyd3SchoolId());
        // commit() writes synchronously before returning, so the whole profile is stored in one
        // batch. Its boolean result is not used.
        editor.commit();
    }

    /**
     * Always returns a non-null UserEntity, even when nothing has ever been saved. In that case
     * every field is "", so an empty getUserId() is how a caller can see that no profile is
     * stored.
     */
    public static UserEntity loadCurUser() {
        UserEntity userEntity = new UserEntity();
        // Reads from the same "cur_user_info" file that saveCurUser writes to. A different file
        // name here would silently yield an all-empty entity.
        SharedPreferences prefs = getPrefs("cur_user_info");
        // The "" default applies both to keys never written and to values saved from null. This
        // keeps the loaded entity consistent with what saveCurUser stores.
        userEntity.setUserId(prefs.getString("curInfo_" + "userId", ""));
        userEntity.setUserType(prefs.getString("curInfo_" + "userType", ""));
        userEntity.setNickname(prefs.getString("curInfo_" + "nickname", ""));
        userEntity.setUserName(prefs.getString("curInfo_" + "userName", ""));
        userEntity.setSex(prefs.getString("curInfo_" + "sex", ""));
        userEntity.setIdentity(prefs.getString("curInfo_" + "identity", ""));
        userEntity.setBirthday(prefs.getString("curInfo_" + "birthday", ""));
        userEntity.setFirstLoginTime(prefs.getString("curInfo_" + "firstLoginTime", ""));
        userEntity.setLastLoginTime(prefs.getString("curInfo_" + "lastLoginTime", ""));
        userEntity.setAccountStatus(prefs.getString("curInfo_" + "accountStatus", ""));
        userEntity.setPersonStatus(prefs.getString("curInfo_" + "personStatus", ""));
        userEntity.setMobileNo(prefs.getString("curInfo_" + "mobileNo", ""));
        userEntity.setMobileShortNo(prefs.getString("curInfo_" + "mobileShortNo", ""));
        userEntity.setNativePlace(prefs.getString("curInfo_" + "nativePlace", ""));
        userEntity.setBindQq(prefs.getString("curInfo_" + "bindQq", ""));
        userEntity.setBindWechat(prefs.getString("curInfo_" + "bindWechat", ""));
        userEntity.setBindAli(prefs.getString("curInfo_" + "bindAli", ""));
        userEntity.setBindRenRen(prefs.getString("curInfo_" + "bindRenRen", ""));
        userEntity.setBindWeibo(prefs.getString("curInfo_" + "bindWeibo", ""));
        userEntity.setBindMobile(prefs.getString("curInfo_" + "bindMobile", ""));
        userEntity.setAlias(prefs.getString("curInfo_" + "alias", ""));
        userEntity.setEmail(prefs.getString("curInfo_" + "email", ""));
        userEntity.setClassName(prefs.getString("curInfo_" + "className", ""));
        userEntity.setGrade(prefs.getString("curInfo_" + "grade", ""));
        userEntity.setProfessionName(prefs.getString("curInfo_" + "professionName", ""));
        userEntity.setDepartment(prefs.getString("curInfo_" + "department", ""));
        userEntity.setParentDepartment(prefs.getString("curInfo_" + "parentDepartment", ""));
        userEntity.setSession_key(prefs.getString("curInfo_" + "session_key", ""));
        userEntity.setSchoolId(prefs.getString("curInfo_" + "schoolId", ""));
        userEntity.setAvatar(prefs.getString("curInfo_" + "avatar", ""));
        userEntity.setLoveStatus(prefs.getString("curInfo_" + "loveStatus", ""));
        userEntity.setQq(prefs.getString("curInfo_" + "Qq", ""));
        userEntity.setLoginBindOtherPage(prefs.getString("curInfo_" + "loginBindOtherPage", ""));
        userEntity.setLoginBindPhonePage(prefs.getString("curInfo_" + "loginBindPhonePage", ""));

        // Covers the same keys as the write path. Only the order of "passwAlterTip" and "type" is
        // swapped, which has no effect.
        userEntity.setPasswAlterTip(prefs.getString("curInfo_" + "passwAlterTip", ""));
        userEntity.setType(prefs.getString("curInfo_" + "type", ""));
        userEntity.setOperatingName(prefs.getString("curInfo_" + "operatingName", ""));
        userEntity.setOperatingContent(prefs.getString("curInfo_" + "operatingContent", ""));
        userEntity.setRemark(prefs.getString("curInfo_" + "remark", ""));
        userEntity.setIsAdmin(prefs.getString("curInfo_" + "isAdmin", ""));
        userEntity.setBusinessAddress(prefs.getString("curInfo_" + "businessAddress", ""));
        userEntity.setPosition(prefs.getString("curInfo_" + "position", ""));
        userEntity.setTag(prefs.getString("curInfo_" + "tag", ""));
        userEntity.setLyyd3SchoolId(prefs.getString("curInfo_" + "lyyd3_school_id", ""));

        return userEntity;
    }


}
