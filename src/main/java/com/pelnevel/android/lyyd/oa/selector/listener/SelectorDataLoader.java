/*
 * Fetches selector data through one SelectorRequest and passes each response to a listener the
 * caller has registered: meeting options, document-number parts, departments and search results.
 * Callers chain the setters to register listeners, then call a load method. Each load builds a
 * fresh handler that forwards onStart and the three onSuccess forms to the matching listener
 * field. The listener fields are the only shared state, and they are read when a callback fires,
 * not when the request is sent. Replacing or clearing one while a request is in flight therefore
 * redirects or drops that result.
 */
package com.pelnevel.android.lyyd.oa.selector.listener;

import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumCategory;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumSerialNo;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumWord;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumYear;
import com.pelnevel.android.lyyd.oa.selector.entity.MeetingSelector;
import com.pelnevel.android.lyyd.oa.selector.entity.SearchSelect;
import com.pelnevel.android.lyyd.oa.selector.request.SelectorRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

import java.util.ArrayList;

public class SelectorDataLoader {
    
    /**
     * Each listener field below serves exactly one load method, except subDepartmentListener. Any
     * of them may be null, and then that load's results are discarded without error.
     */
    private ListResponseHandler<DocNumYear> docNumYearListener;
    private ObjectResponseHandler<DocNumCategory> docNumCategoryListener;
    private ObjectResponseHandler<DocNumSerialNo> docNumSerialNoListener;
    private ObjectResponseHandler<DocNumWord> docNumWordListener;
    private ListResponseHandler<MeetingSelector> meetingSelectorListener;


    private ListResponseHandler<Department.DepartmentListBean> departmentListListener;
    /**
     * Shared by loadSubDepartments, loadSubRoles and loadSubUserGroups. It is set through
     * withCallback rather than a set-named method.
     */
    private ObjectResponseHandler<SubDepartment> subDepartmentListener;
    private ObjectResponseHandler<Department> departmentListener;
    private ListResponseHandler<SearchSelect> searchSelectListener;
    
    /**
     * One request object per loader, used by every load method.
     */
    private SelectorRequest api = new SelectorRequest();

    /**
     * Like the other setters, it stores the listener and returns this, so registrations can be
     * chained before a load.
     */
    public SelectorDataLoader setMeetingSelectorListener(ListResponseHandler<MeetingSelector> listener){
        this.meetingSelectorListener = listener;
        return this;
    }
    /**
     * Clears all nine listener fields, including subDepartmentListener through withCallback.
     * Requests already sent still complete, but their handlers then find null fields and pass
     * nothing on.
     */
    public void resetListeners(){
        setDocNumYearListener(null);
        setDocNumCategoryListener(null);
        setDocNumSerialNoListener(null);
        setDocNumWordListener(null);

        setDepartmentListener(null);
        setDepartmentListListener(null);
        setSearchSelectListener(null);
        withCallback(null);
        setMeetingSelectorListener(null);
    }

    /**
     * Years use a list handler, so results arrive as an ArrayList rather than a wrapper object.
     */
    public SelectorDataLoader setDocNumYearListener(ListResponseHandler<DocNumYear> listener){
        this.docNumYearListener = listener;
        return this;
    }

    /**
     * Categories use an object handler, so the listener gets one DocNumCategory whose content
     * holds the entries.
     */
    public SelectorDataLoader setDocNumCategoryListener(ObjectResponseHandler<DocNumCategory> listener){
        this.docNumCategoryListener = listener;
        return this;
    }


    public SelectorDataLoader setDocNumSerialNoListener(ObjectResponseHandler<DocNumSerialNo> listener){
        this.docNumSerialNoListener = listener;
        return this;
    }

    public SelectorDataLoader setDocNumWordListener(ObjectResponseHandler<DocNumWord> listener){
        this.docNumWordListener = listener;
        return this;
    }


    /**
     * Receives the flat list of entries from loadDepartmentList. Whole Department objects go to
     * departmentListener instead.
     */
    public SelectorDataLoader setDepartmentListListener(ListResponseHandler<Department.DepartmentListBean> listener){
        departmentListListener = listener;
        return this;
    }

    /**
     * Sets the shared sub-department listener. A later call replaces it for every pending response
     * of the three sub-department loads.
     */
    public SelectorDataLoader withCallback(ObjectResponseHandler<SubDepartment> listener){
        this.subDepartmentListener = listener;
        return this;
    }

    /**
     * Receives the single Department object from loadDepartments.
     */
    public SelectorDataLoader setDepartmentListener(ObjectResponseHandler<Department> listener){
        this.departmentListener = listener;
        return this;
    }

    /**
     * Receives the SearchSelect groups from loadSearchSelects.
     */
    public SelectorDataLoader setSearchSelectListener(ListResponseHandler<SearchSelect> listener){
        searchSelectListener = listener;
        return this;
    }



    public void loadMeetingSelectors(){
        // Each call creates a new anonymous handler that holds no listener of its own. Only
        // onStart and the three onSuccess forms are overridden. Any other callback the base
        // handler offers keeps its default behaviour and never reaches meetingSelectorListener.
        api.loadMeetingSelector(new ListResponseHandler<MeetingSelector>(MeetingSelector.class) {
            @Override
            public void onSuccess(String message, String code, String msg, ArrayList<MeetingSelector> data, Object handle) {
                if(meetingSelectorListener != null){
                    meetingSelectorListener.onSuccess(message, code, msg, data, handle);
                }
            }

            @Override
            public void onSuccess(String message, String code, String msg, Object handle) {
                if(meetingSelectorListener != null){
                    meetingSelectorListener.onSuccess(message, code, msg, handle);
                }
            }

            @Override
            public void onSuccess(Object handle) {
                if(meetingSelectorListener != null){
                    meetingSelectorListener.onSuccess(handle);
                }
            }

            @Override
            public void onStart(Object handle) {
                // The base onStart runs first, so any setup it does happens before the listener
                // hears that the request started.
                super.onStart(handle);
                if(meetingSelectorListener != null){
                    meetingSelectorListener.onStart(handle);
                }
            }
        });
    }

    public void loadDocNumCategories(){
        // The category response is parsed into a single DocNumCategory, not a list, matching the
        // object-typed docNumCategoryListener.
        api.getDocNumCategory(new ObjectResponseHandler<DocNumCategory>(DocNumCategory.class) {
            @Override
            public void onSuccess(String message, String code, String msg, DocNumCategory data, Object handle) {
                if(docNumCategoryListener != null){
                    docNumCategoryListener.onSuccess(message, code, msg, data, handle);
                }
            }

            @Override
            public void onSuccess(String message, String code, String msg, Object handle) {
                if(docNumCategoryListener != null){
                    docNumCategoryListener.onSuccess(message, code, msg, handle);
                }
            }

            @Override
            public void onSuccess(Object handle) {
                if(docNumCategoryListener != null){
                    docNumCategoryListener.onSuccess(handle);
                }
            }

            @Override
            public void onStart(Object handle) {
                // Keeps the same order as the other loads: base onStart first, then the listener.
                super.onStart(handle);
                if(docNumCategoryListener != null){
                    docNumCategoryListener.onStart(handle);
                }
            }
        });
    }

    public void loadDocNumYears(){
        // Takes no argument. The response is parsed as a list of DocNumYear.
        api.getYear(new ListResponseHandler<DocNumYear>(DocNumYear.class) {
            @Override
            public void onSuccess(String message, String code, String msg, ArrayList<DocNumYear> data, Object handle) {
                if(docNumYearListener != null){
                    docNumYearListener.onSuccess(message, code, msg, data, handle);
                }
            }

            @Override
            public void onSuccess(String message, String code, String msg, Object handle) {
                if(docNumYearListener != null){
                    docNumYearListener.onSuccess(message, code, msg, handle);
                }
            }

            @Override
            public void onSuccess(Object handle) {
                if(docNumYearListener != null){
                    docNumYearListener.onSuccess(handle);
                }
            }

            @Override
            public void onStart(Object handle) {
                super.onStart(handle);
                if(docNumYearListener != null){
                    docNumYearListener.onStart(handle);
                }
            }
        });
    }

    /**
     * sysm is handed to getDocNumWord unchanged. Neither an empty nor a null value is checked
     * here.
     */
    public void loadDocNumWords(String sysm){
        api.getDocNumWord(sysm, new ObjectResponseHandler<DocNumWord>(DocNumWord.class) {
            @Override
            public void onSuccess(String message, String code, String msg, DocNumWord data, Object handle) {
                if(docNumWordListener != null){
                    docNumWordListener.onSuccess(message, code, msg, data, handle);
                }
            }

            @Override
            public void onSuccess(String message, String code, String msg, Object handle) {
                if(docNumWordListener != null){
                    docNumWordListener.onSuccess(message, code, msg, handle);
                }
            }

            @Override
            public void onSuccess(Object handle) {
                if(docNumWordListener != null){
                    docNumWordListener.onSuccess(handle);
                }
            }

            @Override
            public void onStart(Object handle) {
                super.onStart(handle);
                if(docNumWordListener != null){
                    docNumWordListener.onStart(handle);
                }
            }
        });
    }

    /**
     * Takes the same sysm argument as loadDocNumWords but calls getDocNumSerialNo. Results go only
     * to docNumSerialNoListener.
     */
    public void loadDocNumSerialNos(String sysm){
        api.getDocNumSerialNo(sysm, new ObjectResponseHandler<DocNumSerialNo>(DocNumSerialNo.class) {
            @Override
            public void onSuccess(String message, String code, String msg, DocNumSerialNo data, Object handle) {
                if(docNumSerialNoListener != null){
                    docNumSerialNoListener.onSuccess(message, code, msg, data, handle);
                }
            }

            @Override
            public void onSuccess(String message, String code, String msg, Object handle) {
                if(docNumSerialNoListener != null){
                    docNumSerialNoListener.onSuccess(message, code, msg, handle);
                }
            }

            @Override
            public void onSuccess(Object handle) {
                if(docNumSerialNoListener != null){
                    docNumSerialNoListener.onSuccess(handle);
                }
            }

            @Override
            public void onStart(Object handle) {
                // The base onStart runs before the listener's, as in every load here.
                super.onStart(handle);
                if(docNumSerialNoListener != null){
                    docNumSerialNoListener.onStart(handle);
                }
            }
        });
    }

    /**
     * str goes to searchDepartment, and matches arrive as a flat list of DepartmentListBean, not
     * wrapped in a Department with a title.
     */
    public void loadDepartmentList(String str){
        api.searchDepartment(str, new ListResponseHandler<Department.DepartmentListBean>(Department.DepartmentListBean.class) {
            @Override
            public void onSuccess(String message, String code, String msg, ArrayList<Department.DepartmentListBean> data, Object handle) {
                if(departmentListListener != null){
                    departmentListListener.onSuccess(message, code, msg, data, handle);
                }
            }

            @Override
            public void onSuccess(String message, String code, String msg, Object handle) {
                if(departmentListListener != null){
                    departmentListListener.onSuccess(message, code, msg, handle);
                }
            }

            @Override
            public void onSuccess(Object handle) {
                if(departmentListListener != null){
                    departmentListListener.onSuccess(handle);
                }
            }

            @Override
            public void onStart(Object handle) {
                super.onStart(handle);
                if(departmentListListener != null){
                    departmentListListener.onStart(handle);
                }
            }
        });
    }
    /**
     * info goes to searchSelect. Each result is one SearchSelect grouping users under a
     * department.
     */
    public void loadSearchSelects(String info){
        api.searchSelect(info, new ListResponseHandler<SearchSelect>(SearchSelect.class) {
            @Override
            public void onSuccess(String message, String code, String msg, ArrayList<SearchSelect> data, Object handle) {
                if(searchSelectListener != null){
                    searchSelectListener.onSuccess(message, code, msg, data, handle);
                }
            }

            @Override
            public void onSuccess(String message, String code, String msg, Object handle) {
                if(searchSelectListener != null){
                    searchSelectListener.onSuccess(message, code, msg, handle);
                }
            }

            @Override
            public void onSuccess(Object handle) {
                if(searchSelectListener != null){
                    searchSelectListener.onSuccess(handle);
                }
            }

            @Override
            public void onStart(Object handle) {
                super.onStart(handle);
                if(searchSelectListener != null){
                    searchSelectListener.onStart(handle);
                }
            }
        });
    }
    /**
     * This method, loadSubRoles and loadSubUserGroups all report to the same
     * subDepartmentListener. When more than one is in flight, the listener cannot tell which
     * request a response belongs to except through the handle argument.
     */
    public void loadSubDepartments(String str){
        // str goes to getSubDeptList, and the reply is parsed as a single SubDepartment.
        api.getSubDeptList(str, new ObjectResponseHandler<SubDepartment>(SubDepartment.class) {
            @Override
            public void onSuccess(String message, String code, String msg, SubDepartment data, Object handle) {
                // Whichever listener withCallback last set receives this result, even if it was
                // replaced after the request began.
                if(subDepartmentListener != null){
                    subDepartmentListener.onSuccess(message, code, msg, data, handle);
                }
            }

            @Override
            public void onSuccess(String message, String code, String msg, Object handle) {
                if(subDepartmentListener != null){
                    subDepartmentListener.onSuccess(message, code, msg, handle);
                }
            }

            @Override
            public void onSuccess(Object handle) {
                if(subDepartmentListener != null){
                    subDepartmentListener.onSuccess(handle);
                }
            }

            @Override
            public void onStart(Object handle) {
                super.onStart(handle);
                if(subDepartmentListener != null){
                    subDepartmentListener.onStart(handle);
                }
            }
        });
    }

    /**
     * mark goes to getDepartment, and the reply is one Department object holding a title and its
     * departmentList.
     */
    public void loadDepartments(String mark){
        api.getDepartment(mark, new ObjectResponseHandler<Department>(Department.class) {
            @Override
            public void onSuccess(String message, String code, String msg, Department data, Object handle) {
                if(departmentListener != null){
                    departmentListener.onSuccess(message, code, msg, data, handle);
                }
            }

            @Override
            public void onSuccess(String message, String code, String msg, Object handle) {
                if(departmentListener != null){
                    departmentListener.onSuccess(message, code, msg, handle);
                }
            }

            @Override
            public void onSuccess(Object handle) {
                if(departmentListener != null){
                    departmentListener.onSuccess(handle);
                }
            }

            @Override
            public void onStart(Object handle) {
                super.onStart(handle);
                if(departmentListener != null){
                    departmentListener.onStart(handle);
                }
            }
        });
    }

    /**
     * roleId goes to getSubRoleList. The role lookup replies in the SubDepartment shape and is
     * parsed as one.
     */
    public void loadSubRoles(String roleId){
        api.getSubRoleList(roleId, new ObjectResponseHandler<SubDepartment>(SubDepartment.class) {
            @Override
            public void onSuccess(String message, String code, String msg, SubDepartment data, Object handle) {
                if(subDepartmentListener != null){
                    subDepartmentListener.onSuccess(message, code, msg, data, handle);
                }
            }

            @Override
            public void onSuccess(String message, String code, String msg, Object handle) {
                if(subDepartmentListener != null){
                    subDepartmentListener.onSuccess(message, code, msg, handle);
                }
            }

            @Override
            public void onSuccess(Object handle) {
                if(subDepartmentListener != null){
                    subDepartmentListener.onSuccess(handle);
                }
            }

            @Override
            public void onStart(Object handle) {
                // The base onStart runs first, then the shared sub-department listener is told
                // this request started.
                super.onStart(handle);
                if(subDepartmentListener != null){
                    subDepartmentListener.onStart(handle);
                }
            }
        });
    }

    /**
     * Uses getSubUserGroupList with groupId and shares subDepartmentListener with the other
     * sub-department loads.
     */
    public void loadSubUserGroups(String groupId){
        // groupId goes to getSubUserGroupList, and its reply is parsed into the same SubDepartment
        // type as the other two sub-department loads.
        api.getSubUserGroupList(groupId, new ObjectResponseHandler<SubDepartment>(SubDepartment.class) {
            @Override
            public void onSuccess(String message, String code, String msg, SubDepartment data, Object handle) {
                if(subDepartmentListener != null){
                    subDepartmentListener.onSuccess(message, code, msg, data, handle);
                }
            }

            @Override
            public void onSuccess(String message, String code, String msg, Object handle) {
                if(subDepartmentListener != null){
                    subDepartmentListener.onSuccess(message, code, msg, handle);
                }
            }

            @Override
            public void onSuccess(Object handle) {
                if(subDepartmentListener != null){
                    subDepartmentListener.onSuccess(handle);
                }
            }

            @Override
            public void onStart(Object handle) {
                // The base onStart runs before the listener's, as in every load in this class.
                super.onStart(handle);
                if(subDepartmentListener != null){
                    subDepartmentListener.onStart(handle);
                }
            }
        });
    }

}
