package com.sollavel.parents.bean;

import java.util.ArrayList;

public class ProblemBean  {
    public int jobID;               //作业 ID
    public int problemID;           //题目 ID
    public int problemType;         //题目类型
    public String problemText;   //题目内容
    public long tiomeForAnswer;     //答题时间
    /**
     * Both lists start empty rather than null, so a new instance can be iterated without a null
     * check.
     */
    public ArrayList<Option> options = new ArrayList<Option>();     //选项
    public ArrayList<Option> answer = new ArrayList<Option>();      //答案

    public static class Option {
        /**
         * Held as a String, not a boolean, so compare its text.
         */
        public String optionAnswer;    //该选项是否作为答案
        public String optionText;       //该选项的内容
        public String optionID;         //选项的ID，相当于A，B，C等
        public String filePath;        //嵌入在题目选项的图片路径
    }
}
