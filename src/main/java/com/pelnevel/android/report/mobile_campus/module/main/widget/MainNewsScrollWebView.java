/*
 * Subclasses WebView and passes each of its three constructors straight to the matching WebView
 * constructor. It therefore behaves as a plain WebView and can be declared in XML.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MainNewsScrollWebView extends WebView {

    private float startx = 0;
    private float offsetx = 0;
    private float starty = 0;
    private float offsety = 0;

    public MainNewsScrollWebView(Context context) {
        super(context);
    }

    public MainNewsScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainNewsScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
