/*
 * Data holder for one record of the V2 reimbursed and unreimbursed lists: fixed fields, three
 * numbered name and value pairs, and a PARAM_LIST of column entries.
 */
package com.pelnevel.android.lyyd.reimburse.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class ReimbursedV2 implements IEntity{

    public String PROJECT_ID;
    public String COLUMN_VALUE3;
    public String COLUMN_NAME3;
    public String COLUMN_VALUE2;
    public String COLUMN_NAME2;
    public String PROOF_NUMBER;
    public String PROOF_ID;
    public String COLUMN_VALUE1;
    public String REIMBURSEMENT_MONEY;
    public String TEACHER_ID;
    public String REIMBURSEMENT_STATE;
    public String REIMBURSEMENT_DATE;
    public String COLUMN_NAME1;
    public List<PARAMLISTBean> PARAM_LIST;

    /**
     * A separate type from the like-named classes in DetailV2 and ReimbursementV2, and not
     * Parcelable.
     */
    public static class PARAMLISTBean implements IEntity{

        public String COLUMN_VALUE;
        public String COLUMN_NAME;
        public String COLUMN_NO;
    }

}
