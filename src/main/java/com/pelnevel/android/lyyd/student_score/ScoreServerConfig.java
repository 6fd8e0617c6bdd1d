/*
 * Gives ApiUrlBuilder the score module's settings: the mobile API base path, plus two fixed
 * strings as key and secret, and builds school-server URLs for ScoreApiImpl.
 */
package com.pelnevel.android.lyyd.student_score;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class ScoreServerConfig extends ApiUrlBuilder {

   @Override
   public String getBaseUrl() {
      return MobileApiConstants.mobileApiPath;
   }

   @Override
   public String getAppKey() {
      return "api";
   }

   @Override
   public String getAppSecret() {
      return "grade";
   }

   /**
    * Delegates to the inherited buildUrl with ServerType.SCHOOL; ScoreApiImpl passes endpoint
    * names such as comments or gradeList.
    */
   public String buildSchoolUrl(String apiName) {
      return super.buildUrl(ServerType.SCHOOL, apiName);
   }
}
