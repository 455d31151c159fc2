/*
 * Holds a response made of a status code, a message and a list of rows, each carrying a creator, a
 * subject id, a creation time and a subject name. The public field names match the upper-case keys
 * of the sample response, and both toString methods print every field on one line for logging.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

/**
 * 作用：练习按条件获取科目列表
 */
public class Accolt_dtc_kemuBean extends BaseBean {


   /**
    * ERRMSG : ok
    * LIST : [{"CREATER":"系统管理员","SUBJECT_ID":"4000","SUB_CREATE_TIME":"2017-11-22 15:55:03","SUB_NAME":"语文"},
    * {"CREATER":"系统管理员","SUBJECT_ID":"4001","SUB_CREATE_TIME":"2017-11-22 15:55:03","SUB_NAME":"数学"}]
    * ERRCODE : 0
    */

   public int ERRCODE;
   public String ERRMSG;
   /**
    * Stays null unless something assigns it, so callers iterating the rows should check for null
    * first.
    */
   public List<LISTBean> LIST;

   @Override
   public String toString() {
      // ERRCODE is an int in this class, so it prints without quotes, unlike the String codes in
      // the sibling beans.
      return "Accolt_dtc_kemuBean{" +
              "ERRCODE=" + ERRCODE +
              ", ERRMSG='" + ERRMSG + '\'' +
              ", LIST=" + LIST +
              '}';
   }

   public static class LISTBean {
      /**
       * CREATER : 系统管理员
       * SUBJECT_ID : 4000
       * SUB_CREATE_TIME : 2017-11-22 15:55:03
       * SUB_NAME : 语文
       */

      public String CREATER;
      public String SUBJECT_ID;
      public String SUB_CREATE_TIME;
      public String SUB_NAME;

      @Override
      public String toString() {
         return "LISTBean{" +
                 "CREATER='" + CREATER + '\'' +
                 ", SUBJECT_ID='" + SUBJECT_ID + '\'' +
                 ", SUB_CREATE_TIME='" + SUB_CREATE_TIME + '\'' +
                 ", SUB_NAME='" + SUB_NAME + '\'' +
                 '}';
      }
   }
}
