package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

/**
 * Carries a string status code and message; unlike its siblings, toString prints ERRCODE without
 * surrounding quotes.
 */
public class Accplt_jsrsBean extends BaseBean {


   /**
    * ERRCODE : 0
    * ERRMSG : ok
    */

   public String ERRCODE;
   public String ERRMSG;

   @Override
   public String toString() {
      return "Accplt_jsrsBean{" +
              "ERRCODE=" + ERRCODE +
              ", ERRMSG='" + ERRMSG + '\'' +
              '}';
   }
}
