/*
 * Keeps a keyword history, newest first, as a JSON string array through SearchHistoryStore, with
 * Gson converting both ways.
 */
package com.pelnevel.android.lyyd.supervise.history;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchHistory {

    /** 添加关键字 **/
    public void addKeyword(String keyword) {
        List<String> list = loadList();
        if (null != list) {
            //已满10条时删除最后一条
            if (10 == list.size()) {
                list.remove(list.size() - 1);
            }
            List<String> tempList = new ArrayList<String>();
            // Only the first equal entry is collected, and removeAll then drops every entry equal
            // to it: [b, a, c] plus a gives [a, b, c].
            for (String item : list) {
                if (item.equals(keyword)) {
                    tempList.add(item);
                    break;
                }
            }
            //删除重复的关键字标签
            list.removeAll(tempList);
            //添加到列表首位
            list.add(0, keyword);
        } else {
            list = new ArrayList<String>();
            list.add(keyword);
        }
        //保存
        SearchHistoryStore.saveHistory(new Gson().toJson(list));
    }

    /**
     * 保存
     *
     * @param list 列表数据
     */
    public void saveList(List<String> list) {
        SearchHistoryStore.saveHistory(new Gson().toJson(list));
    }

    /**
     * 获取保存数据
     *
     * @return 列表数据
     */
    public List<String> loadList() {
        Type type = new TypeToken<List<String>>() {
        }.getType();
        String hisString = SearchHistoryStore.loadHistory();
        //json 转 list集合
        List<String> historyList = new Gson().fromJson(hisString, type);
        return historyList;
    }

}
