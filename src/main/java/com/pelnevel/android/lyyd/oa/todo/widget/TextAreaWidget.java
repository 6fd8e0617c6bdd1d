/*
 * Shows a multi-line text field. Read-only mode renders the value as HTML, with remote images, in
 * a label; editable mode puts the raw value in an edit box. setupEditable saves the original
 * value, which getEntity writes back when the widget is read-only; otherwise the edit text goes
 * into fieldValue. HtmlImageGetter gives Html.fromHtml an empty drawable for each image and loads
 * the image through Universal Image Loader. It then scales the image to the label's full width and
 * resets the text so the new bounds are used.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class TextAreaWidget<T extends FormEntity> extends FormWidget<T> {
    private TextView nameView;
    private EditText editView;
    private TextView showView;
    private TextView tagView;
    /**
     * Value as it stood when setupEditable ran. getEntity uses it for read-only widgets, and it
     * stays null if setupEditable never ran.
     */
    private String value;

    public TextAreaWidget(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parentView) {
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_widget_textarea_layout, parentView, false);
    }

    @Override
    protected void bindViews(View view) {
        nameView = (TextView) view.findViewById(OaResources.IdRes2.textarea_name);
        editView = (EditText) view.findViewById(OaResources.IdRes2.textarea_editcontent);
        showView = (TextView) view.findViewById(OaResources.IdRes2.textarea_showcontent);
        tagView = (TextView) view.findViewById(OaResources.IdRes2.text_tag);
    }

    @Override
    protected void bindEntity2(T entity) {

    }

    @Override
    protected void setupReadOnly(T entity) {
        editView.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
        if ("true".equals(entity.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(entity.fieldScreenName);
        if (TextUtils.isEmpty(entity.fieldValue)) {
            // A dash placeholder stands in for an empty value.
            showView.setText("---");
        } else {
            // Html.fromHtml asks the getter for a drawable for each image tag while it parses. The
            // drawables come back empty and are filled in as the loads finish.
            HtmlImageGetter p = new HtmlImageGetter(showView, context);
            showView.setText(Html.fromHtml(entity.fieldValue, p, null));
        }
    }

    @Override
    protected void setupEditable(T entity) {
        editView.setVisibility(View.VISIBLE);
        showView.setVisibility(View.GONE);
        if ("true".equals(entity.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(entity.fieldScreenName);
        value = entity.fieldValue;
        // A read-only entity with no value shows a dash in a box that cannot take focus. A
        // read-only entity that has a value keeps a focusable box.
        if ("true".equals(entity.fieldReadOnly)) {
            if (TextUtils.isEmpty(entity.fieldValue)) {
                editView.setText("---");
                editView.setFocusable(false);
            } else {
                editView.setText(entity.fieldValue);
            }
        } else {
            if (!TextUtils.isEmpty(entity.fieldValue)) {
                editView.setText(entity.fieldValue);
            }
        }
        editView.setHint("请输入" + entity.fieldScreenName + "...");

    }

    @Override
    public boolean initRule(T entity) {
        // No rule parsing happens here; initRule records the entity and reports success.
        this.entity = entity;
        return true;
    }

    @Override
    public T getEntity() {
        if (entity != null) {
            if (isReadOnly()) {
                // Read-only fields report the value saved in setupEditable; null becomes "".
                String tag = TextUtils.isEmpty(value) ? "" : value;
                entity.fieldValue = tag;
            } else {
                entity.fieldValue = editView.getText().toString();
            }

            return entity;

        }
        return null;
    }

    @Override
    public boolean isValid() {
        // Whitespace-only text such as "  " trims to empty and fails, unless the field is nullable
        // or the widget is read-only.
        return entity == null || "true".equals(entity.fieldNullable)
                || isReadOnly()
                || !TextUtils.isEmpty(editView.getText().toString().trim());
    }

    @Override
    public String getErrorMessage() {
        // Text that is non-empty before trimming can only have failed for being all spaces, so it
        // gets the whitespace message; an empty box names the field.
        return !TextUtils.isEmpty(editView.getText().toString()) ? "请填写除空格以外的有效内容" : ("请填写" + entity.fieldScreenName);

    }

    /**
     * Tied to one TextView: each loaded image widens that view and triggers its re-layout.
     */
    public static class HtmlImageGetter implements Html.ImageGetter {
        Context context;
        TextView textView;

        public HtmlImageGetter(TextView textView, Context context) {
            this.context = context;
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Returned at once with no bitmap and zero bounds, so the text is laid out without
            // space for the image until its load completes.
            ScaledBitmapDrawable drawable = new ScaledBitmapDrawable();
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                    // Widening to MATCH_PARENT lets the image fill the parent's full width.
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    textView.setLayoutParams(layoutParams);
                    // The width is read once that layout has run: before it the measured width is
                    // the old one, or 0 when the view was never laid out (a cached image completes
                    // inside getDrawable, before the text is even set).
                    textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Removed on the first call, so later layout changes, including the
                            // one caused by the setText below, do not scale the image again.
                            textView.removeOnLayoutChangeListener(this);
                            int width = textView.getMeasuredWidth();
                            // 按照图片长宽比例将图片重设大小
                            float scale = (float) width / (float) loadedImage.getWidth();
                            Matrix matrix = new Matrix();
                            matrix.postScale(scale, scale);
                            // 获得新的图片
                            Bitmap scaledBitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), matrix, true);
                            // The bitmap and bounds go on the drawable already sitting in the
                            // text's image span. Setting the same text again makes the view
                            // measure that span at its new height.
                            drawable.bitmap = scaledBitmap;
                            drawable.setBounds(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
                            textView.invalidate();
                            textView.setText(textView.getText());
                        }
                    });
                }
            });
            return drawable;
        }

        /**
         * Draws its own bitmap field at the origin instead of BitmapDrawable's bitmap, and draws
         * nothing until the loader sets that field.
         */
        public class ScaledBitmapDrawable extends BitmapDrawable
        {
            protected Bitmap bitmap;
            @Override
            public void draw(Canvas canvas) {
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }
        }
    }


}
