/*
 * Holds an int error code, a message and a single OBJ object with address, type, time, id, number,
 * description and update-way fields.
 */
package com.sollavel.parents.bean;

import com.sollavel.parents.base.BaseBean;

public class UpdateBean extends BaseBean {

    public int ERRCODE;
    public String ERRMSG;
    public OBJBean OBJ;

    public static class OBJBean {

        public String VERSION_ADDR;
        /**
         * VERSION_TYPE is the only int among the OBJ fields and reads 0 when it is never set.
         */
        public int VERSION_TYPE;
        public String VERSION_TIME;
        public String VERSION_ID;
        public String VERSION_NO;
        public String VERSION_DESC;
        public String VERSION_UPDATE_WAY;

        @Override
        public String toString() {
            return "OBJBean{" +
                    "VERSION_ADDR='" + VERSION_ADDR + '\'' +
                    ", VERSION_TYPE=" + VERSION_TYPE +
                    ", VERSION_TIME='" + VERSION_TIME + '\'' +
                    ", VERSION_ID='" + VERSION_ID + '\'' +
                    ", VERSION_NO='" + VERSION_NO + '\'' +
                    ", VERSION_DESC='" + VERSION_DESC + '\'' +
                    ", VERSION_UPDATE_WAY='" + VERSION_UPDATE_WAY + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // toString nests OBJ's own toString, so the output shows every OBJ field; when OBJ is
        // null, string concatenation prints "OBJ=null" instead of throwing.
        return "UpdateBean{" +
                "ERRCODE=" + ERRCODE +
                ", ERRMSG='" + ERRMSG + '\'' +
                ", OBJ=" + OBJ +
                '}';
    }
}
