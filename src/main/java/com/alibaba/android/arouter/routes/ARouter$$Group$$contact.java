/*
 * Registers six contact-module activities under the "contact" group in the supplied route map, one
 * RouteMeta per path, with the group string matching the first path segment in every entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelnevel.android.lyyd.contact.view.ContactClassAddressBookActivity;
import com.pelnevel.android.lyyd.contact.view.ContactDepartmentActivity;
import com.pelnevel.android.lyyd.contact.view.ContactPersonalDetailActivity;
import com.pelnevel.android.lyyd.contact.view.ContactSearchActivity;
import com.pelnevel.android.lyyd.contact.view.ContactYellowActivity;
import com.pelnevel.android.lyyd.contact.view.ContactYellowTypeActivity;

import java.util.Map;

/**
 * Routes of the "contact" group.
 */
public class ARouter$$Group$$contact implements IRouteGroup {

  /**
   * Each put is independent; with an empty atlas the call leaves six entries, and a repeat call
   * writes the same keys again without growing the map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/contact/classaddressbook", RouteMeta.build(RouteType.ACTIVITY, ContactClassAddressBookActivity.class, "/contact/classaddressbook", "contact", null, -1, Integer.MIN_VALUE));
    atlas.put("/contact/department", RouteMeta.build(RouteType.ACTIVITY, ContactDepartmentActivity.class, "/contact/department", "contact", null, -1, Integer.MIN_VALUE));
    atlas.put("/contact/personaldetail", RouteMeta.build(RouteType.ACTIVITY, ContactPersonalDetailActivity.class, "/contact/personaldetail", "contact", null, -1, Integer.MIN_VALUE));
    atlas.put("/contact/search", RouteMeta.build(RouteType.ACTIVITY, ContactSearchActivity.class, "/contact/search", "contact", null, -1, Integer.MIN_VALUE));
    // The key "/contact/yellowpage" maps to ContactYellowActivity and "/contact/yellowtype" to
    // ContactYellowTypeActivity, so renaming either class leaves the path unchanged, while
    // changing a path string must be matched by every lookup that uses it.
    atlas.put("/contact/yellowpage", RouteMeta.build(RouteType.ACTIVITY, ContactYellowActivity.class, "/contact/yellowpage", "contact", null, -1, Integer.MIN_VALUE));
    atlas.put("/contact/yellowtype", RouteMeta.build(RouteType.ACTIVITY, ContactYellowTypeActivity.class, "/contact/yellowtype", "contact", null, -1, Integer.MIN_VALUE));
  }
}
