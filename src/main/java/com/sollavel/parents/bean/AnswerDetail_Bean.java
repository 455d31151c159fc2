/*
 * Holds a status code, a message and a list of answer rows. Each row pairs a question's number,
 * text, image and answer string with the submitted content, a result code, two timer values and
 * student and class ids. Only the row class overrides toString, so logging the outer bean shows
 * just the default object form.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class AnswerDetail_Bean extends BaseBean {


   /**
    * ERRMSG : ok
    * LIST : [{"ANSWER_CONTENT":"","ANSWER_TIMER":0,
    * "TOPIC_ANSWER":"1,2,3","ANSWER_RESULT":1,"TOPIC_NO":"1"}]
    * ERRCODE : 0
    */

   public String ERRCODE;
   public String ERRMSG;
   public List<LISTBean> LIST;

   public static class LISTBean {
      /**
       * ANSWER_CONTENT :
       * ANSWER_TIMER : 0
       * TOPIC_ANSWER : 1,2,3
       * ANSWER_RESULT : 1
       * TOPIC_NO : 1
       */

      public String ANSWER_CONTENT;
      public int ANSWER_TIMER;
      public String SI_NAME;
      public String SI_ID;
      /**
       * Comma-separated in the sample, "1,2,3"; splitting on commas gives three parts.
       */
      public String TOPIC_ANSWER;
      public String TOPIC_IMG;
      /**
       * A String here, while AnswerList_Bean keeps the same key as an int and TOPIC_TIMER the
       * other way round, so the two row types do not share field types.
       */
      public String TOPIC_SAVE_TYPE;
      public String QUESTION_TEXT;
      public int ANSWER_RESULT;
      public String TOPIC_NO;
      public int TOPIC_TIMER;
      public String CR_ID;

      @Override
      public String toString() {
         // QUESTION_TEXT and TOPIC_SAVE_TYPE are left out of this output, so they never appear in
         // logs of this row.
         return "LISTBean{" +
                 "ANSWER_CONTENT='" + ANSWER_CONTENT + '\'' +
                 ", TOPIC_IMG='" + TOPIC_IMG + '\'' +
                 ", ANSWER_TIMER=" + ANSWER_TIMER +
                 ", SI_NAME='" + SI_NAME + '\'' +
                 ", SI_ID='" + SI_ID + '\'' +
                 ", TOPIC_ANSWER='" + TOPIC_ANSWER + '\'' +
                 ", ANSWER_RESULT=" + ANSWER_RESULT +
                 ", TOPIC_NO='" + TOPIC_NO + '\'' +
                 ", TOPIC_TIMER=" + TOPIC_TIMER +
                 ", CR_ID='" + CR_ID + '\'' +
                 '}';
      }
   }
}
