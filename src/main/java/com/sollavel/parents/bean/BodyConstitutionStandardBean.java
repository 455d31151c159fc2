/*
 * Holds a status code, a message and an ArrayList of rows. Each row has ids, a sport id and name,
 * a unit, a sex code, a score, a timed value, a level, a year and a type number. No class here
 * overrides toString.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.ArrayList;

public class BodyConstitutionStandardBean extends BaseBean {


   /**
    * ERRMSG : ok
    * LIST : [{"FITNESSTEST_ID":"99feae311c0d4c87c308a2fbaeb3fcb2","SI_ID":"200000001","SPORT_ID":9,
    * "SPORT_SYMBOL":1,"SPORT_UNIT":"分钟","SI_SEX":2,"SPORT_NAME":"800米跑","DETAIL_SCORE":100,
    * "FITNESSTEST_NET_TIME":"02:40","DETAIL_LEVEL":"优秀 ","SC_YEAR":2003,"FITNESSTEST_VALUE":2.40,
    * "FITNESSTEST_GENRE_NO":1}，}]
    * ERRCODE : 0
    */

   public String ERRCODE;
   public String ERRMSG;
   public ArrayList<LISTBean> LIST;

   public static class LISTBean {
      /**
       * FITNESSTEST_ID : 99feae311c0d4c87c308a2fbaeb3fcb2
       * SI_ID : 200000001
       * SPORT_ID : 9
       * SPORT_SYMBOL : 1
       * SPORT_UNIT : 分钟
       * SI_SEX : 2
       * SPORT_NAME : 800米跑
       * DETAIL_SCORE : 100
       * FITNESSTEST_NET_TIME : 02:40
       * DETAIL_LEVEL : 优秀
       * SC_YEAR : 2003
       * FITNESSTEST_VALUE : 2.4
       * FITNESSTEST_GENRE_NO : 1
       */

      public String FITNESSTEST_ID;
      public String SI_ID;
      public int SPORT_ID;
      public int SPORT_SYMBOL;
      public String SPORT_UNIT;
      public int SI_SEX;
      public String SPORT_NAME;
      /**
       * Kept as a String although the sample sends the bare number 100, so numeric use needs
       * parsing first.
       */
      public String DETAIL_SCORE;
      /**
       * Colon-separated in the sample, e.g. "02:40", so it is stored as text rather than as a
       * number.
       */
      public String FITNESSTEST_NET_TIME;
      /**
       * The sample level ends in a trailing space, "优秀 ", so equality checks against a label
       * should trim first.
       */
      public String DETAIL_LEVEL;
      public int SC_YEAR;
      /**
       * A String although the sample sends 2.40 as a number; parse it before any arithmetic or
       * comparison.
       */
      public String FITNESSTEST_VALUE;
      public int FITNESSTEST_GENRE_NO;
   }
}
