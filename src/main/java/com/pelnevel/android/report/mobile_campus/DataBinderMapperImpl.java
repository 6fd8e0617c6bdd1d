/*
 * Maps inflated layout resources of this module to their binding classes. A layout resource id is
 * first translated to a local constant. The root view's tag is then checked before the matching
 * binding is constructed. Layouts not in the table give null, and the base adapters mapper is
 * listed as a dependency.
 */
package com.pelnevel.android.report.mobile_campus;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnevel.android.report.mobile_campus.databinding.MessageReportItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and the
   * lookups below read 0 as an unknown layout.
   */
  private static final int LAYOUT_MOBILECAMPUSACTIVITYSETTING = 1;

  private static final int LAYOUT_MOBILECAMPUSFRAGMENTMYPAGE = 2;

  private static final int LAYOUT_MOBILECAMPUSMESSAGEREPORTITEM = 3;

  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.mobile_campus_activity_setting, LAYOUT_MOBILECAMPUSACTIVITYSETTING);
    layoutIds.put(R.layout.mobile_campus_fragment_my_page, LAYOUT_MOBILECAMPUSFRAGMENTMYPAGE);
    layoutIds.put(R.layout.mobile_campus_message_report_item, LAYOUT_MOBILECAMPUSMESSAGEREPORTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag cannot be bound, so this throws RuntimeException
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MOBILECAMPUSACTIVITYSETTING: {
          // The tag must equal the layout path with the _0 suffix. Any other tag raises
          // IllegalArgumentException, and the message reports the tag received.
          if ("layout/mobile_campus_activity_setting_0".equals(tag)) {
            return new com.pelnevel.android.report.mobile_campus.databinding.SettingActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mobile_campus_activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_MOBILECAMPUSFRAGMENTMYPAGE: {
          if ("layout/mobile_campus_fragment_my_page_0".equals(tag)) {
            return new com.pelnevel.android.report.mobile_campus.databinding.MyPageFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mobile_campus_fragment_my_page is invalid. Received: " + tag);
        }
        case  LAYOUT_MOBILECAMPUSMESSAGEREPORTITEM: {
          if ("layout/mobile_campus_message_report_item_0".equals(tag)) {
            return new MessageReportItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mobile_campus_message_report_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module is handled here, so a known layout with a tagged first view still
      // falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
