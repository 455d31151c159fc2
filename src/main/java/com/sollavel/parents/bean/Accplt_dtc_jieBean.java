/*
 * Holds a status code, a message and a list of rows with a class number, an edition, a title, an
 * id and a subject, matching the sample keys. The outer toString embeds LIST, which prints each
 * row through its own toString, so one log line shows the whole response.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class Accplt_dtc_jieBean extends BaseBean {


   /**
    * ERRMSG : ok
    * LIST : [{"TB_CLASS":2,"TB_EDITION":"人教","TB_TITLE":"第一单元","TB_ID":"1000","TB_SUBJECT":"数学"},
    * {"TB_CLASS":1,"TB_EDITION":"人教","TB_TITLE":"北京的春节","TB_ID":"1001","TB_SUBJECT":"数学"},
    * {"TB_CLASS":2,"TB_EDITION":"青岛","TB_TITLE":"长的认识","TB_ID":"1002","TB_SUBJECT":"数学"},
    * {"TB_CLASS":4,"TB_EDITION":"西师","TB_TITLE":"平行四边形","TB_ID":"1003","TB_SUBJECT":"数学"}]
    * ERRCODE : 0
    */

   public String ERRCODE;
   public String ERRMSG;
   public List<LISTBean> LIST;

   @Override
   public String toString() {
      return "Accplt_dtc_jieBean{" +
              "ERRCODE='" + ERRCODE + '\'' +
              ", ERRMSG='" + ERRMSG + '\'' +
              ", LIST=" + LIST +
              '}';
   }

   public static class LISTBean {
      /**
       * TB_CLASS : 2
       * TB_EDITION : 人教
       * TB_TITLE : 第一单元
       * TB_ID : 1000
       * TB_SUBJECT : 数学
       */

      public int TB_CLASS;
      public String TB_EDITION;
      public String TB_TITLE;
      public String TB_ID;
      public String TB_SUBJECT;

      @Override
      public String toString() {
         // TB_CLASS is an int here and prints unquoted, matching the bare numbers in the sample.
         // The similar row in Accplt_dtc_zhangBean keeps it as a String, so values from the two
         // cannot be compared without converting one side.
         return "LISTBean{" +
                 "TB_CLASS=" + TB_CLASS +
                 ", TB_EDITION='" + TB_EDITION + '\'' +
                 ", TB_TITLE='" + TB_TITLE + '\'' +
                 ", TB_ID='" + TB_ID + '\'' +
                 ", TB_SUBJECT='" + TB_SUBJECT + '\'' +
                 '}';
      }
   }
}
