/*
 * Decodes HTML entities in the public String fields of list rows, apply rows and form fields, and
 * fills user and time placeholders in submit parameters. The four public prepare methods differ
 * only in the type they accept, and each hands its object to unEscapeFields, which uses reflection
 * instead of per-type code. replaceDynamicValues edits the caller's map in place, so the same map
 * holds the substituted values afterwards.
 */
package com.pelnevel.android.lyyd.oa.todo;

import android.content.Intent;

import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.oa.workapply.entity.MyApplyList;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 待办数据的预处理：服务端返回的文本带有HTML转义字符，显示前解码；提交前替换表单值中的动态占位符
 */
public class TodoHelper {

    /**
     * 待办列表行（首页待办）
     */
    public static void prepare(DataTodoBean bean) {
        unEscapeFields(bean);
    }

    /**
     * 待办列表行及详情中的基本信息
     */
    public static void prepareRow(RowsBean bean) {
        unEscapeFields(bean);
    }

    /**
     * 我的申请列表行
     */
    public static void unEscapeHtml(MyApplyList.RowsBean bean) {
        unEscapeFields(bean);
    }

    /**
     * 表单字段：名称、值、关联值和规则（规则是JSON，转义后无法解析）
     */
    public static void processFormField(FormEntity field) {
        unEscapeFields(field);
    }

    /**
     * 提交前替换值中的占位符：{userId}、{userName} 为当前用户，{date}、{time} 为当前日期、时间
     */
    public static void replaceDynamicValues(Map<String, String> params) {
        // A null map is ignored, so callers need no check of their own.
        if (params == null) {
            return;
        }
        // The user is read once for the whole map; when there is no current user, {userId} and
        // {userName} stay literal while {date} and {time} are still replaced.
        UserEntity user = UserSession.getCurrentUser();
        Date now = new Date();
        // Both strings come from the same Date, so {date} and {time} in one submission always
        // agree.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(now);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            // Values without a '{' cannot hold a placeholder, so they are skipped without
            // rewriting the entry.
            if (value == null || value.indexOf('{') < 0) {
                continue;
            }
            if (user != null) {
                // nullToEmpty is needed because String.replace throws NullPointerException for a
                // null replacement, which a missing id or name would otherwise cause.
                value = value.replace("{userId}", nullToEmpty(user.getUserId()))
                        .replace("{userName}", nullToEmpty(user.getUserName()));
            }
            // setValue changes an existing entry rather than the map's structure, so the entrySet
            // iteration stays valid.
            entry.setValue(value.replace("{date}", date).replace("{time}", time));
        }
    }

    /**
     * 用其它应用打开已下载的附件；类型无法识别时返回null
     */
    public static Intent getOpenFileIntent(String path) {
        return FileIntentUtil.getFileIntent(path);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    // 解码对象所有公开字符串字段中的HTML转义字符
    private static void unEscapeFields(Object bean) {
        if (bean == null) {
            return;
        }
        // getFields returns only public fields, inherited ones included, so private fields are
        // never decoded.
        for (Field field : bean.getClass().getFields()) {
            if (field.getType() != String.class || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                String value = (String) field.get(bean);
                // Only values with an '&' can contain an entity; others are not written back.
                if (value != null && value.indexOf('&') >= 0) {
                    field.set(bean, unEscape(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One level of decoding: "a&amp;b&lt;c" becomes "a&b<c", while "&amp;lt;" becomes "&lt;" and
     * stays that way.
     */
    static String unEscape(String s) {
        // &amp; 放在最后，避免 "&amp;lt;" 被解码两次
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&#039;", "'").replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }
}
