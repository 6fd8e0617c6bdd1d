package com.pelnevel.android.lyyd.social.friendship.c;

/**
 * Paired callbacks that hide and show the loading state.
 */
public interface DialogCallback {
    void hideLoading();

    void showLoading();
}
