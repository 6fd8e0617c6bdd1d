/*
 * Shows a two-row list dialog that offers picking from the album or taking a photo, closes itself,
 * then forwards the tapped row to an AvatarOptionsListener.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * 更换头像：从相册选择或拍照
 */
public class AvatarOptionsDialog extends AbstractOnlyListViewDialog {
    private String[] labels = new String[]{"从相册选择", "拍照"};

    public AvatarOptionsDialog(Context context, final AvatarOptionsListener listener) {
        super(context);
        // The labels field is already set here, because field initializers run before the
        // constructor body.
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing comes first, so the dialog closes even when listener is null.
                dismiss();
                if (listener == null) {
                    return;
                }
                // Row 0 is the album; any other position, in practice row 1, takes a photo.
                if (position == 0) {
                    listener.onPickFromAlbum();
                } else {
                    listener.onTakePhoto();
                }
            }
        });
    }
}
