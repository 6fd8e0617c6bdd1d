/*
 * Keeps a JSON list of recent search picks in AppSearchStorage, newest first. addHistory reads the
 * list, edits it and writes it back, while saveHistory overwrites it whole.
 */
package com.pelnevel.android.report.mobile_campus.module.app.history;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppSearchCache {

    /**
     * info.getYYMC() must be non-null. An entry with the same name moves to the front: [A, B, C]
     * plus B gives [B, A, C]. Only the first name match is removed, and a full list of 10 first
     * drops its last entry.
     */
    public void addHistory(YDAPPInfo.DATABean info) {

        List<YDAPPInfo.DATABean> infoList = getHistory();

        if (infoList != null) {
            if (infoList.size() == 10) {
                infoList.remove(infoList.size() - 1);
            }

            List<YDAPPInfo.DATABean> same = new ArrayList<>();
            for (YDAPPInfo.DATABean i : infoList) {
                if (info.getYYMC().equals(i.getYYMC())) {
                    same.add(i);
                    break;
                }
            }

            infoList.removeAll(same);
            infoList.add(0, info);
        } else {
            infoList = new ArrayList<>();
            infoList.add(info);
        }
        AppSearchStorage.save(new Gson().toJson(infoList));
    }

    public void saveHistory(List<YDAPPInfo.DATABean> app) {
        AppSearchStorage.save(new Gson().toJson(app));
    }

    /**
     * Returns null when nothing is stored, because Gson gives null for an empty or null string.
     * addHistory depends on that to start a fresh list.
     */
    public List<YDAPPInfo.DATABean> getHistory() {
        Type type = new TypeToken<List<YDAPPInfo.DATABean>>(){}.getType();
        String json = AppSearchStorage.load();
        return new Gson().fromJson(json, type);
    }
}
