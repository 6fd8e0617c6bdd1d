/*
 * Drives a RecyclerView home list whose rows are MainMessageItem entries, each shown by a
 * different custom layout chosen from the item's name. setItems filters and normalises the
 * incoming list. getItemViewType turns each name into a numeric type, and onCreateViewHolder
 * builds the matching layout and holder for that type. onBindViewHolder hands the item to its
 * layout and wires click listeners that open detail pages, while onIndexSelected, from the
 * IndexListener role, opens the list pages. Every navigation step casts the stored context to
 * BaseActivity, so the adapter must be created with a BaseActivity.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppLauncher;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.listener.IndexListener;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.listener.NotificationListener;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.listener.ScheduleListener;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.listener.TodoListener;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;
import com.pelnevel.android.report.mobile_campus.module.main.widget.BannerViewLayout;
import com.pelnevel.android.report.mobile_campus.module.main.widget.NotificationViewLayout;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ScheduleViewLayout;
import com.pelnevel.android.report.mobile_campus.module.main.widget.TodoViewLayout;
import com.pelnevel.android.report.mobile_campus.module.main.widget.WebViewLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面的数据源适配器
 */
@Deprecated
public class MainAdapter extends BaseListAdapter implements IndexListener {

    /**
     * Used for analytics calls and, cast to BaseActivity, for every page opened from this adapter;
     * a context of any other type fails with ClassCastException on the first click that navigates.
     */
    private Context context;

    public MainAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns true for both null and empty lists, so setItems treats the two cases the same way.
     */
    private boolean isListEmpty(List list) {
        if (list == null || list.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setItems(List items) {
        List<MainMessageItem> messageItemList = new ArrayList<>();
        for (MainMessageItem item : (List<MainMessageItem>) items) {
            if (item.name.equals("schedule")) {
                if (isListEmpty(item.dataSchedule)) {
                    item.dataSchedule = new ArrayList<>();
                    messageItemList.add(item);
                } else {
                    messageItemList.add(item);
                }
            } else if (item.name.equals("todoitem")) {
                if (isListEmpty(item.dataTodoitem)) {
                    item.dataTodoitem = new ArrayList<>();
                    messageItemList.add(item);
                } else {
                    messageItemList.add(item);
                }
            } else if (item.name.equals("message")) {
                if (isListEmpty(item.dataMessage)) {
                    item.dataMessage = new ArrayList<>();
                    messageItemList.add(item);
                } else {
                    messageItemList.add(item);
                }
            } else if (item.name.equals("banner")) {
                if (isListEmpty(item.dataBanner)) {
                    item.dataBanner = new ArrayList<>();
                    messageItemList.add(item);
                } else {
                    messageItemList.add(item);
                }
            } else if (item.name.equals("lightApp")) {
                messageItemList.add(item);
            }
        }

        // The filtered list, not the argument, is what the base adapter stores, so every later
        // position refers to a filtered row.
        super.setItems(messageItemList);
    }

    /**
     * Casts the stored row at that position; the position must be below getItemCount.
     */
    public MainMessageItem getMessageItem(int position) {
        return (MainMessageItem) getItems().get(position);
    }

    @Override
    public int getItemCount() {
        // Gives a count of zero while no list has been stored yet.
        return getItems() == null ? 0 : getItems().size();
    }

    @Override
    public void onIndexSelected(int index) {
        if (index == AppResources.IdRes2.tvAddNotify) {
            ((BaseActivity) context).openPageForResult((BaseActivity) context, RouteConstants.ADD_NOTIFICATION, null, 3417);
        } else if (index == AppResources.IdRes2.schedule_more) {
            EventLogFile.onEvent(context, "home_schedule");
            EventLogFile.writeEventLog("home_schedule");
            ((BaseActivity) context).openPageForResult((BaseActivity) context, RouteConstants.SCHEDULE_LIST, null, 3417);
        } else if (index == AppResources.IdRes2.todoitem_more) {
            EventLogFile.onEvent(context, "home_gtasks");
            EventLogFile.writeEventLog("home_gtasks");
            ((BaseActivity) context).openPageForResult((BaseActivity) context, RouteConstants.TODO_LIST, null, 110);
        } else if (index == AppResources.IdRes2.notification_item_more) {
            ((BaseActivity) context).openPageForResult((BaseActivity) context, RouteConstants.NOTIFICATION_LIST, null, 110);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base binding runs first, then the row is filled according to the holder's concrete
        // class, which onCreateViewHolder chose from the view type.
        super.onBindViewHolder(holder, position);

        if (holder instanceof ScheduleViewHolder) {
            ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
            scheduleViewHolder.layout.setData(getMessageItem(position));

            // A new listener is created on every bind and is given this adapter, which implements
            // IndexListener.
            scheduleViewHolder.layout.setOnScheduleItemClickListener(new ScheduleListener(this) {
                @Override
                public void onSchedule(final MainMessageItem.DataScheduleBean data) {
                    // TASK_TYPE picks the detail page. Meetings open without a result request and
                    // also pass TASK_TYPE. Custom schedules send SCHEDULE_ID under the key xlh,
                    // and course or customCourse send XLH under the same key. Any other type does
                    // nothing, and the constant is on the left so a null TASK_TYPE simply falls
                    // through.
                    if ("mymeeting".equals(data.TASK_TYPE)) { //会议
                        Bundle bundle = new Bundle();
                        bundle.putString("xlh", data.XLH);
                        bundle.putString("TASK_TYPE", data.TASK_TYPE);
                        ((BaseActivity) context).openPage(context, RouteConstants.MEETING_DETAIL, bundle);
                    } else if ("customSchedule".equals(data.TASK_TYPE)) { //自定义日程
                        Bundle bundle = new Bundle();
                        bundle.putString("xlh", data.SCHEDULE_ID);
                        ((BaseActivity) context).openPageForResult((BaseActivity) context, RouteConstants.SCHEDULE_DETAIL, bundle, 3417);
                    } else if ("course".equals(data.TASK_TYPE) || "customCourse".equals(data.TASK_TYPE)) { //课程表
                        Bundle bundle = new Bundle();
                        bundle.putString("xlh", data.XLH);
                        ((BaseActivity) context).openPageForResult((BaseActivity) context, RouteConstants.COURSE_DETAIL, bundle, 3417);
                    }
                }
            });

        } else if (holder instanceof TodoViewHolder) {
            TodoViewHolder todoViewHolder = (TodoViewHolder) holder;
            todoViewHolder.layout.setData(getMessageItem(position));
            todoViewHolder.layout.setOnTodoItemListener(new TodoListener(this) {
                @Override
                public void onTodo(final DataTodoBean data) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mainBean", data);
                    bundle.putString("type", "db");
                    ((BaseActivity) context).openPageForResult((BaseActivity) context, RouteConstants.TODO_DETAIL, bundle, 3417);
                }
            });
        } else if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bannerViewHolder.layout.setData(getMessageItem(position));
        } else if (holder instanceof WebViewHolder) {
            WebViewHolder webViewHolder = (WebViewHolder) holder;
            // The web row's height comes from its item: ANDROID_HEIGHT is parsed as a float dp
            // value and converted to pixels by DensityUtil2, for example "150" is treated as 150
            // dp, and the width fills the parent. datalightApp must be non-null and its height a
            // numeric string, or this line throws. The size is set here rather than in
            // onCreateViewHolder because it differs per item.
            webViewHolder.layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, Float.parseFloat(getMessageItem(position).datalightApp.getANDROID_HEIGHT()))));
            webViewHolder.layout.setData(getMessageItem(position));
        } else if (holder instanceof NotificationViewHolder) {
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            // Notification rows receive only the message list, not the whole item.
            notificationViewHolder.layout.setData(getMessageItem(position).dataMessage);
            notificationViewHolder.layout.setOnNotificationClickListener(new NotificationListener(this) {
                @Override
                public void onNotification(final MainNotification data) {

                    // An isEmc of 1 opens the notification detail without its content; otherwise
                    // the notification may carry app info in EXT, which decides what opens.
                    if (data.isEmc == 1) {

                        openNotification(data, false);
                    }
                    //带应用信息的通知按类型打开对应应用
                    else
                    {
                        YDAPPInfo.DATABean appInfo = data.getEXT();

                        if(appInfo!= null)
                        {
                            // LX selects how the app is opened: 1 by action, 2 as a native page, 4
                            // as an H5 page, 5 as an installed app. Any other value, including 3,
                            // does nothing, and a null LX throws NullPointerException in the
                            // string switch.
                            switch (appInfo.getLX())
                            {
                                case "1":
                                    AppLauncher.openAppByAction((BaseActivity)context, appInfo);
                                    break;
                                case "2":
                                    AppLauncher.openPage((BaseActivity)context, RouteConstants.APP_PAGE, appInfo);
                                    break;
                                case "4":
                                    AppLauncher.openH5Page((BaseActivity)context,RouteConstants.APP_PAGE,appInfo);
                                    break;
                                case "5":
                                    AppLauncher.openInstalledApp((BaseActivity)context, appInfo);
                            }
                        }
                        else
                        {
                            // Without app info the detail page opens with CONTENT added to the
                            // bundle.
                            openNotification(data, true);
                        }

                    }
                }

            });
            notificationViewHolder.layout.setData(getMessageItem(position).dataMessage);

        }

    }

    /**
     * 打开消息通知页面
     *
     * @param mainNotification
     * @param isContent
     */
    private void openNotification(MainNotification mainNotification, boolean isContent) {

        // Sends channelCode, XLH converted to a string under xlh, and TITLE under title, then
        // opens the notification detail page without a result request.
        Bundle bundle = new Bundle();
        bundle.putString("channelCode", mainNotification.channelCode);
        bundle.putString("xlh", String.valueOf(mainNotification.XLH));
        bundle.putString("title", mainNotification.TITLE);

        // Only the branch for notifications without app info passes true here.
        if(isContent)
            bundle.putString("CONTENT", mainNotification.CONTENT);

        ((BaseActivity) context).openPage((BaseActivity) context, RouteConstants.NOTIFICATION_DETAIL, bundle);
    }


    @Override
    public int getItemViewType(int position) {
        String messageItem = getMessageItem(position).name;
        if ("schedule".equals(messageItem))
            return 1;
        else if ("todoitem".equals(messageItem))
            return 2;
        else if ("message".equals(messageItem))
            return 3;
        else if ("banner".equals(messageItem))
            return 4;
        else if ("lightApp".equals(messageItem))
            return 5;
        else if ("lightApp".equals(messageItem))
            return 6;

        return super.getItemViewType(position);
    }

    @Override
    public Object getItem(int position) {
        // Exposes rows to the base adapter as MainMessageItem objects.
        return getMessageItem(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Each type gets its own full-width custom layout; the first four wrap their content
        // height, while the web layout is sized later in onBindViewHolder.
        switch (viewType) {
            case 1: {
                ScheduleViewLayout layout = new ScheduleViewLayout(parent.getContext());
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ScheduleViewHolder(layout);
                break;
            }
            case 2: {
                TodoViewLayout layout = new TodoViewLayout(parent.getContext());
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new TodoViewHolder(layout);
                break;
            }
            case 3: {
                NotificationViewLayout layout = new NotificationViewLayout(parent.getContext());
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new NotificationViewHolder(layout);
                break;

            }
            case 4: {
                BannerViewLayout layout = new BannerViewLayout(parent.getContext());
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new BannerViewHolder(layout);
                break;
            }
            case 5: {
                WebViewLayout layout = new WebViewLayout(parent.getContext());
                holder = new WebViewHolder(layout);
                break;
            }
            default: {
                holder = null;
                break;
            }
        }

        return holder;
    }


    /**
     * Each holder keeps a typed reference to its layout, so onBindViewHolder can call setData and
     * the listener setters without casting itemView.
     */
    class ScheduleViewHolder extends RecyclerView.ViewHolder {
        private ScheduleViewLayout layout;

        private ScheduleViewHolder(ScheduleViewLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }

    class TodoViewHolder extends RecyclerView.ViewHolder {
        private TodoViewLayout layout;

        public TodoViewHolder(TodoViewLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        private NotificationViewLayout layout;

        public NotificationViewHolder(NotificationViewLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }

    class WebViewHolder extends RecyclerView.ViewHolder {
        private WebViewLayout layout;

        public WebViewHolder(WebViewLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private BannerViewLayout layout;

        private BannerViewHolder(BannerViewLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }
}
