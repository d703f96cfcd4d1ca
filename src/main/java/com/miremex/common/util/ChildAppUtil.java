/*
 * Groups fixed settings for the tab bar, the root category and the default push tags as static
 * constants in nested classes.
 */
package com.miremex.common.util;

public class ChildAppUtil {

    //1为mall方式，2为通过url标识取数据
    public static int Type = ChildAppType.CATURL;

    public static class TabType {
        public static final int MALL = 1;
        public static final int CATURL = 2;
        public static final int KEYWORD = 3;

        /**
         * Holds one type per tab, matched by index with the TabTitles arrays; all three entries
         * are CATURL.
         */
        public static final int[] Types = new int[]{CATURL, CATURL, CATURL};

    }

    public static class TabTitles {
        public static final String[] catNames = new String[]{"美容器", "电动牙刷", "健康电器"};
        /**
         * Paired by index with catNames, so both arrays must keep the same length and order.
         */
        public static final String[] catUrls = new String[]{"meirongqi", "chongyaqi", "qitajiankangdianqi"};
        public static final String[] MallNames = new String[]{"推荐", "最新", "专场"};
    }


    public static class Cat {
        public static final boolean isSecondLevel = false;
        public static final String Name = "服饰鞋包";
        public static final String Url = "fushixiebao";
    }

    public static class Push {
        /**
         * Comma-separated; PushUtil.formatPushTag splits it on commas.
         */
        public static final String Tag = "个护健康,彩妆产品,口腔护理,面部护理,美发产品,女士护理,身体护理";

    }

    public static class ChildAppType {
        public static final int MALL = 1;
        public static final int CATURL = 2;
    }


}
