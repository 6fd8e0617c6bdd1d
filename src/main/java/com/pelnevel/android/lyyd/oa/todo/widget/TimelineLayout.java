/*
 * Draws one row of an approval flow: the row layout is inflated, its texts are filled from a
 * ProcessFlowEntity, and a dashed vertical line is drawn through the row's node dot. The
 * TimelineType picks both which texts are shown and which part of the line is drawn, and
 * FLOW_STATE marks a current node in green. type, flow_state, info and createUserId must be set
 * before parseData runs, which only the constructor taking an entity does. viewHeight comes from
 * onSizeChanged and is read while drawing.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.entity.base.ProcessFlowEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

/**
 * 流程组件
 */
public class TimelineLayout<T extends ProcessFlowEntity> extends RelativeLayout {

    public enum FLOW_STATE {

        PAST, // 已经完成的
        CURRENT // 当前节点
    }

    public enum TimelineType {

        TOP, // 顶部状态
        NORMAL, // 中间状态
        BOTTOM, // 底部状态
        NONE // 全部隐藏
    }

    private TextView state;
    private TextView username;
    private TextView career;
    private TextView comment;
    private TextView date;
    private ImageView targetView;

    /**
     * Defaults to NONE, so a row built without a type draws no line.
     */
    private TimelineType type = TimelineType.NONE;
    private FLOW_STATE flow_state = FLOW_STATE.PAST;
    private T info;
    private String createUserId;

    private Path path;
    /**
     * Height from the last size change. It is the lower end of the line for NORMAL and BOTTOM rows
     * and stays 0 until the view is laid out.
     */
    private int viewHeight;
    private Paint pathPaint;

    public TimelineLayout(Context context) {
        super(context);
        init();
    }

    public TimelineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimelineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets only the look: with no entity, no texts are filled and parseData is not run.
     */
    public TimelineLayout(Context context, TimelineType type, FLOW_STATE state) {
        this(context);
        this.type = type;
        this.flow_state = state;
    }

    public TimelineLayout(Context context, String createUserId, TimelineType type, T info, FLOW_STATE state) {
        this(context);
        this.createUserId = createUserId;
        this.type = type;
        this.info = info;
        this.flow_state = state;
        // Runs last because parseData reads type, and setNodeState reads info and createUserId,
        // all assigned just above.
        parseData(info);
    }

    private void init() {
        // 8dp top and 12dp bottom padding. A NORMAL row's line spans the whole view height,
        // padding included.
        setPadding(0, DensityUtil2.dpToPx(getContext(), 8), 0, DensityUtil2.dpToPx(getContext(), 12));
        LayoutInflater.from(getContext()).inflate(OaResources.LayoutRes.mobile_campus_oa_todoitem_process, this);
        initView();
        targetView = (ImageView) findViewById(OaResources.IdRes2.iv_point);
        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(5);
        pathPaint.setColor(getContext().getResources().getColor(OaResources.ColorRes.common_color_3));
        // Dashed stroke 5px wide, with 5px dashes and 5px gaps.
        pathPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        path = new Path();
    }

    private void initView() {
        state = (TextView) findViewById(OaResources.IdRes2.process_tag);
        username = (TextView) findViewById(OaResources.IdRes2.process_handler);
        career = (TextView) findViewById(OaResources.IdRes2.process_career);
        comment = (TextView) findViewById(OaResources.IdRes2.process_comment);
        date = (TextView) findViewById(OaResources.IdRes2.process_date);
    }

    private void parseData(T info) {
        commonSetting(info);
        // TOP and NORMAL rows show the entity's node name, department and remark. BOTTOM and NONE
        // rows show the fixed labels "开始" and "发出申请" instead. Only the latter two also hide a
        // remark made of spaces; the first two hide it only when it is empty.
        if (type == TimelineType.TOP) {
            setNodeState(info.nodeName);
            if (TextUtils.isEmpty(info.remark)) {
                comment.setVisibility(GONE);
            } else {
                setComment(info.remark);
            }
            setCareer(info.deptName);
            setName(info.userName);
        } else if (type == TimelineType.BOTTOM) {
            setNodeState("开始");
            if (info.remark == null || TextUtils.isEmpty(info.remark.trim())) {
                setComment(null);
            } else {
                setComment(info.remark);
            }
            setCareer("发出申请");
            setName(info.userName);
        } else if (type == TimelineType.NONE) {
            setNodeState("开始");
            if (info.remark == null || TextUtils.isEmpty(info.remark.trim())) {
                setComment(null);
            } else {
                setComment(info.remark);
            }
            setCareer("发出申请");
            setName(info.userName);
        } else {
            setNodeState(info.nodeName);
            if (TextUtils.isEmpty(info.remark)) {
                comment.setVisibility(GONE);
            } else {
                setComment(info.remark);
            }
            setCareer(info.deptName);
            setName(info.userName);
        }
    }

    private void commonSetting(T info) {
        setDate(info.endTime);
    }

    /**
     * @param nodeName 节点名称
     */
    public void setNodeState(String nodeName) {

        // An empty argument falls back to the stored info: if info has no node name either, one is
        // filled in and written back into the entity. Called with an empty argument before info is
        // set, this fails.
        if (TextUtils.isEmpty(nodeName) && TextUtils.isEmpty(this.info.nodeName)) {
            // 不存在nodeName的情况
            if (TextUtils.isEmpty(this.info.userId) || !this.info.userId.trim().equals(createUserId)) {
                // An empty userId, or one that differs from createUserId after trimming, gives
                // "审核"; a match gives "确认". For example, createUserId "u1" and userId " u1 " give
                // "确认".
                this.info.nodeName = "审核";
            } else {
                this.info.nodeName = "确认";
            }
        }
        // A non-empty argument wins; otherwise the stored or just-filled node name is shown.
        state.setText(TextUtils.isEmpty(nodeName) ? this.info.nodeName : nodeName);
        // Only a non-PAST state recolours the tag and dot green; a PAST node keeps the colours
        // from the layout.
        if (flow_state != FLOW_STATE.PAST) {
            state.setBackgroundDrawable(getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_greenbox));
            targetView.setImageResource(OaResources.DrawableRes.mobile_campus_oa_circle_green);
        }
    }

    public void setDate(String date) {
        if (TextUtils.isEmpty(date)) {
            // INVISIBLE rather than GONE keeps the date's space in the row.
            this.date.setVisibility(INVISIBLE);
        } else {
            this.date.setText(date);
        }
    }

    public void setName(String name) {
        if (TextUtils.isEmpty(name)) {
            username.setText("");
        } else {
            username.setText(name);
        }
    }

    public void setCareer(String career) {
        if (TextUtils.isEmpty(career)) {
            this.career.setVisibility(GONE);
        } else {
            this.career.setVisibility(VISIBLE);
            this.career.setText(career);
        }
    }

    public void setComment(String comment) {
        if (TextUtils.isEmpty(comment)) {
            this.comment.setVisibility(GONE);
        } else {
            this.comment.setVisibility(VISIBLE);
            this.comment.setTextColor(getResources().getColor(OaResources.ColorRes.mobile_campus_primary_color_default));
            this.comment.setText(comment);
        }
    }

    /**
     * 设置状态并触发重绘
     *
     * @param type
     */
    public void setTypeInvalidate(TimelineType type) {
        setType(type);
        invalidate();
    }

    /**
     * 设置样式
     *
     * @param type
     */
    public void setType(TimelineType type) {
        this.type = type;
    }

    /**
     * 设置时间线对齐的节点视图
     *
     * @param view
     */
    public void setTargetView(View view) {
        // Only a direct child of this row is accepted; any other view is ignored. The view must be
        // an ImageView, or the cast throws.
        if (view.getParent() != this) {
            return;
        }
        this.targetView = (ImageView) view;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The line is drawn before the children, so the node dot and texts paint over it.
        drawTimeline(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
    }

    public void drawTimeline(Canvas canvas) {
        if (targetView == null) {
            return;
        }

        // The line's x is the middle of the dot and its y the vertical middle of ll_first. Sizes
        // are halved in integer arithmetic, so a dot 25px wide adds 12.
        View ll_first = findViewById(OaResources.IdRes2.ll_first);
        float startX = targetView.getX() + targetView.getMeasuredWidth() / 2;
        float startY = ll_first.getY() + ll_first.getMeasuredHeight() / 2;
        path.reset();
        // TOP draws from the row's top down to that centre, NORMAL over the full height, and
        // BOTTOM from the centre down to the bottom; NONE draws nothing.
        switch (type) {
            case TOP:
                path.moveTo(startX, 0);
                path.lineTo(startX, startY);
                canvas.drawPath(path, pathPaint);
                break;
            case NORMAL:
                path.moveTo(startX, 0);
                path.lineTo(startX, viewHeight);
                canvas.drawPath(path, pathPaint);
                break;
            case BOTTOM:
                path.moveTo(startX, startY);
                path.lineTo(startX, viewHeight);
                canvas.drawPath(path, pathPaint);
                break;
            case NONE:
                break;
        }
    }
}
