/*
 * Supplies URL settings for the circle module's network calls. Public static strings name each
 * server action, and the overrides give ConfigurableUrlBuilder its base URL, app key and app
 * secret. buildUrl adds nothing to the superclass, and buildImageUrl builds image addresses from
 * the school server URL.
 */
package com.pelnevel.android.lyyd.social.social;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ConfigurableUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class CircleServerConfig extends ConfigurableUrlBuilder {
    /**
     * The action names are public static and not final, so any code may reassign them, and every
     * URL built from them afterwards follows the new value.
     */
    public static String addViewNumAction = "addviewnum";
    public static String bannersAction = "banners";
    public static String commentsAction = "comments";
    public static String concernCircleListAction = "concernCircleList";
    public static String deleteCircleAction = "deleteCircle";
    public static String deleteCommentAction = "deleteComment";
    public static String freshNewListAction = "freshNewList";
    public static String freshPapersAction = "freshpapers";
    public static String hideCircleAction = "hideCircle";
    public static String hideCommentAction = "hideComment";
    public static String hotCircleListAction = "hotCircleList";
    public static String likeOperatorAction = "likeOperator";
    public static String likesAction = "likes";
    private final String circleName;
    public static String postAction = "post";
    public static String postInfoAction = "postInfo";
    public static String recentlyPicAction = "getCircleRecentlyPic";
    public static String reportCircleAction = "reportCircle";
    public static String sendCommentAction = "sendComment";
    public static String someoneCircleListAction = "getSomeoneCircleList";
    public static String stickCircleAction = "stickCircle";
    /**
     * School id of the signed-in user, set by the work tab before the circle opens.
     */
    public static String schoolId;

    public CircleServerConfig() {
        circleName = "circle";
    }

    public static String buildImageUrl(String filename) {
        // Joins the school URL with the open image path: the filename "a.jpg" gives schoolUrl +
        // "/mobileapi/open/image/a.jpg". The filename is appended as given, without encoding.
        return new StringBuilder(ServerUrls.getSchoolUrl()).append("/mobileapi/open/").append("image/").append(filename).toString();
    }

    @Override
    public String buildUrl(ServerType serverType, String action) {
        // Delegates unchanged to ConfigurableUrlBuilder.buildUrl with the same server type and
        // action.
        return super.buildUrl(serverType, action);
    }

    /**
     * Returns MobileApiConstants.mobileApiPath as the base URL, while getAppKey and getAppSecret return
     * path-like strings; keep these three consistent with what ConfigurableUrlBuilder expects.
     */
    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

    @Override
    public String getAppKey() {
        // The key and the secret are both fixed literals rather than per-user values.
        return "api";
    }

    @Override
    public String getAppSecret() {
        return "circle";
    }
}
