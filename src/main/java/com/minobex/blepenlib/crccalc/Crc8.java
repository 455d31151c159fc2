package com.minobex.blepenlib.crccalc;

/**
 * 8 位 CRC 参数。笔的通信帧用 CRC-8/ITU（多项式 0x07，初值 0x00，不反转，结果异或 0x55）
 */
public class Crc8 {

    public static final AlgoParams Crc8Itu = new AlgoParams("CRC-8/ITU", 8, 0x07, 0x00, false, false, 0x55, 0xA1);
}
