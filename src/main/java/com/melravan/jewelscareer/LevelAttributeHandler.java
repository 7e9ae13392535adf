/*
 * Takes one level entity per call. It reads the integer "level" and "toptype" attributes and the
 * "data" and "mark" strings, passing "" as the third argument to e_2.a. It stores these in the
 * activity's levelLayouts, jewelTypeCounts and entityLayouts, keyed by that level, and always
 * returns null.
 */
package com.melravan.jewelscareer;

import org.andengine.c.c_2;
import org.andengine.e.e_2;
import org.andengine.e.g.a;
import org.xml.sax.Attributes;

class LevelAttributeHandler implements a {
    final JewelsCareerActivity activity;

    LevelAttributeHandler(JewelsCareerActivity activity) {
        this.activity = activity;
    }

    @Override
    public c_2 a(String pEntityName, Attributes attributes) {
        int level = e_2.b(attributes, "level");
        String levelLayout = e_2.a(attributes, "data", "");
        String entityLayout = e_2.a(attributes, "mark", "");
        int jewelTypeCount = e_2.b(attributes, "toptype");
        this.activity.levelLayouts.put(level, levelLayout);
        this.activity.jewelTypeCounts.put(level, jewelTypeCount);
        this.activity.entityLayouts.put(level, entityLayout);
        return null;
    }
}
