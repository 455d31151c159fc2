/*
 * Pairs an id string with a count, both private strings with plain getters and setters, and both
 * null until set; count is text, so callers must parse it before doing arithmetic.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class NumberBean extends BaseBean{

    private String teaId;
    private String count;


    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTeaId() {
        return teaId;
    }

    public void setTeaId(String teaId) {
        this.teaId = teaId;
    }
}
