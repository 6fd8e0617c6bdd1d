/*
 * Keeps the contact search history as a JSON list in SearchPreferences. addRecord loads the list,
 * drops the last entry when the list holds exactly 10, puts the new contact first and writes the
 * whole list back; saveAll overwrites the stored list with the one given. getRecords parses the
 * stored JSON with Gson and runs it through removeDuplicates before returning it. Group expansion
 * flags are passed straight through to the same preferences.
 */
package com.pelnevel.android.lyyd.contact.cache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.contact.entity.SearchAddressBook;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人搜索历史记录最多支持10个联系人
 */

public class SearchHistoryStore {

    /**
     * 增加一条历史搜索记录，放到缓存队列的最上面。
     */
    public void addRecord(SearchAddressBook.AddressBookListBean addressBook) {
        // The read goes through getRecords, so the entries are already filtered by name before the
        // new one is added.
        List<SearchAddressBook.AddressBookListBean> searchAddressBookList = getRecords();
        // Null when nothing has been stored yet, because an empty stored string parses to null.
        if (searchAddressBookList == null) {
            searchAddressBookList = new ArrayList<>();
            searchAddressBookList.add(addressBook);
        } else {
            // Only an exact size of 10 trims the last entry, so after the insert below the list is
            // back at 10.
            if (searchAddressBookList.size() == 10) {
                searchAddressBookList.remove(searchAddressBookList.size() - 1);
            }

            // Newest first; the new contact is not checked against existing entries here, only by
            // removeDuplicates on the next read.
            searchAddressBookList.add(0, addressBook);
        }
        Gson gson = new Gson();
        String result = gson.toJson(searchAddressBookList);
        SearchPreferences.saveResult(result);
    }

    /**
     * Replaces the stored history outright; an empty list serialises to "[]", which is not empty,
     * so it is still saved.
     */
    public void saveAll(List<SearchAddressBook.AddressBookListBean> searchAddressBookList) {
        Gson gson = new Gson();
        String result = gson.toJson(searchAddressBookList);
        SearchPreferences.saveResult(result);
    }

    /**
     * 获取历史联系人
     */
    public List<SearchAddressBook.AddressBookListBean> getRecords() {
        // 反序列包括泛型的json字符串
        Type listType = new TypeToken<List<SearchAddressBook.AddressBookListBean>>() {
        }.getType();

        String listString = SearchPreferences.loadResult();
        Gson gson = new Gson();
        // Gson returns null for an empty or null string, so a fresh store yields null rather than
        // an empty list.
        List<SearchAddressBook.AddressBookListBean> addressBookList = gson.fromJson(listString, listType);
        return removeDuplicates(addressBookList);
    }

    public boolean isGroupExpanded(String name) {
        return SearchPreferences.isGroupExpanded(name);
    }

    public void setGroupExpanded(String name, boolean b) {
        SearchPreferences.setGroupExpanded(name, b);
    }

    private List<SearchAddressBook.AddressBookListBean> removeDuplicates(List<SearchAddressBook.AddressBookListBean>
                                                                                 addressBookList) {
        // Null from an empty store is handed back as null.
        if (addressBookList == null) {
            return null;
        }

        for (int i = 0; i < addressBookList.size(); i++) {
            final String name = addressBookList.get(i).XM;
            i++;
            for (int j = i; j < addressBookList.size(); j++) {
                // Entries are compared by XM alone, so different contacts with the same name count
                // as duplicates.
                if (name.equals(addressBookList.get(j).XM)) {
                    addressBookList.remove(j);
                }
            }
        }

        return addressBookList;
    }
}
