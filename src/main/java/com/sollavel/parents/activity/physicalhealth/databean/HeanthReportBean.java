/*
 * Payload of the examination report reply, holding one examination's date, picture reference,
 * student id and name, and its list of ReportItemBean rows; every value is stored and returned
 * exactly as given, with no parsing or checks.
 */
package com.sollavel.parents.activity.physicalhealth.databean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HeanthReportBean extends BaseBean implements Serializable {
    /**
     * examinationDate : 2019-03-13
     * examinationItemList : [{"itemName":"情绪","itemResults":"良好","itemValue":"76","itemValue1":"28","result":"良好","unit":"","unitColor":""},{"itemName":"心肺功能","itemResults":"134次/分","itemValue":"134","itemValue1":"28","result":"良好","unit":"次/分","unitColor":"red"},{"itemName":"血红蛋白","itemResults":"26.87g/L","itemValue":"26.87","itemValue1":"135~165g/L","result":"贫血","unit":"g/L","unitColor":"red"}]
     * examinationPic :
     */

    private String examinationDate;
    /**
     * Raw text from the reply, like the date; the sample in the comment above shows it can be
     * empty, so anything that displays it has to handle a blank value.
     */
    private String examinationPic;
    /**
     * Identifies the student the report belongs to, kept as a String like the studentId the
     * monitor fragment sends in its request.
     */
    private String studentId;
    private String studentName;
    private List<ReportItemBean> examinationItemList;

    public String getExaminationDate() {
        return examinationDate;
    }

    public void setExaminationDate(String examinationDate) {
        this.examinationDate = examinationDate;
    }

    public String getExaminationPic() {
        return examinationPic;
    }

    public void setExaminationPic(String examinationPic) {
        this.examinationPic = examinationPic;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public List<ReportItemBean> getExaminationItemList() {
        return examinationItemList;
    }

    public void setExaminationItemList(List<ReportItemBean> examinationItemList) {
        this.examinationItemList = examinationItemList;
    }
}
