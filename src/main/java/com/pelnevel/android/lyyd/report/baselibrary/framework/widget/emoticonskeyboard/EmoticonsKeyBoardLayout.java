/*
 * Shows a grid of emoji strings above a delete button, both acting on the EditText given to
 * setEditText. Tapping a cell replaces the current selection with that string, and delete removes
 * the selection or the single code point before the cursor. setBuilder supplies the strings and
 * the column count, and the grid has no adapter until it is called. With no EditText set, both
 * actions do nothing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情键盘：表格列出表情，点击插入到绑定的输入框光标处，删除键删除光标前一个字符(整个表情)
 */
public class EmoticonsKeyBoardLayout extends LinearLayout {

    /**
     * 表情键盘的内容：表情列表和每行个数
     */
    public static class Builder {
        private final List<String> emoticons;
        private final int columns;

        public Builder(List<String> emoticons, int columns) {
            // Copies the list, so later changes to the caller's list do not reach the grid.
            this.emoticons = new ArrayList<>(emoticons);
            this.columns = columns;
        }
    }

    private final GridView gridView;
    private EditText editText;

    public EmoticonsKeyBoardLayout(Context context) {
        this(context, null);
    }

    public EmoticonsKeyBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gridView = new GridView(context);
        gridView.setGravity(Gravity.CENTER);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // The grid has a fixed 180 dp height, and the delete button is added below it.
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(180)));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are the builder's strings, so the cast holds.
                insert((String) parent.getItemAtPosition(position));
            }
        });

        ImageView deleteButton = new ImageView(context);
        deleteButton.setImageResource(android.R.drawable.ic_input_delete);
        deleteButton.setPadding(dp(12), dp(6), dp(12), dp(6));
        LayoutParams deleteParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteParams.gravity = Gravity.END;
        addView(deleteButton, deleteParams);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBackward();
            }
        });
    }

    public void setBuilder(Builder builder) {
        gridView.setNumColumns(builder.columns);
        // Resource id 0 is never used for inflating because getView builds its own cells.
        gridView.setAdapter(new ArrayAdapter<String>(getContext(), 0, builder.emoticons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell keeps its styling, and only its text is reset.
                TextView cell = (TextView) convertView;
                if (cell == null) {
                    cell = new TextView(getContext());
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    cell.setPadding(0, dp(6), 0, dp(6));
                }
                cell.setText(getItem(position));
                return cell;
            }
        });
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    private void insert(String emoticon) {
        if (editText == null || emoticon == null) {
            return;
        }
        Editable text = editText.getText();
        int[] selection = getSelection(text);
        // 经过输入框的InputFilter，字数限制同样作用于表情
        text.replace(selection[0], selection[1], emoticon);
    }

    private void deleteBackward() {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int[] selection = getSelection(text);
        // A selection is deleted as a whole, like a normal backspace.
        if (selection[0] != selection[1]) {
            text.delete(selection[0], selection[1]);
        } else if (selection[0] > 0) {
            // 按完整字符删除，表情(代理对)一次删掉
            int length = Character.charCount(Character.codePointBefore(text, selection[0]));
            // For example, an emoji stored as a surrogate pair gives a length of 2, and a plain
            // letter gives 1.
            text.delete(selection[0] - length, selection[0]);
        }
    }

    /**
     * 输入框的选区，没有光标时取文字末尾
     */
    private int[] getSelection(Editable text) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0 || end < 0) {
            return new int[]{text.length(), text.length()};
        }
        // Ordered because start can exceed end when the selection was made backwards; start 7 and
        // end 3 give 3..7.
        return new int[]{Math.min(start, end), Math.max(start, end)};
    }

    /**
     * Same half-up rounding as elsewhere: 6 dp at density 1.5 gives 9 px.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
