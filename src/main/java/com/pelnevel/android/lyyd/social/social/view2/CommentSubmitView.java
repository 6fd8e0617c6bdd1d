/*
 * Callback that receives a comment submit result and toggles the submit control.
 */
package com.pelnevel.android.lyyd.social.social.view2;

public interface CommentSubmitView {

    void onSubmitted(String json);

    void setSubmitEnabled(boolean submitable);

}
