/*
 * Centered dialog that lists a contact's phone numbers. createView inflates the layout once and
 * caches it together with its ListView. showContacts fills the list and records an action code and
 * a number, which the caller reads back through getPosition and getPhoneNumber. A tap on any row
 * dismisses the dialog before the caller's listener runs.
 */
package com.pelnevel.android.lyyd.contact.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

import java.util.List;

/**
 * 联系人有多个号码时，选择号码的居中列表窗口
 */
public class ContactListDialog extends AbstractBaseDialog {
    private View contentView;
    private ListView listView;
    /**
     * 选中号码后的操作：0 发短信，1 打电话
     */
    private int position;
    /**
     * 随号码列表一起传入、选中后交回给调用方的值
     */
    private String phoneNumber;

    public ContactListDialog(Context context) {
        super(context);
        setCenterGravity();
    }

    @Override
    protected View createView() {
        // The null check makes repeated calls return the same view. listView is only assigned
        // here, so showContacts and setOnItemClickListener need this to have run first.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.layout_dialog_center_list, null);
            listView = (ListView) contentView.findViewById(R.id.dialog_lv);
        }
        return contentView;
    }

    /**
     * 显示号码列表
     */
    public void showContacts(List<String> phones, int position, String phoneNumber) {
        this.position = position;
        this.phoneNumber = phoneNumber;
        // A new ArrayAdapter is built on each call and replaces any earlier list.
        listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.layout_item_dialog_center_list,
                R.id.center_dialog_item, phones));
    }

    /**
     * 点击号码后先关闭窗口，再交给监听处理
     */
    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
    }

    public int getPosition() {
        return position;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
