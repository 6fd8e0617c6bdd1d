/*
 * Shows a list of attachments as tappable text rows, each with a file-type icon picked from the
 * file name's extension and the file size after the name. The widget inflates its layout into the
 * given container and keeps the content column. setAttachments turns each entity into one row
 * there. Tapping a row hands that entity to the callback given at construction.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.entity.base.AttachmentEntity;
import com.pelnevel.android.lyyd.oa.todo.widget.callbacks.AttachmentCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件组件
 */
public class AttachmentLayout<T extends AttachmentEntity> extends BaseWidget {

    private Context context;
    /**
     * Holds the widget's own copy of the entities last passed to setAttachments; the caller's list
     * object is not kept.
     */
    private List<T> attachments = new ArrayList<>();
    private AttachmentCallback<T> listener;
    private TextView nameView;
    private LinearLayout contentLayout;

    public AttachmentLayout(Context context, ViewGroup container, AttachmentCallback<T> listener) {
        super(context, container);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot true, the layout is added to container at once, and inflate returns
        // container itself rather than the inflated root.
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_widget_attachment_layout, container, true);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        nameView = (TextView) view.findViewById(OaResources.IdRes2.attachment_name);
        contentLayout = (LinearLayout) view.findViewById(OaResources.IdRes2.attachment_content);
    }

    /**
     * The argument must not be null, or addAll throws. Each entry becomes one row appended to
     * contentLayout, in list order; an empty list adds no rows.
     */
    public void setAttachments(List<T> attachments) {
        this.attachments.clear();
        this.attachments.addAll(attachments);

        if (!this.attachments.isEmpty()) {
            for (T attachment : this.attachments) {
                addAttachmentView(attachment);
            }
        }
    }

    private void addAttachmentView(final T attachment) {
        TextView tv = new TextView(context);
        tv.setTextSize(16);
        tv.setTextColor(context.getResources().getColor(OaResources.ColorRes.mobile_campus_primary_color_default));
        // The listener is read at click time, so a null callback makes the tap do nothing. The
        // final entity is captured, so each row reports its own attachment.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAttachment(attachment);
                }
            }
        });
        Drawable icon = getFileIcon(attachment.realFileName);
        // setCompoundDrawables draws with the bounds already set on the drawable, so they are set
        // to its intrinsic size here; with empty bounds the icon would not show.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        tv.setCompoundDrawables(icon, null, null, null);
        tv.setCompoundDrawablePadding(DensityUtil2.dpToPx(context, 4));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // A leading space separates name and size: "plan.pdf" with size "1.2MB" gives "plan.pdf
        // 1.2MB", while an empty size leaves just the name.
        String size = TextUtils.isEmpty(attachment.fileSize) ? "" : " " + attachment.fileSize;
        tv.setText(attachment.realFileName + size);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, DensityUtil2.dpToPx(context, 8));
        tv.setLayoutParams(params);

        contentLayout.addView(tv);
    }

    /**
     * Maps a file name to a type icon by its extension. Null or empty names, and extensions not
     * listed below, get the default icon.
     */
    public Drawable getFileIcon(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_moren);
        }

        // Lower-casing makes the match case-insensitive: "Report.DOCX" becomes "report.docx" and
        // gets the word icon.
        fileName = fileName.toLowerCase();
        // matches() tests the whole string, so only the last extension counts: "a.pdf.zip" takes
        // the zip icon, and "notes.docx.bak" falls to the default.
        if (fileName.matches("^.*?\\.(doc|docx)$")) {
            // word文件
            return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_word);
        } else if (fileName.matches("^.*?\\.(jpg|jpeg|bmp|gif|png)$")) {
            // 图片文件
            return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_pic);
        } else if (fileName.matches("^.*?\\.(ppt|pptx)$")) {
            // ppt文件
            return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_ppt);
        } else if (fileName.matches("^.*?\\.(pdf)$")) {
            // pdf文件
            return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_pdf);
        } else if (fileName.matches("^.*?\\.(mp3)$")) {
            // music文件
            return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_music);
        } else if (fileName.matches("^.*?\\.(zip|rar)$")) {
            // 压缩包文件
            return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_zip);
        } else if (fileName.matches("^.*?\\.(txt)$")) {
            // txt文件
            return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_text);
        } else if (fileName.matches("^.*?\\.(xls|xlsx)$")) {
            // excel文件
            return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_excel);
        } else {
            return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_moren);
        }
    }

}
