/*
 * Draws a process flow as a vertical list of TimelineLayout rows in processContainer, one per
 * entity: BOTTOM for the first, NORMAL in between and TOP for the last. When the flow is still
 * running and the last entry names a next node, setData appends an extra node as a CURRENT row.
 * That node is built by reflection from entityClass and filled with the next node's name and the
 * current user. Rows from addNode are PAST; only addStatedNode passes another state.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.entity.base.ProcessFlowEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程流转布局
 */

public class ProcedureLayout<T extends ProcessFlowEntity> extends BaseWidget {

    public enum FLOW_TYPE {
        FLOWING, END
    }

    private FLOW_TYPE flowType = FLOW_TYPE.FLOWING;
    private LinearLayout processContainer;
    private List<T> entities = new ArrayList<>();
    private Context context;
    private String currentUserId = "";
    /**
     * Needs an accessible no-argument constructor, since createInstance builds the extra nodes
     * with Class.newInstance.
     */
    private Class<T> entityClass;

    public ProcedureLayout(Context context, ViewGroup viewGroup, FLOW_TYPE flowType, Class<T> clz) {
        super(context, viewGroup);
        this.context = context;
        this.flowType = flowType;
        entityClass = clz;
    }

    private static <T> T createInstance(Class<T> tClass) throws InstantiationException, IllegalAccessException {
        T entity = tClass.newInstance();
        return entity;
    }

    /**
     * With attachToRoot true, inflate returns viewGroup itself, so the view handed on is the
     * parent with the layout added to it.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_widget_procedure_layout, viewGroup, true);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        processContainer = (LinearLayout) view.findViewById(OaResources.IdRes2.process_container);
    }

    /**
     * Any reflection failure is printed and yields null, which setData treats as no extra node.
     */
    private T createEntity() {
        T entity = null;
        try {
            entity = createInstance(entityClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Rows are added without clearing processContainer, so a second call adds a second set. One
     * entry with a nextNodeName gives two rows: the entry as BOTTOM, then a new CURRENT TOP node.
     * That node's userName is the entry's nextUserList when toId is true, else the current user's
     * name. Without a nextNodeName the entry is a single NONE row. An empty list adds nothing.
     */
    public void setData(List<T> list, boolean toId) {
        entities.clear();
        entities.addAll(list);
        if (!entities.isEmpty()) {
            if (entities.size() == 1) {
                if (!TextUtils.isEmpty(entities.get(0).nextNodeName)) {
                    T node = createEntity();
                    if (node != null) {
                        addNode(entities.get(0), TimelineLayout.TimelineType.BOTTOM);
                        node.nodeName = entities.get(0).nextNodeName;
                        node.userId = UserSession.getCurrentUser().getUserId();
                        if (toId) {
                            node.userName = entities.get(0).nextUserList;
                        } else {
                            node.userName = UserSession.getCurrentUser().getUserName();
                        }
                        addStatedNode(node, TimelineLayout.TimelineType.TOP, TimelineLayout.FLOW_STATE.CURRENT);
                    } else {
                        addNode(entities.get(0), TimelineLayout.TimelineType.NONE);
                    }
                } else {
                    addNode(entities.get(0), TimelineLayout.TimelineType.NONE);
                }
            } else {
                for (int i = 0; i < entities.size(); i++) {
                    if (i == 0) {
                        // currentUserId is set only here, from the first entry, and every later
                        // row receives it; in the one-entry branch it keeps its previous value.
                        currentUserId = entities.get(0).userId;
                        addNode(entities.get(i), TimelineLayout.TimelineType.BOTTOM);
                    } else if (i == entities.size() - 1) {
                        T node = entities.get(i);
                        // For END, the last entry's nodeName is overwritten with "结束" on the
                        // caller's own object, since the list holds the same references.
                        if (flowType == FLOW_TYPE.END) {
                            node.nodeName = "结束";
                            addNode(node, TimelineLayout.TimelineType.TOP);
                        } else {
                            if (!TextUtils.isEmpty(node.nextNodeName)) {
                                T nextNode = createEntity();
                                if (nextNode != null) {
                                    // Three entries in FLOWING state with a next node give four
                                    // rows: BOTTOM, NORMAL, NORMAL, then the new node as TOP and
                                    // CURRENT. Here userName always comes from nextUserList,
                                    // whatever toId is.
                                    addNormalNode(node);
                                    nextNode.nodeName = node.nextNodeName;
                                    nextNode.userId = UserSession.getCurrentUser().getUserId();
                                    nextNode.userName = entities.get(i).nextUserList;
                                    addStatedNode(nextNode, TimelineLayout.TimelineType.TOP, TimelineLayout.FLOW_STATE.CURRENT);
                                } else {
                                    addNode(node, TimelineLayout.TimelineType.TOP);
                                }
                            } else {
                                addNode(node, TimelineLayout.TimelineType.TOP);
                            }
                        }
                    } else {
                        addNormalNode(entities.get(i));
                    }
                }
            }
        }
    }

    private void addNormalNode(T node) {
        addNode(node, TimelineLayout.TimelineType.NORMAL);
    }

    private void addNode(T node, TimelineLayout.TimelineType type) {
        TimelineLayout timelineLayout = new TimelineLayout(context, currentUserId, type, node, TimelineLayout.FLOW_STATE.PAST);
        processContainer.addView(timelineLayout);
    }

    private void addStatedNode(T node, TimelineLayout.TimelineType type, TimelineLayout.FLOW_STATE state) {
        TimelineLayout timelineLayout = new TimelineLayout(context, currentUserId, type, node, state);
        processContainer.addView(timelineLayout);
    }
}
