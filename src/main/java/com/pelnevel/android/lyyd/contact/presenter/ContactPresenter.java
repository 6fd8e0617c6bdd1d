/*
 * Turns view requests for the address book into ContactApi calls and routes each response to a
 * listener set beforehand. Callers chain the setters, then call a load method. Each load method
 * builds a fresh handler whose start, data, data-less and single-argument callbacks forward to one
 * listener field. That field is read when the callback fires, not when the request is sent. Three
 * of the calls share one String listener. clearListeners nulls most listeners so that later
 * responses are dropped.
 */
package com.pelnevel.android.lyyd.contact.presenter;

import com.pelnevel.android.lyyd.contact.api.ContactApi;
import com.pelnevel.android.lyyd.contact.entity.AddressBook;
import com.pelnevel.android.lyyd.contact.entity.AddressBookUserInfo;
import com.pelnevel.android.lyyd.contact.entity.ClassAddressBook;
import com.pelnevel.android.lyyd.contact.entity.InitData;
import com.pelnevel.android.lyyd.contact.entity.OpenRole;
import com.pelnevel.android.lyyd.contact.entity.SearchAddressBook;
import com.pelnevel.android.lyyd.contact.entity.YellowPage;
import com.pelnevel.android.lyyd.contact.entity.YellowType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;

import java.util.ArrayList;

public class ContactPresenter {
    /**
     * Each listener is null until its setter runs. With no listener set, responses still arrive
     * but each forwarding callback does nothing.
     */
    private SimpleCallback<InitData> initDataListener;
    private SimpleCallback<SearchAddressBook> searchListener;
    private SimpleDataCallback<AddressBook> addressBookListener;
    /**
     * Unlike the others this is a full ListResponseHandler, but it only receives calls forwarded
     * from the handler that loadClassAddressBook builds.
     */
    private ListResponseHandler<ClassAddressBook> classAddressBookListener;
    private SimpleDataCallback<AddressBookUserInfo> userInfoListener;
    /**
     * Shared by removeTopContact, hideRole and addTopContact, so with several of these in flight a
     * listener cannot tell which request answered.
     */
    private SimpleDataCallback<String> stringListener;
    private SimpleDataCallback<YellowPage> yellowPageListener;
    private SimpleDataCallback<YellowType> yellowTypeListener;
    private SimpleDataCallback<OpenRole> openRoleListener;



    /**
     * One ContactApi per presenter, reused for every request.
     */
    private ContactApi api=new ContactApi();
    /**
     * Setters return this so calls can be chained, for example
     * setSearchListener(a).setStringListener(b).loadInitData().
     */
    public ContactPresenter setAddressBookListener(SimpleDataCallback<AddressBook> addressBookListener){
        this.addressBookListener=addressBookListener;
        return this;
    }

    public ContactPresenter setYellowPageListener(SimpleDataCallback<YellowPage> yellowPageListener){
        this.yellowPageListener=yellowPageListener;
        return this;
    }

    public ContactPresenter setSearchListener(SimpleCallback<SearchAddressBook> searchListener){
        this.searchListener=searchListener;
        return this;
    }

    public ContactPresenter setInitDataListener(SimpleCallback<InitData> initDataListener) {
        this.initDataListener = initDataListener;
        return this;
    }

    public ContactPresenter setYellowTypeListener(SimpleDataCallback<YellowType> yellowTypeListener) {
        this.yellowTypeListener = yellowTypeListener;
        return this;
    }

    public ContactPresenter setUserInfoListener(SimpleDataCallback<AddressBookUserInfo> userInfoListener) {
        this.userInfoListener = userInfoListener;
        return this;
    }

    public ContactPresenter setStringListener(SimpleDataCallback<String> stringListener) {
        this.stringListener = stringListener;
        return this;
    }

    public ContactPresenter setOpenRoleListener(SimpleDataCallback<OpenRole> openRoleListener) {
        this.openRoleListener = openRoleListener;
        return this;
    }

    public ContactPresenter setClassAddressBookListener(ListResponseHandler<ClassAddressBook> classAddressBookListener) {
        this.classAddressBookListener = classAddressBookListener;
        return this;
    }

    /**
     * 清除监听（班级通讯录的监听不在内）
     */
    public void clearListeners(){
        // Works through the setters, so this nulls eight fields. Responses already on their way
        // then find a null listener and are dropped, except class address book results, which keep
        // flowing to their listener.
        setAddressBookListener(null);
        setUserInfoListener(null);
        setInitDataListener(null);
        setOpenRoleListener(null);
        setSearchListener(null);
        setStringListener(null);
        setYellowPageListener(null);
        setYellowTypeListener(null);
    }

    /**
     * 加载通讯录首页列表
     */
    public void loadInitData(){
        // The reply is parsed as a list of InitData. The four overrides below form the forwarding
        // pattern that every load method repeats.
        api.loadInitData(new ListResponseHandler<InitData>(InitData.class) {
            @Override
            public void onSuccess(String status, String msg, String content, ArrayList<InitData> data, Object extra) {
                if(initDataListener !=null){
                    initDataListener.onSuccess(status, msg, content, data, extra);
                }
            }

            @Override
            public void onSuccess(String status, String msg, String content, Object extra) {
                if(initDataListener!=null){
                    initDataListener.onSuccess(status, msg, content, extra);
                }
            }

            @Override
            public void onSuccess(Object error) {
                if(initDataListener!=null){
                    initDataListener.onSuccess(error);
                }
            }

            @Override
            public void onStart(Object extra) {
                // The base onStart runs before the listener is told; dropping this call would skip
                // the handler's own start step.
                super.onStart(extra);
                if(initDataListener!=null){
                    initDataListener.onStart(extra);
                }
            }
        });
    }
    /**
     * 加载用户数据
     */
    public void loadUserInfo(String code){
        // The code reaches ContactApi's gh header; the reply is parsed into one
        // AddressBookUserInfo object.
        api.loadUserInfo(code,new ObjectResponseHandler<AddressBookUserInfo>(AddressBookUserInfo.class) {
            @Override
            public void onSuccess(String status, String msg, String content, AddressBookUserInfo data, Object extra) {
                if(userInfoListener!=null){
                    userInfoListener.onSuccess(status,msg,content,data,extra);
                }
            }

            @Override
            public void onSuccess(String status, String msg, String content, Object extra) {
                if(userInfoListener!=null){
                    userInfoListener.onSuccess(status,msg,content,extra);
                }
            }

            @Override
            public void onSuccess(Object error) {
                if(userInfoListener!=null){
                    userInfoListener.onSuccess(error);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if(userInfoListener!=null){
                    userInfoListener.onStart(extra);
                }
            }
        });
    }
    /**
     * 搜索通讯录
     */
    public void searchAddressBook(String pageIndex,String searchStr){
        // Page size is fixed at eight and pageIndex becomes pageNum. For example,
        // searchAddressBook("2", "math") sends headers pageNum 2, pageSize 8 and keyword math.
        String pageSize="8";
        // Each page is parsed as a list of SearchAddressBook and goes to searchListener.
        api.searchAddressBook(pageIndex, pageSize, searchStr, new ListResponseHandler<SearchAddressBook>(SearchAddressBook.class) {
            @Override
            public void onSuccess(String status, String msg, String content, ArrayList<SearchAddressBook> data, Object extra) {
                if(searchListener!=null){
                    searchListener.onSuccess(status,msg,content,data,extra);
                }
            }

            @Override
            public void onSuccess(String status, String msg, String content, Object extra) {
                if(searchListener!=null){
                    searchListener.onSuccess(status,msg,content,extra);
                }
            }

            @Override
            public void onSuccess(Object error) {
                if(searchListener!=null){
                    searchListener.onSuccess(error);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if(searchListener!=null){
                    searchListener.onStart(extra);
                }
            }
        });
    }

    /**
     * 加载通讯录明细
     */
    public void loadAddressBook(String code){
        // The reply is parsed into one AddressBook object, not a list, and goes to
        // addressBookListener.
        api.loadAddressBook(code, new ObjectResponseHandler<AddressBook>(AddressBook.class) {
            @Override
            public void onSuccess(String status, String msg, String content, AddressBook data, Object extra) {
                if(addressBookListener!=null){
                    addressBookListener.onSuccess(status,msg,content,data,extra);
                }
            }

            @Override
            public void onSuccess(String status, String msg, String content, Object extra) {
                if(addressBookListener!=null){
                    addressBookListener.onSuccess(status,msg,content,extra);
                }
            }

            @Override
            public void onSuccess(Object error) {
                if(addressBookListener!=null){
                    addressBookListener.onSuccess(error);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if(addressBookListener!=null){
                    addressBookListener.onStart(extra);
                }
            }
        });
    }
    /**
     * 取消置顶
     */
    public void removeTopContact(String code){
        // The reply is parsed as a String and routed to stringListener, the same listener hideRole
        // and addTopContact use.
        api.removeTopContact(code,new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String status, String msg, String content, String data, Object extra) {
                if(stringListener!=null){
                    stringListener.onSuccess(status, msg, content, data, extra);
                }
            }

            @Override
            public void onSuccess(String status, String msg, String content, Object extra) {
                if(stringListener!=null){
                    stringListener.onSuccess(status, msg, content, extra);
                }
            }

            @Override
            public void onSuccess(Object error) {
                if(stringListener!=null){
                    stringListener.onSuccess(error);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if(stringListener!=null){
                    stringListener.onStart(extra);
                }
            }
        });
    }
    /**
     * 隐藏或关闭角色
     */
    public void hideRole(String user) {
        // Same String handling as removeTopContact; ContactApi sends user in the body under gh.
        api.hideRole(user, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String status, String msg, String content, String data, Object extra) {
                if(stringListener!=null){
                    stringListener.onSuccess(status, msg, content, data, extra);
                }
            }

            @Override
            public void onSuccess(String status, String msg, String content, Object extra) {
                if(stringListener!=null){
                    stringListener.onSuccess(status, msg, content, extra);
                }
            }

            @Override
            public void onSuccess(Object error) {
                if(stringListener!=null){
                    stringListener.onSuccess(error);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if(stringListener!=null){
                    stringListener.onStart(extra);
                }
            }
        });
    }
    /**
     * 打开角色列表
     */
    public void openRole(String user) {
        // Unlike hideRole, this reply is parsed into an OpenRole object and goes to its own
        // listener instead of stringListener.
        api.openRole(user, new ObjectResponseHandler<OpenRole>(OpenRole.class) {
            @Override
            public void onSuccess(String status, String msg, String content, OpenRole data, Object extra) {
                if(openRoleListener!=null){
                    openRoleListener.onSuccess(status, msg, content, data, extra);
                }
            }

            @Override
            public void onSuccess(String status, String msg, String content, Object extra) {
                if(openRoleListener!=null){
                    openRoleListener.onSuccess(status, msg, content, extra);
                }
            }

            @Override
            public void onSuccess(Object error) {
                if(openRoleListener!=null){
                    openRoleListener.onSuccess(error);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if(openRoleListener!=null){
                    openRoleListener.onStart(extra);
                }
            }
        });
    }

    /**
     * 置顶
     */
    public void addTopContact(String user, String SLOC) {
        // user is sent as scyhid and SLOC as the type value of the JSON body; the String reply
        // goes to the shared stringListener.
        api.addTopContact(user, SLOC, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String status, String msg, String content, String data, Object extra) {
                if(stringListener!=null){
                    stringListener.onSuccess(status, msg, content, data, extra);
                }
            }

            @Override
            public void onSuccess(String status, String msg, String content, Object extra) {
                if(stringListener!=null){
                    stringListener.onSuccess(status, msg, content, extra);
                }
            }

            @Override
            public void onSuccess(Object error) {
                if(stringListener!=null){
                    stringListener.onSuccess(error);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if(stringListener!=null){
                    stringListener.onStart(extra);
                }
            }
        });
    }

    /**
     * 加载班级通讯录
     */
    public void loadClassAddressBook(String bjid) {
        // The reply is parsed as a list of ClassAddressBook. Because clearListeners leaves
        // classAddressBookListener set, these results are still delivered after a clear.
        api.loadClassAddressBook(bjid, new ListResponseHandler<ClassAddressBook>(ClassAddressBook.class) {
            @Override
            public void onSuccess(String status, String msg, String content, ArrayList<ClassAddressBook> data, Object extra) {
                if(classAddressBookListener!=null){
                    classAddressBookListener.onSuccess(status, msg, content, data, extra);
                }
            }

            @Override
            public void onSuccess(String status, String msg, String content, Object extra) {
                if(classAddressBookListener!=null){
                    classAddressBookListener.onSuccess(status, msg, content, extra);
                }
            }

            @Override
            public void onSuccess(Object error) {
                if(classAddressBookListener!=null){
                    classAddressBookListener.onSuccess(error);
                }
            }

            @Override
            public void onStart(Object extra) {
                // The base start step runs before the listener's onStart, in the same order as
                // every other load method.
                super.onStart(extra);
                if(classAddressBookListener!=null){
                    classAddressBookListener.onStart(extra);
                }
            }
        });
    }
}
