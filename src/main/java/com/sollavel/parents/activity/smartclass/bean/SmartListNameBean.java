/*
 * Carries one classroom section's id together with its chapter title and section name. These are
 * the same three header fields SmartClassListDataBean holds, without the question list.
 */
package com.sollavel.parents.activity.smartclass.bean;

public class SmartListNameBean {

    /*
教室Id:classroomId
标题:chapterName
小节名:classroomName
*/
    private String classroomId;  //小节id
    /**
     * Both names are plain strings with no fallback, so an unset title reads as null.
     */
    private String chapterName;
    private String classroomName;

    public String getClassroomId() {
        return classroomId;
    }

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }
}
