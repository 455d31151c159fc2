/*
 * Holds a status code, a message and a two-level list. Each LISTBeanX groups rows under a subject,
 * a class name and a class id, and its own LIST holds question rows with a type code, text and
 * image fields, an answer, timing fields, a result code and a free answer field. The StudentList
 * key in the sample has no matching field, so its contents are not kept.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class AnswerList_Bean extends BaseBean {


   /**
    * ERRCODE : 0
    * ERRMSG : ok
    * LIST : [{"CR_ID":"3","StudentList":[],"CR_NAME":"二年级名目"}]
    */

   public String ERRCODE;
   public String ERRMSG;
   public List<LISTBeanX> LIST;

   public static class LISTBeanX {
      /**
       * CR_ID : 3
       * StudentList : []
       * CR_NAME : 二年级名目
       */

      public String SUBJECT;
      public String CR_NAME;
      public String CR_ID;
      /**
       * Nested under each group, so a full walk goes through the outer LIST and then each group's
       * LIST. Either level is null when nothing assigns it.
       */
      public List<LISTBean> LIST;

      @Override
      public String toString() {
         return "LISTBeanX{" +
                 "SUBJECT='" + SUBJECT + '\'' +
                 ", CR_NAME='" + CR_NAME + '\'' +
                 ", CR_ID='" + CR_ID + '\'' +
                 ", LIST=" + LIST +
                 '}';
      }

      public static class LISTBean {

         public int SUBJECT_TYPE;//0（选择） 1（判断）  2（简答）
         public String SUBJECT;
         public String TOPIC_IMG;


         public String TOPIC_TYPE;
         public String CR_NAME;
         public String TOPIC_CREATE_TIME;
         public String SI_ID;
         //         答案
         public String TOPIC_ANSWER;
         public String TOPIC_NO;
         public String TOPIC_ID;
         /**
          * Lower-case and absent from the sample, unlike the upper-case keys around it; toString
          * leaves it out.
          */
         public String answer;

         public String CR_BEGIN_TIME;
         public String CR_ID;
         public String ANSWER_CREATE_TIME;

         /**
          * An int here, but a String in AnswerDetail_Bean, while TOPIC_TIMER just below is a
          * String here and an int there.
          */
         public int TOPIC_SAVE_TYPE;
         public String TOPIC_TIMER;
         public int ANSWER_RESULT;
         public int NUMBER;
         @Override
         public String toString() {
            // Omits answer, TOPIC_SAVE_TYPE, ANSWER_RESULT and NUMBER, so those values never show
            // in logs of a row.
            return "LISTBean{" +
                    "SUBJECT_TYPE=" + SUBJECT_TYPE +
                    ", SUBJECT='" + SUBJECT + '\'' +
                    ", TOPIC_IMG='" + TOPIC_IMG + '\'' +
                    ", TOPIC_TYPE=" + TOPIC_TYPE +
                    ", TOPIC_CREATE_TIME='" + TOPIC_CREATE_TIME + '\'' +
                    ", SI_ID='" + SI_ID + '\'' +
                    ", TOPIC_ANSWER='" + TOPIC_ANSWER + '\'' +
                    ", TOPIC_NO='" + TOPIC_NO + '\'' +
                    ", TOPIC_ID='" + TOPIC_ID + '\'' +
                    ", CR_BEGIN_TIME='" + CR_BEGIN_TIME + '\'' +
                    ", ANSWER_CREATE_TIME='" + ANSWER_CREATE_TIME + '\'' +
                    ", TOPIC_TIMER=" + TOPIC_TIMER +
                    ", CR_NAME='" + CR_NAME + '\'' +
                    ", CR_ID='" + CR_ID + '\'' +
                    '}';
         }
      }
   }
}
