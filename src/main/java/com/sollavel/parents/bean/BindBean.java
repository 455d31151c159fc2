/*
 * Carries only a string status code and message, with no toString override.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class BindBean extends BaseBean {


   /**
    * ERRCODE : 0
    * ERRMSG : ok
    */

   public String ERRCODE;
   public String ERRMSG;
}
