/*
 * One bound student: IDs and names for student, school and class, plus the card number, head
 * image, phone and relation code. All are strings read through getters.
 */
package com.sollavel.parents.bean;

/**
 * 个人中心绑定学生列表（/p/percenterbindlistcontroller/bindlist）中的一个学生
 */
public class SelectBindBean {
    private String studentId;
    private String studentName;
    private String schoolName;
    private String className;
    private String deviceNo;   //乐学卡ID
    private String headImg;    //头像
    private String phone;
    private String relation;   //1父亲，2母亲，3爷爷，4奶奶，5姥姥，6姥爷

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getClassName() {
        return className;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * May be null; UnbindStudentAdapter shows 无 when CommonUtil.isNull holds for it.
     */
    public String getPhone() {
        return phone;
    }

    public String getRelation() {
        return relation;
    }
}
