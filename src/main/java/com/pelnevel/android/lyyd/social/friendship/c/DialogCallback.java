package com.pelnevel.android.lyyd.social.friendship.c;

/**
 * Paired callbacks for the two buttons of a confirm or cancel dialog.
 */
public interface DialogCallback {
    void onCancel();

    void onConfirm();
}
