package com.dy.ustc.sortlistviewdemo;

import com.sollavel.parents.bean.SortModel2;

import java.util.Comparator;

/**
 * Stand-in for the sort-list demo's PinyinComparator (the demo module is not served): orders by the
 * sort letter A-Z with "#" (not a letter) last, then by the pinyin of the name.
 */
public class PinyinComparator implements Comparator<SortModel2> {

    @Override
    public int compare(SortModel2 o1, SortModel2 o2) {
        int c = key(o1.getSortLetters()).compareTo(key(o2.getSortLetters()));
        if (c != 0) {
            return c;
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(o1.getName()).compareTo(parser.getSelling(o2.getName()));
    }

    private static String key(String letter) {
        return letter == null || !letter.matches("[A-Z]") ? "~" : letter;
    }
}
