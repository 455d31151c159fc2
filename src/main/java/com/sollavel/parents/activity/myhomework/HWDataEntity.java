/*
 * Builds a list of sample homework items from parallel static arrays. getHomeItemList walks ItemID
 * and uses each id as an index into the other arrays. Entry 0 of those arrays, which is blank, 0
 * or false, is never read, and every array must be longer than the largest id.
 */
package com.sollavel.parents.activity.myhomework;

import com.sollavel.parents.R;

import java.util.ArrayList;

/**
 * 用于模拟数据，假数据居多
 */

public class HWDataEntity {

    /**
     * Ids 1 to 9; each also serves as an index into the arrays below, which hold eleven entries
     * each.
     */
    public final static int[] ItemID = {1,2,3,4,5,6,7,8,9};
    public final static int[] ItemRes = {0, R.mipmap.icon_hw_excellent, R.mipmap.icon_hw_good,
            R.mipmap.icon_hw_pass,R.mipmap.icon_hw_excellent,
            R.mipmap.icon_hw_excellent,R.mipmap.icon_hw_fail,R.mipmap.icon_hw_excellent,
             R.mipmap.icon_hw_excellent,R.mipmap.icon_hw_good,
            R.mipmap.icon_hw_pass,};
    public final static String[] ItemProject = {"","体育","数学","体育","英语","语文","体育",
            "体育", "体育", "体育","体育"
    };
    public final static String[] ItemName = {"","赵老师","钱老师","孙老师","李老师","于老师",
            "于老师","于老师","于老师","于老师","于老师"

    };
    public final static String[] ItemTime = {"","2020-11-23 13:00" ,"2020-11-23 13:00" ,
            "2020-11-23 13:00" ,"2020-11-23 13:00","2020-11-23 13:00" ,"2020-11-23 13:00",
            "2020-11-23 13:00" ,"2020-11-23 13:00","2020-11-23 13:00" ,"2020-11-23 13:00"
    };
    /**
     * True at odd indices, so the items with ids 1, 3, 5, 7 and 9 get show set.
     */
    public final static boolean[] ItemRed = {false , true , false ,true,false , true ,false,
            true , false , true, false
    };
    public final static String[] ItemContent = {
            "",
            "回家跳一百个跳绳，家长进行完成的监督，并上传视频和照片",
            "回家跳一百个跳绳，家长进行完成的监督，并上传视频和照片",
            "回家跳一百个跳绳，家长进行完成的监督，并上传视频和照片",
             "回家跳一百个跳绳，家长进行完成的监督，并上传视频和照片",
            "回家跳一百个跳绳，家长进行完成的监督，并上传视频和照片",
            "回家跳一百个跳绳，家长进行完成的监督，并上传视频和照片",
            "回家跳一百个跳绳，家长进行完成的监督，并上传视频和照片",
            "回家跳一百个跳绳，家长进行完成的监督，并上传视频和照片",
            "回家跳一百个跳绳，家长进行完成的监督，并上传视频和照片",
            "回家跳一百个跳绳，家长进行完成的监督，并上传视频和照片"
    };
    public static ArrayList<HW_BEAN> getHomeItemList() {
        ArrayList<HW_BEAN> mList = new ArrayList<>();
        for (int i = 0; i < ItemID.length; i++) {
            HW_BEAN bean = new HW_BEAN();
            bean.id = ItemID[i];
            // Example: i = 0 gives id 1, so name, image, subject, time, content and flag all come
            // from index 1 of their arrays.
            bean.name = ItemName[ItemID[i]] ;
            bean.img_res = ItemRes[ItemID[i]];
            bean.project = ItemProject[ItemID[i]];
            bean.time = ItemTime[ItemID[i]];
            bean.content = ItemContent[ItemID[i]];
            bean.show = ItemRed[ItemID[i]];
            mList.add(bean);
        }
        return mList;
    }

    /**
     * One item as read from the arrays; img_res holds a mipmap resource id.
     */
    public static class HW_BEAN {
        public int id;
        public String name;
        public int img_res;
        public String project;
        public String time;
        public String content;
        public boolean show;

    }



}
