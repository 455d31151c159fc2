/*
 * Plain data holder for one homework entry; every field is a public String, counts and scores
 * included, so callers must parse any numbers themselves.
 */
package com.sollavel.parents.activity.homework;

public class HomeWorkBean {
    public String id;
    public String name;
    /**
     * issue_time:发布时间
     * teacher_name:老师名称  subject:学科  score:作业满分  grade:年级  problems_count:题量
     */
    public String label;
    public String issue_time;
    public String is_submit;
    public String subject;
    public String problems_count;
    public String submit_count;
    public String grade;
    public String teacher_name;
    public String score;
}
