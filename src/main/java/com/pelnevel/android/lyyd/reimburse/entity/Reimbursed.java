/*
 * Data holder for one record in the reimbursed and unreimbursed lists. It shares its field names
 * with Reimbursement but keeps TEACHERID and DEPT_NUMBER as strings rather than ints, and it is
 * not Parcelable.
 */
package com.pelnevel.android.lyyd.reimburse.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class Reimbursed implements IEntity{

    public String SUB_NUMBER;
    public String BUSINESS_TYPE;
    public String REIMBURSE_AMOUNT;
    public String TEACHERID;
    public String PROJECT_NUMBER;
    public String BUSINESS_NUMBER;
    public long REIMBURSE_DATE;
    public String REIMBURSE_PEOPLE;
    public String STATUS;
    public String USABLE_AMOUNT;
    public String DEPT_NUMBER;
    public int AMOUNT;
    public String DESC;
    public String FIZZEZ_AMOUNT;
    public String REIMBURSE_TYPE;
    public String PROJECT_NAME;

}
