/*
 * Holds a status code, a message and a list of item rows. Each row carries names, numbers, two
 * icon fields, a URL, a unit, an enable flag and star settings. ITEM_THREE, ENABLE and
 * SPORT_DIS_ICON do not appear in any sample shown, so they keep the Java defaults null and false
 * unless assigned. The outer toString prints LIST through each row's toString.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class AccpltcumBean extends BaseBean {


   /**
    * ERRMSG : ok
    * LIST : [{"DIS_ICON":"","ICON":"","ITEM_URL":"http://www.baidu.com","ITEM_NAME":"1分钟跳绳",
    * "ITEM_INPUT":1,"ITEM_NO":"1002","ITEM_TWO":"1","ITEM_ONE":"1","SPORT_NAME":"跳绳","SPORT_UNIT":"下/分钟",
    * "SPORT_ID":"1"},{"DIS_ICON":"","ICON":"","ITEM_URL":"https://www.baidu.com","ITEM_NAME":"测试视频",
    * "ITEM_INPUT":1,"ITEM_NO":"1002","ITEM_TWO":"20","ITEM_ONE":"1","SPORT_NAME":"跳绳","SPORT_UNIT":"下/分钟",
    * "SPORT_ID":"1"}]
    * ERRCODE : 0
    */

   public String ERRCODE;
   public String ERRMSG;
   public List<LISTBean> LIST;

   @Override
   public String toString() {
      return "AccpltcumBean{" +
              "ERRCODE='" + ERRCODE + '\'' +
              ", ERRMSG='" + ERRMSG + '\'' +
              ", LIST=" + LIST +
              '}';
   }

   public static class LISTBean {
      /**
       * DIS_ICON :
       * ICON :
       * ITEM_NAME : 跳绳
       * ITEM_INPUT : 1
       * ITEM_NO : 1002
       * ITEM_TWO : 20下
       * ITEM_ONE : 1
       * SPORT_NAME : 跳绳
       * SPORT_UNIT : 下/分钟
       * SPORT_ID : 1
       * "STAR_COUNT":"0",给小星星的数量限制
          "STAR_IDS":"0-2-3-4-5"跳绳 小星星
       */

      public String DIS_ICON;
      public String ICON;
      public String ITEM_URL;
      public String ITEM_NAME;
      /**
       * Sent as a bare number in the sample, hence an int. ITEM_ONE and ITEM_TWO arrive quoted and
       * stay Strings, and ITEM_TWO may mix digits and text, as in "20下", so it cannot be parsed as
       * a plain number.
       */
      public int ITEM_INPUT;
      public String ITEM_NO;
      public String ITEM_THREE;
      public String ITEM_TWO;
      public String ITEM_ONE;
      public String SPORT_NAME;
      public String SPORT_UNIT;
      public String SPORT_ID;
      /**
       * False unless assigned, so a row whose response lacks this key reads as not enabled.
       */
      public boolean ENABLE;
      /**
       * An int, while the field notes show the value as the quoted string "0"; an unassigned count
       * reads as 0.
       */
      public int STAR_COUNT;
      /**
       * Holds ids joined by hyphens, as in "0-2-3-4-5" from the notes; splitting that example on
       * "-" gives five entries.
       */
      public String STAR_IDS;
      public String SPORT_DIS_ICON;

      @Override
      public String toString() {
         // Prints every field, including those missing from the sample, so unset values appear as
         // null, false or 0 in the log.
         return "LISTBean{" +
                 "DIS_ICON='" + DIS_ICON + '\'' +
                 ", ICON='" + ICON + '\'' +
                 ", ENABLE=" + ENABLE +
                 ", ITEM_URL='" + ITEM_URL + '\'' +
                 ", ITEM_NAME='" + ITEM_NAME + '\'' +
                 ", STAR_IDS='" + STAR_IDS + '\'' +
                 ", ITEM_INPUT=" + ITEM_INPUT +
                 ", ITEM_THREE='" + ITEM_THREE + '\'' +
                 ", STAR_COUNT=" + STAR_COUNT +
                 ", ITEM_NO='" + ITEM_NO + '\'' +
                 ", ITEM_TWO='" + ITEM_TWO + '\'' +
                 ", ITEM_ONE='" + ITEM_ONE + '\'' +
                 ", SPORT_NAME='" + SPORT_NAME + '\'' +
                 ", SPORT_DIS_ICON='" + SPORT_DIS_ICON + '\'' +
                 ", SPORT_UNIT='" + SPORT_UNIT + '\'' +
                 ", SPORT_ID='" + SPORT_ID + '\'' +
                 '}';
      }
   }
}
