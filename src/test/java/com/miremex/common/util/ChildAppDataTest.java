/*
 * Checks the bundled category JSON in ChildAppData against the tab arrays in ChildAppUtil. Every
 * category needs name and parent fields, and its image path must end in its own url plus .jpg. The
 * title, url and type arrays must also be the same length.
 */
package com.miremex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChildAppDataTest {

    @Test
    public void bundledCategoriesAndTabsAgree() throws Exception {
        JSONArray cats = new JSONArray(ChildAppData.CAT_CHILD_JSON);
        assertTrue(cats.length() > 0);
        for (int i = 0; i < cats.length(); i++) {
            JSONObject cat = cats.getJSONObject(i);
            assertTrue(cat.has("CatName") && cat.has("ParentUrl") && cat.has("ParentName"));
            // For example, a CatUrl of x passes only if CatImage ends with /x.jpg.
            assertTrue(cat.getString("CatImage").endsWith("/" + cat.getString("CatUrl") + ".jpg"));
        }
        assertEquals(ChildAppUtil.TabTitles.catNames.length, ChildAppUtil.TabType.Types.length);
        assertEquals(ChildAppUtil.TabTitles.catNames.length, ChildAppUtil.TabTitles.catUrls.length);
    }
}
