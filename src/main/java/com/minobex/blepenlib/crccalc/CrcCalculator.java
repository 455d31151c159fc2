/*
 * Computes a CRC over a byte range using a 256-entry table built once in the constructor. Calc
 * folds in one byte per lookup and keeps the register masked to HashSize bits. RefIn algorithms
 * shift right and index by the low byte; the others shift left and index by the top byte.
 */
package com.minobex.blepenlib.crccalc;

/**
 * 查表法计算 CRC（宽度 8~64 位），参数见 {@link AlgoParams}
 */
public class CrcCalculator {

    public final AlgoParams Parameters;
    private final long mMask;
    private final long[] mTable = new long[256];

    public CrcCalculator(AlgoParams params) {
        Parameters = params;
        // Java shifts a long by its count mod 64, so 1L << 64 would be 1; a 64-bit width therefore
        // takes the all-ones mask directly.
        mMask = params.HashSize >= 64 ? -1L : (1L << params.HashSize) - 1;
        for (int i = 0; i < 256; i++) {
            mTable[i] = tableEntry(i);
        }
    }

    /** data[offset, offset + length) 的 CRC */
    public long Calc(byte[] data, int offset, int length) {
        int width = Parameters.HashSize;
        long crc = Parameters.RefIn ? reflect(Parameters.Init, width) : Parameters.Init;
        for (int i = offset; i < offset + length; i++) {
            int b = data[i] & 0xff;
            if (Parameters.RefIn) {
                crc = mTable[(int) ((crc ^ b) & 0xff)] ^ (crc >>> 8);
            } else {
                // Width must be at least 8 for width - 8 to be a valid shift. For CRC-8/ITU, crc
                // << 8 is masked away, so each step is table[crc ^ b]; one 0x00 byte gives
                // table[0] = 0, then XOR 0x55 gives 0x55.
                crc = mTable[(int) (((crc >>> (width - 8)) ^ b) & 0xff)] ^ (crc << 8);
            }
            crc &= mMask;
        }
        // In RefIn mode the register already holds reflected bits, so it is reflected again only
        // when the output convention differs.
        if (Parameters.RefIn != Parameters.RefOut) {
            crc = reflect(crc, width);
        }
        return (crc ^ Parameters.XorOut) & mMask;
    }

    private long tableEntry(int index) {
        int width = Parameters.HashSize;
        if (Parameters.RefIn) {
            long poly = reflect(Parameters.Poly, width);
            long r = index;
            for (int i = 0; i < 8; i++) {
                r = (r & 1) != 0 ? (r >>> 1) ^ poly : r >>> 1;
            }
            return r & mMask;
        }
        long top = 1L << (width - 1);
        long r = (long) index << (width - 8);
        for (int i = 0; i < 8; i++) {
            r = (r & top) != 0 ? (r << 1) ^ Parameters.Poly : r << 1;
        }
        return r & mMask;
    }

    private static long reflect(long value, int width) {
        long r = 0;
        for (int i = 0; i < width; i++) {
            if ((value & (1L << i)) != 0) {
                r |= 1L << (width - 1 - i);
            }
        }
        return r;
    }
}
