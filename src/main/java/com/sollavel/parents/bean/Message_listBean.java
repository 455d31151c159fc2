/*
 * Message-list reply holding ERRCODE, ERRMSG, a TOTAL count and LISTMSG entries, each with
 * content, time, teacher name and id as strings.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class Message_listBean extends BaseBean {


    /**
     * ERRCODE : 000
     * ERRMSG : search success
     * LISTMSG : [{"CONTENT":"哈哈哈","TIME":"2016-03-09 14:23:12","TEA_NAME":"","ID":"4"}]
     */

    public String ERRCODE;
    public String ERRMSG;
    public List<LISTMSGBean> LISTMSG;
    /**
     * TOTAL is an int that defaults to 0 when absent. Nothing here ties it to LISTMSG's size, and
     * toString leaves it out.
     */
    public int TOTAL;

    @Override
    public String toString() {
        return "Message_listBean{" +
                "ERRCODE='" + ERRCODE + '\'' +
                ", ERRMSG='" + ERRMSG + '\'' +
                ", LISTMSG=" + LISTMSG +
                '}';
    }

    /**
     * Entries are Serializable on their own, so one message can be serialized apart from the outer
     * reply.
     */
    public static class LISTMSGBean implements Serializable{
        /**
         * CONTENT : 哈哈哈
         * TIME : 2016-03-09 14:23:12
         * TEA_NAME :
         * ID : 4
         */

        public String CONTENT;
        /**
         * TIME is kept as text in the reply's own format, so it must be parsed before any ordering
         * by time.
         */
        public String TIME;
        public String TEA_NAME;
        public String ID;

        @Override
        public String toString() {
            return "LISTMSGBean{" +
                    "CONTENT='" + CONTENT + '\'' +
                    ", TIME='" + TIME + '\'' +
                    ", TEA_NAME='" + TEA_NAME + '\'' +
                    ", ID='" + ID + '\'' +
                    '}';
        }
    }
}
