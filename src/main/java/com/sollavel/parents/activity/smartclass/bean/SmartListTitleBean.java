/*
 * Holds a classroom date with four question counters (total, correct, wrong and unanswered), all
 * as strings. It has no behaviour beyond its getters and setters.
 */
package com.sollavel.parents.activity.smartclass.bean;

public class SmartListTitleBean {

    /*
     classroomDate6. questTotalCount 回答的题目总数
     7. questCorrectCount回答正确数
     8. questErrorCount 回答错误数
     9. questUnansweredCount 未回答的数
    */
private String classroomDate;
/**
 * The counters are independent. Setting correct to "7", wrong to "2" and unanswered to "1" does
 * not fill in a total of "10", so the caller must set all four.
 */
private String questTotalCount;
private String questCorrectCount;
private String questErrorCount;
private String questUnansweredCount;


    /**
     * Returns the date as given, without parsing or format checks.
     */
    public String getClassroomDate() {
        return classroomDate;
    }

    public void setClassroomDate(String classroomDate) {
        this.classroomDate = classroomDate;
    }

    public String getQuestTotalCount() {
        return questTotalCount;
    }

    public void setQuestTotalCount(String questTotalCount) {
        this.questTotalCount = questTotalCount;
    }

    public String getQuestCorrectCount() {
        return questCorrectCount;
    }

    public void setQuestCorrectCount(String questCorrectCount) {
        this.questCorrectCount = questCorrectCount;
    }

    public String getQuestErrorCount() {
        return questErrorCount;
    }

    public void setQuestErrorCount(String questErrorCount) {
        this.questErrorCount = questErrorCount;
    }

    public String getQuestUnansweredCount() {
        return questUnansweredCount;
    }

    public void setQuestUnansweredCount(String questUnansweredCount) {
        this.questUnansweredCount = questUnansweredCount;
    }
}
