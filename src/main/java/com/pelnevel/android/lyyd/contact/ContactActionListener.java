package com.pelnevel.android.lyyd.contact;

/**
 * 联系人操作监听（发短信/打电话）
 */
public interface ContactActionListener {
    /**
     * @param type   0 发短信，1 打电话
     * @param phone  电话号码，多个号码以 "/" 或 "," 分隔
     * @param userId 联系人标识，黄页条目为空串
     */
    void onContactAction(int type, String phone, String userId);
}
