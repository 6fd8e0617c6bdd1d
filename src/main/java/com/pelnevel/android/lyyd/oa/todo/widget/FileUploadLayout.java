/*
 * Shows a form field for attaching up to maxCount files. The caller gets upload or camera taps
 * through FileUploadListener and passes the chosen paths to setFiles. setFiles merges or replaces
 * paths in a sorted set, sets the FULL or EMPTY state that decides whether the two buttons show,
 * and redraws one row per path with a type icon and a delete icon. Deleting a row drops its path
 * and may bring the buttons back. getEntity writes the paths, joined by commas, into the bound
 * entity's fieldValue. isValid requires at least one path unless the entity is marked nullable.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class FileUploadLayout<T extends FormEntity> extends FormWidget<T> {
    private TextView uploadNameView;
    private TextView tagView;
    private LinearLayout fileContainer;
    private TextView uploadButton;
    private ImageView cameraButton;
    private FileUploadListener listener;
    /**
     * Cap on stored paths; setFiles never exceeds it, since it only adds maxCount minus the
     * current count.
     */
    public final int maxCount = 3;
    /**
     * A TreeSet, so duplicate paths collapse and rows and the joined value follow sorted path
     * order, not the order the files were picked.
     */
    private Set<String> selectedFiles = new TreeSet<>();

    enum State {
        FULL,//已达最大数量
        EMPTY//可继续添加
    }

    /**
     * Tracks which button layout is showing; the delete handler compares against it so
     * updateButtons runs only when the state actually flips.
     */
    private State state = State.EMPTY;

    /**
     * Both the upload and camera buttons call this with their own view id, so one handler can tell
     * which was tapped; while no listener is set, taps do nothing.
     */
    public interface FileUploadListener {
        void onUploadClick(FileUploadLayout fileUploadLayout, int viewId);
    }

    public FileUploadLayout(Context context, ViewGroup viewGroup, FileUploadListener listener) {
        super(context, viewGroup);
        this.listener = listener;
    }

    /**
     * Keeps the entity for getEntity and isValid, and accepts any entity.
     */
    @Override
    public boolean initRule(T entity) {
        this.entity = entity;
        return true;
    }

    @Override
    protected void bindEntity2(T entity) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_widget_fileupload_layout, container, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        uploadNameView = (TextView) view.findViewById(OaResources.IdRes2.upload_name);
        tagView = (TextView) view.findViewById(OaResources.IdRes2.text_tag);
        fileContainer = (LinearLayout) view.findViewById(OaResources.IdRes2.file_container);
        uploadButton = (TextView) view.findViewById(OaResources.IdRes2.btn_upload);
        cameraButton = (ImageView) view.findViewById(OaResources.IdRes2.btn_camera);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUploadClick(FileUploadLayout.this, v.getId());
                }
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUploadClick(FileUploadLayout.this, v.getId());
                }
            }
        });
    }

    /**
     * Without isAppend the set is emptied first. Only maxCount minus the stored count paths are
     * taken, in list order: with two stored and three given, addCount is 1, the first path is
     * added, addCount reaches 0, state becomes FULL and the rest are ignored. When no room is
     * left, a toast appears and state is forced to FULL. A null or empty list skips straight to
     * the redraw.
     */
    public void setFiles(List<String> fileList, boolean isAppend) {
        //判断数量
        if (!isAppend) {
            selectedFiles.clear();
        }
        if (fileList != null && fileList.size() > 0) {
            int addCount = maxCount - selectedFiles.size();
            if (addCount > 0) {
                for (int i = 0; addCount > 0 && i < fileList.size(); i++) {
                    String path = fileList.get(i);
                    selectedFiles.add(path);
                    addCount--;
                    if (addCount == 0) {
                        state = State.FULL;
                    } else {
                        state = State.EMPTY;
                    }
                }
            } else {
                YBGToastUtil.showNegative(context, "已达最大上传数");
                state = State.FULL;
            }
        }
        updateButtons(state);
        // All rows are rebuilt from the set, so every earlier row is dropped first.
        fileContainer.removeAllViews();
        for (String file : selectedFiles) {
            addFileItem(file);
        }
    }

    /**
     * Returns the text after the last separator, so "/sdcard/a.pdf" gives "a.pdf". A path with no
     * separator yields "", which later gets the default icon and an empty label.
     */
    private String getFileName(String path) {
        if (path.contains(File.separator)) {
            return path.substring(path.lastIndexOf(File.separator) + 1);
        } else {
            return "";
        }
    }

    /**
     * FULL makes the camera button INVISIBLE, keeping its space, and the upload button GONE,
     * removing it from the layout.
     */
    private void updateButtons(State state) {
        switch (state) {
            case EMPTY:
                cameraButton.setVisibility(View.VISIBLE);
                uploadButton.setVisibility(View.VISIBLE);
                break;
            case FULL:
                cameraButton.setVisibility(View.INVISIBLE);
                uploadButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null when no entity is bound. Otherwise joins the stored paths with commas and drops
     * the trailing comma, so {"/a","/b"} becomes "/a,/b", and no paths give "". The result is
     * written into entity.fieldValue, so each call overwrites that field before returning the same
     * entity.
     */
    @Override
    public T getEntity() {
        if (this.entity != null) {
            StringBuilder stringBuilder = new StringBuilder("");
            if (selectedFiles != null && !selectedFiles.isEmpty()) {
                for (String stringList : selectedFiles) {
                    stringBuilder.append(stringList);
                    stringBuilder.append(",");
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            entity.fieldValue = stringBuilder.toString();
            Log.e("输出待上传的文件路径", stringBuilder.toString());
            return entity;
        } else {
            return null;
        }
    }

    /**
     * Valid when there is no entity or fieldNullable is exactly the string "true"; otherwise at
     * least one stored path is needed.
     */
    @Override
    public boolean isValid() {
        if (entity == null || "true".equals(entity.fieldNullable)) {
            return true;
        } else {
            return !selectedFiles.isEmpty();
        }
    }

    /**
     * Read-only mode hides both buttons and shows the required tag only when the field is not
     * nullable.
     */
    @Override
    protected void setupReadOnly(T t) {
        if ("true".equals(t.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        uploadButton.setVisibility(View.GONE);
        cameraButton.setVisibility(View.INVISIBLE);
        uploadNameView.setText(t.fieldScreenName);
    }

    /**
     * Sets only the label and the required tag; button visibility here comes from updateButtons.
     */
    @Override
    protected void setupEditable(T t) {
        uploadNameView.setText(t.fieldScreenName);
        if ("true".equals(t.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getErrorMessage() {
        return "请上传附件";
    }

    /**
     * Builds one row: the file name with a type icon filling the width, then a delete icon, with
     * an 8dp bottom margin between rows.
     */
    private void addFileItem(final String file) {
        final String fileName = getFileName(file);
        final LinearLayout fileLayout = new LinearLayout(context);
        fileLayout.setOrientation(LinearLayout.HORIZONTAL);
        fileLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, DensityUtil2.dpToPx(context, 8.0F));
        fileLayout.setLayoutParams(layoutParams);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(OaResources.DrawableRes.delete_icon);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes both the row and the path, then recomputes state from the remaining
                // count. Deleting one of three leaves 2, which is below maxCount, so state goes
                // from FULL to EMPTY and the buttons return.
                fileContainer.removeView(fileLayout);
                selectedFiles.remove(file);
                State s;
                if (maxCount > selectedFiles.size()) {
                    s = State.EMPTY;
                } else {
                    s = State.FULL;
                }
                if (state != s) {
                    state = s;
                    updateButtons(state);
                }
            }
        });
        final TextView fileNameView = new TextView(context);
        fileNameView.setTextSize(16);
        fileNameView.setTextColor(context.getResources().getColor(OaResources.ColorRes.mobile_campus_primary_color_default));
        fileNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Drawable drawable = getFileIcon(fileName);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
        // intrinsic size first; otherwise the icon would have no size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        fileNameView.setCompoundDrawables(drawable, null, null, null);
        fileNameView.setCompoundDrawablePadding(DensityUtil2.dpToPx(context, 4.0F));
        fileNameView.setGravity(Gravity.CENTER_VERTICAL);
        fileNameView.setText(fileName);
        // Weight 1 lets the name take the width the delete icon leaves.
        fileNameView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        fileLayout.addView(fileNameView);
        fileLayout.addView(imageView);
        fileContainer.addView(fileLayout);
    }

    /**
     * Lowercases the name and picks an icon by the ending extension. "Report.DOCX" becomes
     * "report.docx" and matches doc|docx, giving the Word icon. An empty name or an unlisted
     * extension gets the default icon.
     */
    public Drawable getFileIcon(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_moren);
        } else {
            String fileNameStr = fileName.toLowerCase();
            if (fileNameStr.matches("^.*?\\.(doc|docx)$")) {
                return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_word);
            } else if (fileNameStr.matches("^.*?\\.(jpg|jpeg|bmp|gif|png)$")) {
                return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_pic);
            } else if (fileNameStr.matches("^.*?\\.(ppt|pptx)$")) {
                return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_ppt);
            } else if (fileNameStr.matches("^.*?\\.(pdf)$")) {
                return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_pdf);
            } else if (fileNameStr.matches("^.*?\\.(mp3)$")) {
                return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_music);
            } else if (fileNameStr.matches("^.*?\\.(zip|rar)$")) {
                return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_zip);
            } else if (fileNameStr.matches("^.*?\\.(txt)$")) {
                return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_text);
            } else if (fileNameStr.matches("^.*?\\.(xls|xlsx)$")) {
                return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_excel);
            } else {
                return context.getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_moren);
            }
        }
    }
}
