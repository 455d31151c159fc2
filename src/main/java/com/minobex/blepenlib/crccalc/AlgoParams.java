/*
 * Immutable set of CRC parameters handed to CrcCalculator, which builds its lookup table and
 * register rules from them. Poly is given unreflected, and the calculator reflects it itself when
 * RefIn is set.
 */
package com.minobex.blepenlib.crccalc;

/**
 * CRC 算法参数（Rocksoft 模型）：宽度、多项式、初值、输入/输出是否反转、结果异或值、"123456789" 的校验值
 */
public class AlgoParams {

    public final String Name;
    public final int HashSize;
    public final long Poly;
    public final long Init;
    public final boolean RefIn;
    public final boolean RefOut;
    public final long XorOut;
    public final long Check;

    public AlgoParams(String name, int hashSize, long poly, long init, boolean refIn, boolean refOut, long xorOut, long check) {
        Name = name;
        HashSize = hashSize;
        Poly = poly;
        Init = init;
        RefIn = refIn;
        RefOut = refOut;
        XorOut = xorOut;
        Check = check;
    }
}
