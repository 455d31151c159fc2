/*
 * Describes the class currently streaming. It holds the teacher ID and name, grade, class,
 * subject, material, unit and chapter names, a living status, the RTMP stream address and a count.
 * Every field is a string readable only through its getter.
 */
package com.sollavel.parents.bean;

/**
 * 在线课堂：当前直播（livingStatus 为 ON 正在直播，OFF 暂未直播）
 */
public class LivingBean {

    private String teaId;
    private String teaName;
    private String grade;
    private String clazz;
    private String subjectName;
    private String materialName;
    private String unitName;
    private String chapterName;
    private String livingStatus;
    private String rtmpUrl;
    /**
     * Kept as a string, so callers must parse it before doing any arithmetic.
     */
    private String count;

    public String getTeaId() {
        return teaId;
    }

    public String getTeaName() {
        return teaName;
    }

    public String getGrade() {
        return grade;
    }

    public String getClazz() {
        return clazz;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getLivingStatus() {
        return livingStatus;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getCount() {
        return count;
    }
}
