/*
 * Holds a status code, a message and a list of region rows with the same fields as CityBean rows:
 * int id, parent id and flags, plus a short code, names and a creation time. The row toString
 * prints ints unquoted and strings quoted, one line per region.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class CountiesBean extends BaseBean {


   /**
    * ERRCODE : 0
    * LIST : [{"REGION_ID":3,"REGION_CHAR":"dl","REGION_PARENT":21,"REGION_NAME":"大连",
    * "UPDATE_FLAG":0,"REGION_CREATE_TIME":"2016-10-31 15:50:56","REGION_TYPE":3,"REGION_SCHOOL":0,
    * "REGION_SUB":0,"REGION_ENGLISH":"Dalian"},{"REGION_ID":4,"REGION_CHAR":"anshan",
    * "REGION_PARENT":21,"REGION_NAME":"鞍山","UPDATE_FLAG":0,"REGION_CREATE_TIME":"2016-10-31 15:50:59",
    * "REGION_TYPE":3,"REGION_SCHOOL":0,"REGION_SUB":0,"REGION_ENGLISH":"Anshan"}]
    * ERRMSG : ok
    */

   public String ERRCODE;
   public String ERRMSG;
   public List<LISTBean> LIST;

   public static class LISTBean {
      /**
       * REGION_ID : 3
       * REGION_CHAR : dl
       * REGION_PARENT : 21
       * REGION_NAME : 大连
       * UPDATE_FLAG : 0
       * REGION_CREATE_TIME : 2016-10-31 15:50:56
       * REGION_TYPE : 3
       * REGION_SCHOOL : 0
       * REGION_SUB : 0
       * REGION_ENGLISH : Dalian
       */

      public int REGION_ID;
      public String REGION_CHAR;
      /**
       * The sample rows both carry 21 here and 3 in REGION_TYPE, against 0 and 1 in the CityBean
       * sample.
       */
      public int REGION_PARENT;
      public String REGION_NAME;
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
