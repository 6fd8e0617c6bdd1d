/*
 * Runs student lookups (search by name, class list, the students of a class, one student's
 * details) through StudentApi and relays their events to registered handlers. Callers chain the
 * setters, then call a load method whose wrapper forwards each event to the same-named method of
 * the current handler, skipping it when the field is null. The static half keeps a short search
 * history as JSON via SearchCache. Every history change loads the whole list, edits it by each
 * record's xm, and writes it all back through saveHistory.
 */
package com.pelnevel.android.lyyd.score.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.score.entity.ClassAndId;
import com.pelnevel.android.lyyd.score.entity.HistoryRecord;
import com.pelnevel.android.lyyd.score.entity.StudentEntity;
import com.pelnevel.android.lyyd.score.entity.StudentMessage;
import com.pelnevel.android.lyyd.score.query.StudentApi;
import com.pelnevel.android.lyyd.score.search.SearchCache;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StudentPresenter {

    private StudentApi studentApi=new StudentApi();
    private ListResponseHandler<StudentEntity>studentCallback;
    private ListResponseHandler<StudentMessage>messageCallback;
    private ListResponseHandler<ClassAndId>classCallback;
    private ListResponseHandler<StudentEntity>studentDetailCallback;//班级学生列表

    public StudentPresenter setStudentDetailCallback(ListResponseHandler<StudentEntity> studentDetailCallback) {
        this.studentDetailCallback = studentDetailCallback;
        return this;
    }

    public StudentPresenter setClassCallback(ListResponseHandler<ClassAndId> classCallback) {
        this.classCallback = classCallback;
        return this;
    }

    public StudentPresenter setMessageCallback(ListResponseHandler<StudentMessage> messageCallback) {
        this.messageCallback = messageCallback;
        return this;
    }

    public StudentPresenter setStudentCallback(ListResponseHandler<StudentEntity> studentCallback) {
        this.studentCallback = studentCallback;
        return this;
    }

    /**
     * 查询学生
     * @param studentName 学生名字
     * @param params  查询参数
     */
    public void searchStudents(String studentName,String params){
        // Unlike the score presenter, the entity-less success overload here stays onSuccess rather
        // than becoming onFail.
        studentApi.searchStudent(studentName,params,new ListResponseHandler<StudentEntity>(StudentEntity.class) {
            @Override
            public void onStart(Object content) {
                super.onStart(content);
                if (studentCallback!=null)studentCallback.onStart(content);
            }

            @Override
            public void onSuccess(Object content) {
                if (studentCallback!=null) studentCallback.onSuccess(content);
            }

            @Override
            public void onSuccess(String code, String msg, String totals, ArrayList<StudentEntity> list, Object content) {
                if (studentCallback!=null)studentCallback.onSuccess(code,msg,totals,list,content);
            }

            @Override
            public void onSuccess(String code, String msg, String totals, Object content) {
                if (studentCallback!=null)studentCallback.onSuccess(code,msg,totals,content);
            }
        });

    }

    public void loadClasses(String params){
        studentApi.loadClazz(params,new ListResponseHandler<ClassAndId>(ClassAndId.class) {
            @Override
            public void onStart(Object content) {
                super.onStart(content);
                if (classCallback!=null)classCallback.onStart(content);
            }

            @Override
            public void onSuccess(String code, String msg, String totals, ArrayList<ClassAndId> list, Object content) {
                if (classCallback!=null)classCallback.onSuccess(code,msg,totals,list,content);
            }

            @Override
            public void onSuccess(String code, String msg, String totals, Object content) {
                if (classCallback!=null)classCallback.onSuccess(code,msg,totals,content);
            }

            @Override
            public void onSuccess(Object content) {
                if (classCallback!=null)classCallback.onSuccess(content);
            }
        });
    }



    public void loadStudentList(String bjid){
        // Results go to studentDetailCallback, not studentCallback, so search results and class
        // listings reach different handlers.
        studentApi.loadStudents(bjid, new ListResponseHandler<StudentEntity>(StudentEntity.class) {
            @Override
            public void onStart(Object content) {
                super.onStart(content);
                if (studentDetailCallback!=null)studentDetailCallback.onStart(content);
            }

            @Override
            public void onSuccess(String code, String msg, String totals, ArrayList<StudentEntity> list, Object content) {
                if (studentDetailCallback!=null)studentDetailCallback.onSuccess(code,msg,totals,list,content);
            }

            @Override
            public void onSuccess(String code, String msg, String totals, Object content) {
                if (studentDetailCallback!=null)studentDetailCallback.onSuccess(code,msg,totals,content);
            }

            @Override
            public void onSuccess(Object content) {
                if (studentDetailCallback!=null)studentDetailCallback.onSuccess(content);
            }
        });
    }


    public void loadStudentMessage(String xh){
        // xh selects one student, yet the response is still parsed as a list of StudentMessage.
        studentApi.loadStudentMsg(xh, new ListResponseHandler<StudentMessage>(StudentMessage.class) {
            @Override
            public void onStart(Object content) {
                super.onStart(content);
                if (messageCallback!=null)messageCallback.onStart(content);
            }

            @Override
            public void onSuccess(String code, String msg, String totals, ArrayList<StudentMessage> list, Object content) {
                if (messageCallback!=null)messageCallback.onSuccess(code,msg,totals,list,content);
            }

            @Override
            public void onSuccess(String code, String msg, String totals, Object content) {
                if (messageCallback!=null)messageCallback.onSuccess(code,msg,totals,content);
            }

            @Override
            public void onSuccess(Object content) {
                if (messageCallback!=null)messageCallback.onSuccess(content);
            }
        });
    }

    /**
     * 保存历史记录
     */
    public static void addHistory(HistoryRecord record){
        // Loads the stored list fresh on every call; nothing is held in memory, so the persisted
        // JSON is the only state.
        List<HistoryRecord> list = loadHistory();
        if (list != null){
            // Trims only when the list arrives with exactly four entries: the last, oldest entry
            // goes before the new one is inserted. Trimming comes before de-duplication, so
            // re-adding a name can leave three; e.g. [A,B,C,D] plus B gives [B,A,B,C], then
            // [B,A,C].
            if (list.size() == 4){
                //过多则除去
                list.remove(list.size() - 1);
            }
            // Newest entry first. The scan starts at index 1 to skip the record just inserted and
            // removes only the first older entry with the same xm. record.xm must be non-null or
            // equals throws.
            list.add(0,record);
            for (int i = 1; i < list.size(); i++) {
                if (record.xm.equals(list.get(i).xm)){
                    list.remove(i);
                    break;
                }
            }
        }else {
            list = new ArrayList<>();
            list.add(record);
        }
        // Both branches end here, overwriting the stored JSON with the whole edited list.
        saveHistory(list);
    }

    /**
     * 删除一条记录
     */
    public static void removeHistory(HistoryRecord record){
        // Matches on xm only and removes the first match; the record's other fields are ignored.
        List<HistoryRecord> list = loadHistory();
        if (list != null){
            for (int i = 0; i < list.size(); i++) {
                if (record.xm.equals(list.get(i).xm)){
                    list.remove(i);
                    break;
                }
            }
        }else {
            list = new ArrayList<>();
            list.add(record);
        }
        saveHistory(list);
    }

    /**
     * 清除历史
     */
    public static void clearHistory(){
        // Stores an empty JSON array rather than nothing, so a later loadHistory yields an empty
        // list, not null.
        List<HistoryRecord> list = new ArrayList<>();
        saveHistory(list);
    }
    /**
     * 保存到本地
     */
    public static void saveHistory(List<HistoryRecord>list){
        // Serialises the full list with Gson and replaces whatever SearchCache held; the callers
        // here always pass the complete list.
        String jsonStr = new Gson().toJson(list);
        SearchCache.saveHistoryJson(jsonStr);
    }

    /**
     * 从本地读取记录
     */
    public static List<HistoryRecord> loadHistory(){
        // The TypeToken subclass keeps the generic List<HistoryRecord> type so Gson builds
        // HistoryRecord objects instead of maps.
        Type historyType = new TypeToken<List<HistoryRecord>>(){}.getType();
        String json = SearchCache.loadHistoryJson();
        // Gson returns null for a null json string, which is the case addHistory and removeHistory
        // handle by starting a new list.
        return new Gson().fromJson(json,historyType);
    }


}
