/*
 * Holds a status code, a message and a list of class rows, all String fields, matching the sample
 * keys. SCH_NAME is the one row field the sample lacks. The row toString prints every field quoted
 * for logging.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class ClassBean extends BaseBean {


   /**
    * ERRCODE : 0
    * LIST : [{"CI_ID":"1904731,73","CLASS":"1","EDITOR":"","CI_UPDATE_TIME":"2017-06-30 00:00:00",
    * "GRADE":"1","CI_GRADE":"1","CLASS_NAME":"1班","CI_CREATE_TIME":"2017-06-30 00:00:00",
    * "CI_CLASS_CODE":"","SCHOOL_ID":"17493","CI_CLASS":"1班",
    * "SCHOOL_CODE":"111213210111"},{"CI_ID":"1905067,74","CLASS":"2","EDITOR":"","CI_UPDATE_TIME":"2017-07-31 00:00:00",
    * "GRADE":"1","CI_GRADE":"1","CLASS_NAME":"2班","CI_CREATE_TIME":"2017-07-31 00:00:00",
    * "CI_CLASS_CODE":"","SCHOOL_ID":"17493","CI_CLASS":"2班",
    * "SCHOOL_CODE":"111213210111"}]
    * ERRMSG : ok
    */

   public String ERRCODE;
   public String ERRMSG;
   public List<LISTBean> LIST;

   /**
    * CI_ID holds two numbers joined by a comma, e.g. "1904731,73", so it stays a String; splitting
    * on the comma gives two parts.
    */
   public static class LISTBean {
      /**
       * CI_ID : 1904731,73
       * CLASS : 1
       * EDITOR :
       * CI_UPDATE_TIME : 2017-06-30 00:00:00
       * GRADE : 1
       * CI_GRADE : 1
       * CLASS_NAME : 1班
       * CI_CREATE_TIME : 2017-06-30 00:00:00
       * CI_CLASS_CODE :
       * SCHOOL_ID : 17493
       * CI_CLASS : 1班
       * SCHOOL_CODE : 111213210111
       */

      public String CI_ID;
      public String CLASS;
      public String EDITOR;
      public String CI_UPDATE_TIME;
      public String GRADE;
      public String CI_GRADE;
      /**
       * In the sample CLASS_NAME and CI_CLASS hold the same text, "1班", while CLASS and GRADE hold
       * bare digits.
       */
      public String CLASS_NAME;
      public String CI_CREATE_TIME;
      public String CI_CLASS_CODE;
      public String SCHOOL_ID;
      /**
       * Absent from the sample, so it is null unless assigned, and toString then prints it as
       * 'null'.
       */
      public String SCH_NAME;
      public String CI_CLASS;
      /**
       * Kept as a String; the sample code "111213210111" has twelve digits, which exceeds the int
       * maximum of 2147483647.
       */
      public String SCHOOL_CODE;

      @Override
      public String toString() {
         return "LISTBean{" +
                 "CI_ID='" + CI_ID + '\'' +
                 ", CLASS='" + CLASS + '\'' +
                 ", EDITOR='" + EDITOR + '\'' +
                 ", CI_UPDATE_TIME='" + CI_UPDATE_TIME + '\'' +
                 ", GRADE='" + GRADE + '\'' +
                 ", CI_GRADE='" + CI_GRADE + '\'' +
                 ", CLASS_NAME='" + CLASS_NAME + '\'' +
                 ", CI_CREATE_TIME='" + CI_CREATE_TIME + '\'' +
                 ", CI_CLASS_CODE='" + CI_CLASS_CODE + '\'' +
                 ", SCHOOL_ID='" + SCHOOL_ID + '\'' +
                 ", SCH_NAME='" + SCH_NAME + '\'' +
                 ", CI_CLASS='" + CI_CLASS + '\'' +
                 ", SCHOOL_CODE='" + SCHOOL_CODE + '\'' +
                 '}';
      }
   }
}
