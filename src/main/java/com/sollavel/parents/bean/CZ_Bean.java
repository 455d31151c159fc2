/*
 * Holds a status code, a message and two lists. STARLIST groups entries per item, each with a
 * score count, a threshold, a type and nested LIST_DETAIL entries. LIST holds entries at the top
 * level with much the same fields, plus FLOWERTYPE and two icon fields but no ITEM_TWO. No class
 * here overrides toString.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class CZ_Bean extends BaseBean {


   /**
    * ERRCODE : 0
    * ERRMSG :
    */

   public String ERRCODE;
   public String ERRMSG;
   public List<STARLISTBean> STARLIST;
   public List<LISTBean> LIST;

   public static class STARLISTBean {
      /**
       * ITEM_THREE : 0
       * SCORE_COUNT : 279
       * ITEM_NAME : 思想品德
       * CAL_THRESHOLD : 1630
       * FLOWERTYPE : zt
       */

      public String ITEM_THREE;
      public int SCORE_COUNT;
      public String ITEM_NAME;
      /**
       * An int, as is SCORE_COUNT above; the notes show 279 and 1630 for the two.
       */
      public int CAL_THRESHOLD;
      public String FLOWERTYPE;
      /**
       * Null when nothing assigns it, so iterating a group's details needs a null check.
       */
      public List<LISTDETAILBean> LIST_DETAIL;

      public static class LISTDETAILBean {
         /**
          * ITEM_THREE_NAME :
          * ITEM_ONE : 0
          * STAR_ICON :
          * JC_DATE :
          * SCORE_COUNT : 0
          * STAR_TYPE : xj
          * TEA_NAME :
          * ITEM_TWO_NAME : 课堂纪律
          * STAR_NAME : 小红花
          * ITEM_TWO : 6
          * SI_NAME :
          * JC_TIME :
          * NUMBER : 1
          * SCORE_TIME :
          */

         public String ITEM_THREE_NAME;
         public String ITEM_ONE;
         public String ITEM_THREE;
         public String STAR_ICON;
         public String JC_DATE;
         public int SCORE_COUNT;
         public String STUDENT_ID;
         public String STAR_TYPE;
         public String TEA_NAME;
         public String ITEM_TWO_NAME;
         public String STAR_NAME;
         public String ITEM_TWO;
         public String SI_NAME;
         public String JC_TIME;
         /**
          * An int taken as given; the top-level notes below show -3 for the same key, so it may be
          * negative.
          */
         public int NUMBER;
         public String SCORE_TIME;
      }
   }

   public static class LISTBean {
      /**
       * STAR_TYPE : xj
       * STAR_NAME : 小红花
       * SCORE_TIME :
       * STAR_ICON :
       * ITEM_THREE : 0
       * ITEM_ONE : 0
       * ITEM_TWO_NAME :
       * ITEM_THREE_NAME : 作业
       * SI_NAME :
       * TEA_NAME :
       * JC_DATE :
       * SCORE_COUNT : 0
       * FLOWERTYPE :
       * JC_TIME :
       * NUMBER : -3
       */

      public String FLOWERTYPE;
      public String STAR_TYPE;
      public String STAR_NAME;
      public String SCORE_TIME;
      public String STAR_ICON;
      public String ITEM_THREE;
      public String ITEM_THREE_ICON;
      /**
       * Unlike LISTDETAILBean, this class has no ITEM_TWO field, so an ITEM_TWO value has nowhere
       * to be stored in a top-level entry.
       */
      public String ITEM_ONE;
      public String ITEM_TWO_NAME;
      public String ITEM_TWO_ICON;
      public String ITEM_THREE_NAME;
      public String SI_NAME;
      public String TEA_NAME;
      public String JC_DATE;

      public String STUDENT_ID;
      public int SCORE_COUNT;
      public String JC_TIME;
      /**
       * The notes show -3 here, so NUMBER is signed and can drop below zero.
       */
      public int NUMBER;


   }
}
