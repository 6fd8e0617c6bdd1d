/*
 * Holds one home-page list item as eight String fields plus an int localPXHeight, exposed through
 * plain getters and setters. Nothing here converts the string heights into that int, which changes
 * only through its setter, and toString reports the strings but not the int.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class GetHomePageListEntity implements IEntity
{
    private String URL;
    private String IOS_HEIGHT;
    private String ANDROID_HEIGHT;
    private String JUMP_TARGET;
    private String ICON;
    private String TITLE;
    private String APPID;
    private String APPTYPE;

    /**
     * Primitive, so it reads 0 until set; toString leaves it out, so logs show the string heights
     * but never this value.
     */
    private int localPXHeight;

    public String getURL()
    {
        return URL;
    }

    public void setURL(String URL)
    {
        this.URL = URL;
    }

    public String getIOS_HEIGHT()
    {
        return IOS_HEIGHT;
    }

    /**
     * Returns the raw string with no parsing, so code turning it into a number must handle null
     * and non-numeric text itself.
     */
    public String getANDROID_HEIGHT()
    {

        return ANDROID_HEIGHT;
    }

    public void setIOS_HEIGHT(String IOS_HEIGHT)
    {
        this.IOS_HEIGHT = IOS_HEIGHT;
    }

    public void setANDROID_HEIGHT(String ANDROID_HEIGHT)
    {
        this.ANDROID_HEIGHT = ANDROID_HEIGHT;
    }

    public String getJUMP_TARGET()
    {
        return JUMP_TARGET;
    }

    public void setJUMP_TARGET(String JUMP_TARGET)
    {
        this.JUMP_TARGET = JUMP_TARGET;
    }

    public String getICON()
    {
        return ICON;
    }

    public void setICON(String ICON)
    {
        this.ICON = ICON;
    }

    public String getTITLE()
    {
        return TITLE;
    }

    public void setTITLE(String TITLE)
    {
        this.TITLE = TITLE;
    }

    public String getAPPID()
    {
        return APPID;
    }

    public void setAPPID(String APPID)
    {
        this.APPID = APPID;
    }

    public String getAPPTYPE()
    {
        return APPTYPE;
    }

    public void setAPPTYPE(String APPTYPE)
    {
        this.APPTYPE = APPTYPE;
    }

    public int getLocalPXHeight()
    {
        return localPXHeight;
    }

    public void setLocalPXHeight(int localPXHeight)
    {
        this.localPXHeight = localPXHeight;
    }

    @Override
    public String toString()
    {
        // Wraps each String value in single quotes; a null field prints as 'null', so an unset
        // field and the literal text null look the same in the output.
        return "GetHomePageListEntity{" +
            "URL='" + URL + '\'' +
            ", IOS_HEIGHT='" + IOS_HEIGHT + '\'' +
            ", ANDROID_HEIGHT='" + ANDROID_HEIGHT + '\'' +
            ", JUMP_TARGET='" + JUMP_TARGET + '\'' +
            ", ICON='" + ICON + '\'' +
            ", TITLE='" + TITLE + '\'' +
            ", APPID='" + APPID + '\'' +
            ", APPTYPE='" + APPTYPE + '\'' +
            '}';
    }
}
