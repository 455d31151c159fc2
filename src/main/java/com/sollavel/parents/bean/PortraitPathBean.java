/*
 * Carries one public portrait path string, null until it is assigned.
 */
package com.sollavel.parents.bean;

public class PortraitPathBean {
    public String portraitPath;
}
