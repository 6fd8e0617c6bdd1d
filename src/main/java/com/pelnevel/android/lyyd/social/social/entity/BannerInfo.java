/*
 * Plain holder for one banner entry: a picture reference, a topic and a link, all kept as strings.
 * Each field has a getter and setter and stays null until set.
 */
package com.pelnevel.android.lyyd.social.social.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class BannerInfo implements IEntity {
    private String PICTURE;
    private String TOPIC;
    private String URL;

    public String getPICTURE() {
        return this.PICTURE;
    }

    public void setPICTURE(String str) {
        this.PICTURE = str;
    }

    public String getTOPIC() {
        return this.TOPIC;
    }

    public void setTOPIC(String str) {
        this.TOPIC = str;
    }

    public String getURL() {
        return this.URL;
    }

    public void setURL(String str) {
        this.URL = str;
    }
}
