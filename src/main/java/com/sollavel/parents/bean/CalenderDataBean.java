/*
 * Wraps a response whose status code, description, token and data list sit in private fields
 * behind getters and setters, unlike the public-field beans beside it. It implements Serializable,
 * so the data elements must be serializable too for the whole object to be written out. Otherwise
 * Java throws NotSerializableException.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CalenderDataBean extends BaseBean implements Serializable {

   /**
    * statesCode : 0
    * statesDesc : 查询成功
    * data : [{"date":"2018-01-05","jp":{"vote":{"teacherAllNum":100,"submitNum":50,"status":1},
    * "jpStatus":1,"homework":{"bfLevel":"A","offId":2,"zfLevel":"A","rnId":9999,"workType":1},
    * "courseInfo":[{"obtainNum":3,"cnName":"数学","tag":1,"kch":15}],
    * "teacherAllNum":20}}]
    */


   private String statesCode;
   private String statesDesc;
   /**
    * Not among the keys in the sample response, so it stays null unless assigned.
    */
   private String token;
   private List<CalenderBean> data;

   public String getStatesCode() {
      return statesCode;
   }

   public void setStatesCode(String statesCode) {
      this.statesCode = statesCode;
   }

   public String getStatesDesc() {
      return statesDesc;
   }

   public void setStatesDesc(String statesDesc) {
      this.statesDesc = statesDesc;
   }

   public String getToken() {
      return token;
   }

   public void setToken(String token) {
      this.token = token;
   }

   /**
    * Returns the stored list itself, not a copy, so changes made through the result show up in
    * this bean.
    */
   public List<CalenderBean> getData() {
      return data;
   }

   public void setData(List<CalenderBean> data) {
      this.data = data;
   }

}
