package com.sollavel.parents.activity;

/**
 * 横屏题目（TOPIC_SAVE_TYPE 1、2）的答题详情：与 Answer_List_Detail 同样的参数和显示，横屏打开
 */
public class Answer_Horizontal_Detail extends Answer_List_Detail {
}
