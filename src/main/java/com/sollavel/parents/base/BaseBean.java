/*
 * Common Serializable supertype for the beans that BaseService parses replies into.
 */
package com.sollavel.parents.base;

import java.io.Serializable;

public class BaseBean implements Serializable {

    public BaseBean() {
    }

}
