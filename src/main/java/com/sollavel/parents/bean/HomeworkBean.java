package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HomeworkBean extends BaseBean {


    /**
     * LISTWORK : [{"COMMENT_TIME":"","DW_STATUS":0,"TEA_NAME":"","DW_IMAGE":"68559920160403164826C374.png;","HW_ID":"7","ZYXF_TIME":"","CREATE_TIME":"2016-04-01 17:03:50","DW_ID":"5","COMMIT_TIME":"2016-04-03 16:48:57","HW_IMAGE":"","HW_CONTENT":"测试7","STATUS":1,"SUB_NAME":"信息技术","STUDENT_ID":"","DW_COMMENT":"","DW_CONTENT":"测试7","STAR_LEVEL":""}]
     * ERRMSG : search success
     * ERRCODE : 000
     */

    public String ERRCODE;
    public String ERRMSG;
    /**
     * Null until set. Each element carries both the assignment fields (HW_) and the student's
     * submission fields (DW_).
     */
    public List<LISTWORKBean> LISTWORK;

    @Override
    public String toString() {
        return "HomeworkBean{" +
                "ERRCODE='" + ERRCODE + '\'' +
                ", ERRMSG='" + ERRMSG + '\'' +
                ", LISTWORK=" + LISTWORK +
                '}';
    }

    /**
     * Only the item class is Serializable; the enclosing response is not.
     */
    public static class LISTWORKBean implements Serializable{
        /**
         * COMMENT_TIME :
         * DW_STATUS : 0
         * TEA_NAME :
         * DW_IMAGE : 68559920160403164826C374.png;
         * HW_ID : 7
         * ZYXF_TIME :
         * CREATE_TIME : 2016-04-01 17:03:50
         * DW_ID : 5
         * COMMIT_TIME : 2016-04-03 16:48:57
         * HW_IMAGE :
         * HW_CONTENT : 测试7
         * STATUS : 1
         * SUB_NAME : 信息技术
         * STUDENT_ID :
         * DW_COMMENT :
         * DW_CONTENT : 测试7
         * STAR_LEVEL :
         */

        /**
         * STATUS : 状态：1老师已发布 2学生完成 3老师点评
         * COMMENT_TIME : 评论的时间
         * DW_STATUS : 0为未交 1为已交 2为已评论
         * SUB_NAME : 信息技术
         * ZYXF_TIME : 2016-03-03
         * CREATE_TIME : 布置时间
         * COMMIT_TIME : 提交时间
         * HW_IMAGE : 图片地址
         * HW_CONTENT : 作业内容 有时为空
         * DW_CONTENT : 提交的内容 有时为空
         * DW_COMMENT : 老师的评语 有时为空
         * DW_ID : 9
         * DW_IMAGE : 提交的图片
         * HW_ID : 1（作业id）
         * STUDENT_ID : 学生id
         * STAR_LEVEL : 后续
         * TEA_NAME : 老师姓名
         */

        public String COMMENT_TIME;
        /**
         * DW_STATUS and STATUS are int, so they read 0 until set. For STATUS, 0 is outside the
         * listed 1 to 3.
         */
        public int DW_STATUS;
        public String TEA_NAME;
        /**
         * The sample value ends with ';', so split on ';' and skip empty parts to get the image
         * names.
         */
        public String DW_IMAGE;
        public String HW_ID;
        public String ZYXF_TIME;
        public String CREATE_TIME;
        public String DW_ID;
        public String COMMIT_TIME;
        public String HW_IMAGE;
        public String HW_CONTENT;
        public int STATUS;
        public String SUB_NAME;
        public String STUDENT_ID;
        public String DW_COMMENT;
        public String DW_CONTENT;
        public String STAR_LEVEL;

        @Override
        public String toString() {
            return "LISTWORKBean{" +
                    "COMMENT_TIME='" + COMMENT_TIME + '\'' +
                    ", DW_STATUS=" + DW_STATUS +
                    ", TEA_NAME='" + TEA_NAME + '\'' +
                    ", DW_IMAGE='" + DW_IMAGE + '\'' +
                    ", HW_ID='" + HW_ID + '\'' +
                    ", CREATE_TIME='" + CREATE_TIME + '\'' +
                    ", DW_ID='" + DW_ID + '\'' +
                    ", COMMIT_TIME='" + COMMIT_TIME + '\'' +
                    ", HW_IMAGE='" + HW_IMAGE + '\'' +
                    ", ZYXF_TIME='" + ZYXF_TIME + '\'' +
                    ", HW_CONTENT='" + HW_CONTENT + '\'' +
                    ", STATUS=" + STATUS +
                    ", SUB_NAME='" + SUB_NAME + '\'' +
                    ", STUDENT_ID='" + STUDENT_ID + '\'' +
                    ", DW_CONTENT='" + DW_CONTENT + '\'' +
                    ", DW_COMMENT='" + DW_COMMENT + '\'' +
                    ", STAR_LEVEL='" + STAR_LEVEL + '\'' +
                    '}';
        }
    }
}
