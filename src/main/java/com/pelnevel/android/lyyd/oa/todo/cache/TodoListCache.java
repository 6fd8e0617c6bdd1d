package com.pelnevel.android.lyyd.oa.todo.cache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TodoListCache {
    public void saveRecent(RowsBean rowsBean) {
        List<RowsBean> allDatas = loadAll();

        if (allDatas != null) {
            // 最多保存10个人
            if (allDatas.size() == 10) {
                allDatas.remove(allDatas.size() - 1);
            }

            // 移除重复的数据
            List<RowsBean> removeData = new ArrayList<>();
            for (RowsBean data : allDatas) {
                // Removes only the first entry with the same author_cn, and rowsBean.author_cn
                // must be non-null.
                if (rowsBean.author_cn.equals(data.author_cn)) {
                    removeData.add(data);
                    break;
                }
            }
            allDatas.removeAll(removeData);

            // 添加到头部
            allDatas.add(0, rowsBean);
        } else {
            allDatas = new ArrayList<>();
            allDatas.add(rowsBean);
        }

        TodoSearchHistory.saveKeyword(new Gson().toJson(allDatas));
    }

    public void saveAll(List<RowsBean> allDatas) {
        TodoSearchHistory.saveKeyword(new Gson().toJson(allDatas));
    }

    public List<RowsBean> loadAll() {
        Type listType = new TypeToken<List<RowsBean>>() {
        }.getType();

        String result = TodoSearchHistory.loadKeyword();

        // Returns null when nothing is stored, because Gson yields null for an empty or null
        // string.
        return (List<RowsBean>) new Gson().fromJson(result, listType);
    }
}
