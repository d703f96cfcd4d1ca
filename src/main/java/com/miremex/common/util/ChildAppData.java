/*
 * Holds a built-in category list as a JSON string literal, plus a flag that chooses whether that
 * list serves as the category data. The JSON is an array of eight objects, each with the string
 * keys CatUrl, CatName, ParentUrl, ParentName and CatImage. Nothing is computed at run time.
 */
package com.miremex.common.util;

public class ChildAppData {

    /**
     * Each object pairs a child category slug (CatUrl) and its display name with its parent's slug
     * and name. It also gives an image address, which ends with the child slug followed by .jpg.
     * The first entry sits under the jiayongdianqi parent, and the other seven share the
     * gehumeizhuang parent, so grouping by ParentUrl gives one group of one and one group of
     * seven. Seven of the CatName values are the names listed in ChildAppUtil.Push.Tag; the
     * xiangshuijingyou entry's name is not among them.
     */
    public static final String CAT_CHILD_JSON = "[\n" +
            "  {\n" +
            "    \"CatUrl\": \"gehujiankang\", \n" +
            "    \"CatName\": \"个护健康\", \n" +
            "    \"ParentUrl\": \"jiayongdianqi\", \n" +
            "    \"ParentName\": \"家用电器\", \n" +
            "    \"CatImage\": \"http://pic.catalog.example/cat_image/gehujiankang.jpg\"\n" +
            "  }, \n" +
            "  {\n" +
            "    \"CatUrl\": \"caizhuangchanpin\", \n" +
            "    \"CatName\": \"彩妆产品\", \n" +
            "    \"ParentUrl\": \"gehumeizhuang\", \n" +
            "    \"ParentName\": \"个护美妆\", \n" +
            "    \"CatImage\": \"http://pic.catalog.example/cat_image/caizhuangchanpin.jpg\"\n" +
            "  }, \n" +
            "  {\n" +
            "    \"CatUrl\": \"meifachanpin\", \n" +
            "    \"CatName\": \"美发产品\", \n" +
            "    \"ParentUrl\": \"gehumeizhuang\", \n" +
            "    \"ParentName\": \"个护美妆\", \n" +
            "    \"CatImage\": \"http://pic.catalog.example/cat_image/meifachanpin.jpg\"\n" +
            "  }, \n" +
            "  {\n" +
            "    \"CatUrl\": \"mianbuhuli\", \n" +
            "    \"CatName\": \"面部护理\", \n" +
            "    \"ParentUrl\": \"gehumeizhuang\", \n" +
            "    \"ParentName\": \"个护美妆\", \n" +
            "    \"CatImage\": \"http://pic.catalog.example/cat_image/mianbuhuli.jpg\"\n" +
            "  }, \n" +
            "  {\n" +
            "    \"CatUrl\": \"kouqianghuli\", \n" +
            "    \"CatName\": \"口腔护理\", \n" +
            "    \"ParentUrl\": \"gehumeizhuang\", \n" +
            "    \"ParentName\": \"个护美妆\", \n" +
            "    \"CatImage\": \"http://pic.catalog.example/cat_image/kouqianghuli.jpg\"\n" +
            "  }, \n" +
            "  {\n" +
            "    \"CatUrl\": \"shentihuli\", \n" +
            "    \"CatName\": \"身体护理\", \n" +
            "    \"ParentUrl\": \"gehumeizhuang\", \n" +
            "    \"ParentName\": \"个护美妆\", \n" +
            "    \"CatImage\": \"http://pic.catalog.example/cat_image/shentihuli.jpg\"\n" +
            "  }, \n" +
            "  {\n" +
            "    \"CatUrl\": \"nvshihuli\", \n" +
            "    \"CatName\": \"女士护理\", \n" +
            "    \"ParentUrl\": \"gehumeizhuang\", \n" +
            "    \"ParentName\": \"个护美妆\", \n" +
            "    \"CatImage\": \"http://pic.catalog.example/cat_image/nvshihuli.jpg\"\n" +
            "  }, \n" +
            "  {\n" +
            "    \"CatUrl\": \"xiangshuijingyou\", \n" +
            "    \"CatName\": \"香水精油\", \n" +
            "    \"ParentUrl\": \"gehumeizhuang\", \n" +
            "    \"ParentName\": \"个护美妆\", \n" +
            "    \"CatImage\": \"http://pic.catalog.example/cat_image/xiangshuijingyou.jpg\"\n" +
            "  }\n" +
            "]";

    // 是否使用上面定义的CAT_CHILD_JSON数据作为分类数据
    public static final boolean IS_USE_LOCAL_DATA = true;
}
