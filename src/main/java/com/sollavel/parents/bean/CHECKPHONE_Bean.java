package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

/**
 * Status-only reply with the same two String fields as BindBean.
 */
public class CHECKPHONE_Bean extends BaseBean {


   /**
    * ERRCODE : 0
    * ERRMSG : ok
    */

   public String ERRCODE;
   public String ERRMSG;
}
