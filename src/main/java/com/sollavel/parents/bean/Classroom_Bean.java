/*
 * Holds a status code, a message and one OBJ object rather than a list. Every OBJ field is a
 * String: some hold display text with a count inside, and others hold bare digits. OBJ's toString
 * prints all eleven fields quoted.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class Classroom_Bean extends BaseBean {


   /**
    * ERRMSG :
    * OBJ : {"CZ":"双击星星 0 个","RIGHT":"0","SY":"剩余星星 0","DOUBT":"0","TOTAL":"0","YC":"双击啄木鸟 0 个",
    * "WRONG":"0","NO":"0","CZSTAR":"1","SYSTAR":"2","YCSTAR":"3"}
    * ERRCODE : 0
    */

   public String ERRCODE;
   public String ERRMSG;
   public OBJBean OBJ;

   public static class OBJBean {
      /**
       * CZ : 双击星星 0 个
       * RIGHT : 0
       * SY : 剩余星星 0
       * DOUBT : 0
       * TOTAL : 0
       * YC : 双击啄木鸟 0 个
       * WRONG : 0
       * NO : 0
       * CZSTAR : 1
       * SYSTAR : 2
       * YCSTAR : 3
       */

      public String CZ;
      /**
       * RIGHT, DOUBT, TOTAL, WRONG and NO carry digits as Strings, so sums or comparisons need
       * parsing first.
       */
      public String RIGHT;
      /**
       * CZ, SY and YC hold whole phrases with the number embedded, such as "剩余星星 0", rather than
       * plain counts.
       */
      public String SY;
      public String DOUBT;
      public String TOTAL;
      public String YC;
      public String WRONG;
      public String NO;
      /**
       * The sample gives "1", "2" and "3" for CZSTAR, SYSTAR and YCSTAR, all as Strings.
       */
      public String CZSTAR;
      public String SYSTAR;
      public String YCSTAR;

      @Override
      public String toString() {
         return "OBJBean{" +
                 "CZ='" + CZ + '\'' +
                 ", RIGHT='" + RIGHT + '\'' +
                 ", SY='" + SY + '\'' +
                 ", DOUBT='" + DOUBT + '\'' +
                 ", TOTAL='" + TOTAL + '\'' +
                 ", YC='" + YC + '\'' +
                 ", WRONG='" + WRONG + '\'' +
                 ", NO='" + NO + '\'' +
                 ", CZSTAR='" + CZSTAR + '\'' +
                 ", SYSTAR='" + SYSTAR + '\'' +
                 ", YCSTAR='" + YCSTAR + '\'' +
                 '}';
      }
   }
}
