/*
 * Holds the grade-list reply: ERRCODE, ERRMSG and LIST entries that each pair a GRADE label with a
 * CI_GRADE code.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

import java.util.List;

public class GradeBean extends BaseBean {

    /**
     * ERRCODE : 000
     * LIST : [{"CLASS":null,"GRADE":"一年级","CI_GRADE":"1"},{"CLASS":null,"GRADE":"二年级","CI_GRADE":"2"},{"CLASS":null,"GRADE":"三年级","CI_GRADE":"3"},{"CLASS":null,"GRADE":"四年级","CI_GRADE":"4"},{"CLASS":null,"GRADE":"五年级","CI_GRADE":"5"},{"CLASS":null,"GRADE":"六年级","CI_GRADE":"6"},{"CLASS":null,"GRADE":"初一","CI_GRADE":"7"},{"CLASS":null,"GRADE":"初二","CI_GRADE":"8"},{"CLASS":null,"GRADE":"初三","CI_GRADE":"9"},{"CLASS":null,"GRADE":"高一","CI_GRADE":"10"},{"CLASS":null,"GRADE":"高二","CI_GRADE":"11"},{"CLASS":null,"GRADE":"高三","CI_GRADE":"12"}]
     * ERRMSG : 成功
     */

    public String ERRCODE;
    public String ERRMSG;
    /**
     * In the sample, the twelve entries run CI_GRADE 1 to 12 in list order, each paired with its
     * grade label.
     */
    public List<LISTBean> LIST;



    /**
     * CLASS is typed Object because the sample only shows null for it. String concatenation in
     * toString prints it as "null" when absent.
     */
    public static class LISTBean {
        /**
         * CLASS : null
         * GRADE : 一年级
         * CI_GRADE : 1
         */

        public Object CLASS;
        public String GRADE;
        /**
         * CI_GRADE is text, so it must be parsed before it is used as a number.
         */
        public String CI_GRADE;

        @Override
        public String toString() {
            return "LISTBean{" +
                    "CLASS=" + CLASS +
                    ", GRADE='" + GRADE + '\'' +
                    ", CI_GRADE='" + CI_GRADE + '\'' +
                    '}';
        }
    }
}
