/*
 * Carries only a string status code and message, with a toString that quotes both values for log
 * output.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class Accplt_DialogBean extends BaseBean {


   /**
    * ERRCODE : 0
    * ERRMSG : ok
    */

   public String ERRCODE;
   public String ERRMSG;

   @Override
   public String toString() {
      return "Accplt_DialogBean{" +
              "ERRCODE='" + ERRCODE + '\'' +
              ", ERRMSG='" + ERRMSG + '\'' +
              '}';
   }
}
