/*
 * Holds only a main method with an empty body.
 */
package com.sollavel.parents.activity.smartclass;

public class TestSmart {
    public static void main(String[] args) {
    }
}
