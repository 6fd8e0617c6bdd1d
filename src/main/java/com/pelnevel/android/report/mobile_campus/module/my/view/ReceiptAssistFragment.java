/*
 * Displays one receipt record passed in through fragment arguments. newInstance packs the
 * Ratepaying into a Bundle under "data", and onCreate unpacks it into ratepaying. initView finds
 * the views and calls bindReceipt to fill them. A missing record shows the empty state; otherwise
 * each text field is set and the QR image is loaded from the server.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.my.entity.Ratepaying;

/**
 * 发票助手Fragment展示界面<br/>
 */

public class ReceiptAssistFragment extends BaseFragmentEx{
    //资源控件
    //发票助手详细数据对象
    private Ratepaying ratepaying;

    private TextView typeView;
    private TextView nameView;
    private EditText numberEdit;
    private TextView tipsView;
    private ImageView shareView;
    private ImageView qrcodeView;
    private TextView addressView;
    private TextView dialView;
    private TextView bankView;
    private TextView bankAccountView;
    private MultiStateView stateView;


    /**
     * The record goes into the arguments rather than a field because Android keeps arguments when
     * it re-creates the fragment; Ratepaying must be Parcelable for putParcelable.
     */
    public static ReceiptAssistFragment newInstance(Ratepaying data){
        ReceiptAssistFragment fragment = new ReceiptAssistFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, ratepaying stays null, and bindReceipt turns that into the empty
        // view.
        if (getArguments() != null) {
            ratepaying = getArguments().getParcelable("data");
        }
    }

    /**
     * 获取布局文件id
     */
    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_fragment_receipt_assist;
    }

    /**
     * 检查Fragment参数
     */
    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }

    /**
     * 初始化View控件
     */
    @Override
    public void initView() {
        typeView = (TextView) findView(AppResources.IdRes2.my_receipt_type);
        nameView = (TextView) findView(AppResources.IdRes2.my_receipt_name);
        numberEdit = (EditText) findView(AppResources.IdRes2.my_receipt_number);
        tipsView = (TextView) findView(AppResources.IdRes2.my_receipt_tips);
        shareView = (ImageView) findView(AppResources.IdRes2.my_receipt_share);
        qrcodeView = (ImageView) findView(AppResources.IdRes2.my_receipt_qrcode);
        addressView = (TextView) findView(AppResources.IdRes2.my_receipt_address);
        dialView = (TextView) findView(AppResources.IdRes2.my_receipt_dial);
        bankView = (TextView) findView(AppResources.IdRes2.my_receipt_bank);
        bankAccountView = (TextView) findView(AppResources.IdRes2.my_receipt_bank_account);
        stateView = (MultiStateView) findView(AppResources.IdRes2.common_multi_state_view);
        // Binding needs both the views found above and the ratepaying read in onCreate.
        bindReceipt();
    }

    /**
     * 初始化界面数据
     */
    @Override
    public void initData() {

    }

    /**
     * 获取页面名字
     */
    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 绑定界面数据
     */
    private void bindReceipt() {
        if (ratepaying == null) {
            showEmptyView(stateView);
        }else {
            // Copies the record's MC, TYPE, SH, DWDZ, DHHM, KHYH and YHZH fields straight into the
            // matching views, with no formatting.
            nameView.setText(ratepaying.MC);
            typeView.setText(ratepaying.TYPE);
            numberEdit.setText(ratepaying.SH);
            addressView.setText(ratepaying.DWDZ);
            dialView.setText(ratepaying.DHHM);
            bankView.setText(ratepaying.KHYH);
            bankAccountView.setText(ratepaying.YHZH);
            // The image URL is the current server URL, then a fixed picture path, then the
            // record's QRCODE as the uuid query value; a QRCODE of "abc" gives a URL ending in
            // "?uuid=abc". The same drawable is passed for three of the option slots.
            ImageUrlBuilder.displayImage(
                    0,
                    ServerUrls.getCurrentUrl() + "/mobileapi_ydxy/open/common/post/picture?uuid=" + ratepaying.QRCODE,
                    qrcodeView,
                    ImageUrlBuilder.buildOptions(
                            0,
                            AppResources.DrawableRes2.report_bottom_image_bg,
                            AppResources.DrawableRes2.report_bottom_image_bg,
                            AppResources.DrawableRes2.report_bottom_image_bg,
                            true));
            // The content state is shown only after every field and the image request have been
            // set up.
            bindStateView(stateView);
        }
    }
}
