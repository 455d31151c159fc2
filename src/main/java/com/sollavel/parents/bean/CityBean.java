/*
 * Holds a status code, a message and a list of region rows. Each row has an int id, a parent id, a
 * short code, a display name, an English name, a creation time and several int flags. The row
 * toString prints ints unquoted and strings quoted, giving one log line per region.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class CityBean extends BaseBean {

   /**
    * ERRCODE : 0
    * LIST : [{"REGION_ID":2,"REGION_CHAR":"bj","REGION_PARENT":0,"REGION_NAME":"北京",
    * "UPDATE_FLAG":0,"REGION_CREATE_TIME":"2016-10-31 15:48:36","REGION_TYPE":1,"REGION_SCHOOL":0,
    * "REGION_SUB":0,"REGION_ENGLISH":"Beijing"},{"REGION_ID":3,"REGION_CHAR":"sh",
    * "REGION_PARENT":0,"REGION_NAME":"上海","UPDATE_FLAG":0,"REGION_CREATE_TIME":"2016-10-31 15:48:48",
    * "REGION_TYPE":1,"REGION_SCHOOL":0,"REGION_SUB":0,"REGION_ENGLISH":"Shanghai"}]
    * ERRMSG : ok
    */

   public String ERRCODE;
   public String ERRMSG;
   public List<LISTBean> LIST;

   /**
    * The row layout is identical to CountiesBean.LISTBean, but the classes are distinct, so rows
    * cannot be moved between the two lists without copying field by field.
    */
   public static class LISTBean {
      /**
       * REGION_ID : 2
       * REGION_CHAR : bj
       * REGION_PARENT : 0
       * REGION_NAME : 北京
       * UPDATE_FLAG : 0
       * REGION_CREATE_TIME : 2016-10-31 15:48:36
       * REGION_TYPE : 1
       * REGION_SCHOOL : 0
       * REGION_SUB : 0
       * REGION_ENGLISH : Beijing
       */

      public int REGION_ID;
      public String REGION_CHAR;
      /**
       * The sample rows here both have 0 for this field and 1 for REGION_TYPE; the CountiesBean
       * sample rows carry 21 and 3.
       */
      public int REGION_PARENT;
      public String REGION_NAME;
      /**
       * UPDATE_FLAG, REGION_SCHOOL and REGION_SUB are ints that read 0 when unassigned, the same
       * value the sample sends.
       */
      public int UPDATE_FLAG;
      public String REGION_CREATE_TIME;
      public int REGION_TYPE;
      public int REGION_SCHOOL;
      public int REGION_SUB;
      public String REGION_ENGLISH;

      @Override
      public String toString() {
         return "LISTBean{" +
                 "REGION_ID=" + REGION_ID +
                 ", REGION_CHAR='" + REGION_CHAR + '\'' +
                 ", REGION_PARENT=" + REGION_PARENT +
                 ", REGION_NAME='" + REGION_NAME + '\'' +
                 ", UPDATE_FLAG=" + UPDATE_FLAG +
                 ", REGION_CREATE_TIME='" + REGION_CREATE_TIME + '\'' +
                 ", REGION_TYPE=" + REGION_TYPE +
                 ", REGION_SCHOOL=" + REGION_SCHOOL +
                 ", REGION_SUB=" + REGION_SUB +
                 ", REGION_ENGLISH='" + REGION_ENGLISH + '\'' +
                 '}';
      }
   }
}
