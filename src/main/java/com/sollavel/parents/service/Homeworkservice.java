/*
 * Subclass of BaseService whose two overrides only pass their arguments to the superclass, so
 * string and bean requests behave as BaseService's do.
 */
package com.sollavel.parents.service;

import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;

import org.json.JSONObject;

public class Homeworkservice extends BaseService {

    @Override
    public void getServerString(String url, JSONObject jobj) {
        super.getServerString(url, jobj);
    }

    @Override
    public void getServerData(String webkey, JSONObject object, BaseBean bean, DataInterface postinterface) {
        super.getServerData(webkey, object, bean, postinterface);
    }

}
