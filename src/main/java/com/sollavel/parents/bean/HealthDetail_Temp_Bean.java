/*
 * Name/value row with a student id and a tag. The constructor turns a null or empty name or value
 * into "", while tag and si_id are stored exactly as given.
 */
package com.sollavel.parents.bean;

public class HealthDetail_Temp_Bean {
    public String name;
    public String value;
    public String si_id;
    public String tag;

    public HealthDetail_Temp_Bean(String name, String value,  String si_id , String tag) {
        // Null and length 0 both give "", so name is never null after construction. For example, a
        // name of "height" is kept as "height".
        if (name == null || (name != null && name.length() == 0)) {
            this.name = "";
        } else {
            this.name = name;
        }
        if (value == null || (value != null && value.length() == 0)) {
            this.value = "";
        } else {
            this.value = value;
        }

        this.tag = tag;
        this.si_id = si_id;
    }
}
