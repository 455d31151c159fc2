/*
 * BaseService subclass whose one override passes the map post and its callback straight to the
 * superclass.
 */
package com.sollavel.parents.service;

import com.sollavel.parents.base.BaseBean;
import com.sollavel.parents.base.BaseService;

import java.util.Map;

public class Registerservice extends BaseService {

    @Override
    public void getServerPostMap(String urladdress, Map map, BaseBean bean, DataInterface adapter) {
        super.getServerPostMap(urladdress, map, bean, adapter);
    }
}
