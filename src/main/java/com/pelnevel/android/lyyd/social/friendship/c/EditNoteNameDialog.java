/*
 * Builds a dialog for entering a note name. init adds a grey hint line and, below it, a
 * single-line EditText prefilled with the current name, and a Timer then raises the soft keyboard.
 * On confirm, onSure trims the text and hands it, with the dialog, to the InputConfirmListener,
 * which decides what happens next, including closing the dialog.
 */
package com.pelnevel.android.lyyd.social.friendship.c;

import android.content.Context;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractCustomContentCancelSureDialog;
import com.pelnevel.android.lyyd.social.SocialResources;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class EditNoteNameDialog extends AbstractCustomContentCancelSureDialog {
    private EditText inputView;
    private InputConfirmListener listener;
    private String noteName;
    private TextView titleView2;

    public EditNoteNameDialog(Context context, String noteName, InputConfirmListener listener) {
        super(context);
        this.noteName = noteName;
        this.listener = listener;
        init();
        // Half a second after construction, a Timer thread asks the input method manager to show
        // the keyboard for inputView; init must run first so that inputView is not null here.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                ((InputMethodManager) EditNoteNameDialog.this.inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(EditNoteNameDialog.this.inputView, 0);
            }
        }, 500);
    }

    private void init() {
        setTitle(this.context.getString(SocialResources.StringRes2.add_note_name));
        int padding = this.context.getResources().getDimensionPixelOffset(SocialResources.DimenRes.px_to_dip_20);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, 0, padding, 0);
        this.titleView2 = new TextView(this.context);
        this.titleView2.setLayoutParams(params);
        // The hint needs an id so that the EditText's layout rule can place the field BELOW it.
        this.titleView2.setId((int) System.currentTimeMillis());
        this.titleView2.setTextAppearance(this.context, SocialResources.StyleRes.SmallText_Grey);
        this.titleView2.setText(this.context.getString(SocialResources.StringRes2.modify_note_name_tips));
        addContentView(this.titleView2);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.BELOW, this.titleView2.getId());
        // The field gets the same side margins as the hint, twice that gap above it and one gap
        // below.
        params2.setMargins(padding, padding * 2, padding, padding);
        this.inputView = new EditText(this.context);
        // Entry is capped at five characters.
        this.inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        this.inputView.setLayoutParams(params2);
        this.inputView.setSingleLine(true);
        // Apply the custom cursor drawable through reflection; ignored when the field is unavailable
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(this.inputView, SocialResources.DrawableRes2.edit_cursor);
        } catch (Exception e) {
        }
        this.inputView.setTextAppearance(this.context, SocialResources.StyleRes.MediumText_Black);
        EditText editText = this.inputView;
        String str = this.noteName;
        // A null note name shows an empty field.
        if (str == null) {
            str = "";
        }
        editText.setText(str);
        EditText editText2 = this.inputView;
        // Puts the cursor after any prefilled text, e.g. at index 3 for "Tom".
        editText2.setSelection(editText2.getText().length());
        this.inputView.setBackgroundResource(SocialResources.DrawableRes2.input_bg_and);
        addContentView(this.inputView);
    }

    @Override
    public void onSure() {
        // The text is trimmed, so whitespace-only input arrives as an empty string; the dialog is
        // not dismissed here, which is why the listener receives it and must close it.
        String inputStr = this.inputView.getText().toString().trim();
        if (this.listener != null) {
            this.listener.onInputConfirm(inputStr, this);
        }
    }
}
