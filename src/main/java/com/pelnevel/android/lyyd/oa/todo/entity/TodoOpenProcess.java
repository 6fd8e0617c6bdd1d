/*
 * Holds an opened process document as a flat set of String fields, plus two lists,
 * currentNodeConfig and nextNodeConfig, whose entries each describe one node's settings.
 * Current-node entries carry a list of buttons, and next-node entries carry a list of selectable
 * users. All nested classes are static, so each can be built without an outer instance.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

//流程详情实体类
public class TodoOpenProcess implements IEntity {

    /**
     * Every top-level field except the two lists is a String, including ones that look like flags,
     * times or numbers, such as isTop, endTime and versionNumber. Any parsing happens in the
     * caller, and an unset value is null.
     */
    public String appId;
    public String transFlag;
    public String sourceEntrustUserId;
    public String copyUser;
    public String processName;
    public String orUnid;
    public String currentNodeName;
    public String recipient;
    public String lastModified;
    public String topDocUnid;
    public String currentNodeId;
    public String mainDocUnid;
    public String systemId;
    public String importance;
    public String isProcessAdmin;
    public String folderId;
    public String loseEfficacyTime;
    public String byDep;
    public String addDeptId;
    public String addName;
    public String author_cn;
    /**
     * recipient, recipient_show and recipient_cn are three separate Strings, as are byDep with
     * byDep_show and columnId with columnId_show. Nothing here derives one from another, so each
     * must be filled on its own.
     */
    public String recipient_show;
    public String isTop;
    public String draftDep_cn;
    public String byDep_show;
    public String columnId;
    public String content;
    public String docCreated;
    public String docNumber;
    public String top;
    public String author;
    public String status;
    public String addName_cn;
    public String arcformNumber;
    public String businessNum;
    public String processId;
    public String processNumber;
    /**
     * sucessFlag and status are Strings, so checks against them compare text, not a boolean or
     * enum.
     */
    public String sucessFlag;
    public String subject;
    public String recipient_cn;
    public String byGroupUser_cn;
    public String byRoleName_cn;
    public String targetEntrustUserId;
    public String columnId_show;
    public String endUser;
    public String endTime;
    public String endBusinessId;
    public String noticeTime;
    public String draftDep;
    public String drafter;
    public String allReaders;
    public String lockStatus;
    public String mainNodeId;
    public String totalTime;
    public String versionNumber;
    /**
     * Null until set, so callers must check it for null before iterating; an empty list simply
     * yields no node entries.
     */
    public List<CurrentNodeConfigBean> currentNodeConfig;
    /**
     * Each entry is a NextNodeConfigBean. It shares many field names with CurrentNodeConfigBean
     * but is a separate type with no common base, so the two cannot be handled as one.
     */
    public List<NextNodeConfigBean> nextNodeConfig;

    /**
     * Almost every setting is a String. For example, ownerMinUserNum and ownerMaxUserNum are text,
     * so using them as limits needs parsing first; as text, "10" sorts before "9".
     */
    public static class NextNodeConfigBean implements IEntity {

        public String agreeButtonFlag;
        public String approvalAutoFlag;
        public String approvalFormNumber;
        public String approvalFormOwner;
        public String approvalFormOwner_show;
        public String approvalMsg;
        public String canDoHandSign;
        public String canHongTou;
        public String canNotCopyScreen;
        public String canNotCopyWord;
        public String canNotEditWord;
        public String canNotWordTrace;
        public String canOpenLocalWord;
        public String canPrintWordDoc;
        public String canSaveCopyDoc;
        public String canSaveToLocal;
        public String canSendSmsFlag;
        public String canSignFlag;
        public String copyToOwner;
        public String copyToOwner_show;
        public String costControlPoint;
        public String costJobType;
        public String costStdManHour;
        public String costStdWageRate;
        public String cusApprovalFormNum;
        public String defaultRemark;
        public String exceedTime;
        public String extNodeType;
        public String fieldConfig;
        public String firstTriggerTime;
        public String formNumber;
        public String formNumberForMobile;
        public String gatewayType;
        public String gatewayType_defaultChecked;
        public String gatewayType_disabled;
        public String isSequential;
        public String loopType;
        public String mainFormAllReadOnly;
        public String mainFormReadOnly;
        public String mobileJson;
        public String noCopyToFlag;
        public String noCopyToSelectFlag;
        public String noMoreReassFlag;
        public String noReassFlag;
        public String noReassSelUserFlag;
        public String noUserAutoFlag;
        public String nodeId;
        public String nodeName;
        public String nodeName_Router;
        public String nodeProperty;
        public String nodeType;
        public String orUnid;
        public String orgClass;
        public String ownerLimitTimeFlag;
        public String ownerMaxUserNum;
        public String ownerMinUserNum;
        public String ownerSelectFlag;
        public String ownerSelectInfo;
        public String ownerSelectType;
        public String ownerUserSize;
        public String pPIControlPoint;
        public String pPI_Good;
        public String pPI_Optimal;
        public String potentialOwner;
        public String potentialOwner_show;
        public String processId;
        public String qualityControlPoint;
        public String reassignmentOwner;
        public String reassignmentOwner_show;
        public String remarkAcl;
        public String remarkAcl_show;
        public String remarkBlankFlag;
        public String remarkInfo;
        public String remarkNullFlag;
        public String remarkType;
        public String remarkType_show;
        public String repeatTime;
        public String riskControlPoint;
        public String ruleNum;
        public String satisfaction;
        public String selectUserDefaultSelected;
        public String selectUserIdList;
        /**
         * Structured user id and name pairs sit beside the String fields selectUserIdList and
         * selectUserNameList, and nothing here keeps the list and the two Strings in step.
         */
        public List<SelectUserMapListBean> selectUserMapList;
        public String selectUserNameList;
        public String selfAutoFlag;
        public String sendSmsDefaultChecked;
        public String subFormCollapsed;
        public String subFormCollapsedTitle;
        public String subFormNumberDelete;
        public String subFormNumberLoad;
        public String undefined;
        public String usePostOwner;

        /**
         * One selectable user as an id and name pair, both Strings.
         */
        public static class SelectUserMapListBean implements IEntity {

            public String userId;
            public String userName;
        }
    }

    /**
     * Unlike NextNodeConfigBean, this type has actionId and button fields and lacks options such
     * as canSignFlag and gatewayType.
     */
    public static class CurrentNodeConfigBean implements IEntity {

        public String actionId;
        public String approvalAutoFlag;
        public String approvalFormNumber;
        public String approvalFormOwner;
        public String approvalFormOwner_show;
        public String approvalMsg;
        /**
         * buttonIdList is a plain String beside the structured buttonMapList. The two are set
         * independently, so an id in one need not appear in the other.
         */
        public String buttonIdList;
        public List<ButtonMapListBean> buttonMapList;
        public String copyToOwner;
        public String copyToOwner_show;
        public String cusApprovalFormNum;
        public String defaultRemark;
        public String exceedTime;
        public String extNodeType;
        public String fieldConfig;
        public String firstTriggerTime;
        public String formNumber;
        public String formNumberForMobile;
        public String isSequential;
        public String loopType;
        public String noCopyToFlag;
        public String noCopyToSelectFlag;
        public String noReassFlag;
        public String noUserAutoFlag;
        public String nodeId;
        public String nodeName;
        public String nodeType;
        public String orUnid;
        public String ownerMaxUserNum;
        public String ownerMinUserNum;
        public String ownerSelectFlag;
        public String ownerSelectType;
        public String ownerUserSize;
        public String potentialOwner;
        public String potentialOwner_show;
        public String processId;
        public String remarkAcl;
        public String remarkAcl_show;
        public String remarkBlankFlag;
        public String remarkInfo;
        public String remarkNullFlag;
        public String remarkType;
        public String remarkType_show;
        public String repeatTime;
        public String selfAutoFlag;
        public String subFormCollapsed;
        public String subFormCollapsedTitle;
        public String subFormNumberDelete;
        public String subFormNumberLoad;
        public String undefined;
        public String usePostOwner;

        /**
         * One button entry, holding an action id and name pair and a button id and name pair.
         */
        public static class ButtonMapListBean implements IEntity {

            public String actionId;
            public String actionName;
            public String buttonId;
            public String buttonName;
            /**
             * clickable is the only primitive boolean in the file and defaults to false, so a
             * button stays unclickable until something sets it to true.
             */
            public boolean clickable;
        }
    }
}
