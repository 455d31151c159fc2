package com.hpplay.common.sendcontrol;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Lelink frame builder (the SDK is not served): int32 little-endian total length, opcode, body.
 * Body fields: String = one length byte + UTF-8 bytes, Integer = int32 little-endian, Byte = one byte, byte[] = as is.
 */
public class ParamUtils {

    public static byte[] getByteStream(byte opcode, Object... args) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Object arg : args) {
            if (arg instanceof String) {
                byte[] s = ((String) arg).getBytes(StandardCharsets.UTF_8);
                int n = Math.min(s.length, 255);
                body.write(n);
                body.write(s, 0, n);
            } else if (arg instanceof Integer) {
                body.write(BaseControl.intToByte((Integer) arg), 0, 4);
            } else if (arg instanceof Byte) {
                body.write((Byte) arg);
            } else if (arg instanceof byte[]) {
                body.write((byte[]) arg, 0, ((byte[]) arg).length);
            }
        }
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(BaseControl.intToByte(5 + body.size()), 0, 4);
        frame.write(opcode);
        frame.write(body.toByteArray(), 0, body.size());
        return frame.toByteArray();
    }
}
