/*
 * Holds a paged response with a status code, a message, a current page, a total, one TR_PD object
 * and an ArrayList of QF_LIST file rows. Each file row has a path, an int type, a creation time, a
 * name, a row id and an image list. Unlike the other beans here it does not extend BaseBean. It
 * and both nested classes implement Serializable, and their members are Strings, ints and
 * ArrayLists, so the whole object graph can be serialised.
 */
package com.sollavel.parents.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseBean implements Serializable {


   /**
    * ERRCODE : 0
    * ERRMSG : ok
    * QF_LIST : [{"IMG_LIST":[],"FILE_PATH":"eghe","FILE_TYPE":3,"CREAT_TIME":"2017-12-18 10:03:30",
    * "TAF_NAME":"wewfasde","ROW_ID":19}]
    * CURRENTPAGE : 1
    * TR_PD : {"SUB_NAME":"语文","RFID_NAME":"rfid1","QUESTIONS_NO":8,"QUESTIONS_NO_NAME":"第8节"}
    * TOTAL : 2
    */

   public String ERRCODE;
   public String ERRMSG;
   public int CURRENTPAGE;
   public TRPDBean TR_PD;
   /**
    * The sample shows CURRENTPAGE 1 and TOTAL 2; both are ints that read 0 when unassigned.
    */
   public int TOTAL;
   public ArrayList<QFLISTBean> QF_LIST;

   public static class TRPDBean implements Serializable {
      /**
       * SUB_NAME : 语文
       * RFID_NAME : rfid1
       * QUESTIONS_NO : 8
       * QUESTIONS_NO_NAME : 第8节
       */

      public String SUB_NAME;
      public String RFID_NAME;
      public int QUESTIONS_NO;
      public String QUESTIONS_NO_NAME;
   }

   public static class QFLISTBean implements Serializable {
      /**
       * IMG_LIST : []
       * FILE_PATH : eghe
       * FILE_TYPE : 3
       * CREAT_TIME : 2017-12-18 10:03:30
       * TAF_NAME : wewfasde
       * ROW_ID : 19
       */

      public String FILE_PATH;
      public int FILE_TYPE;
      public String CREAT_TIME;
      public String TAF_NAME;
      public int ROW_ID;
      /**
       * Empty in the sample and null when never assigned, so callers should check for null before
       * reading images.
       */
      public ArrayList<String> IMG_LIST;
   }
}
