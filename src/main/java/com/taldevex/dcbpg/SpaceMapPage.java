package com.taldevex.dcbpg;

import com.taldevex.cache.CachedPage;

// Page-use bitmap after the page type: bit n set when page n is in use.
public class SpaceMapPage extends CachedPage {
    private static final int PAGE_TYPE = 2;
    private static final int BITMAP = 4;

    public SpaceMapPage(int pageId, int pageBytes) {
        super(pageId, pageBytes);
        setInt(0, PAGE_TYPE);
        // header, space map, free space and system index pages
        for (int page = 0; page < 4; page++)
            markUsed(page);
    }

    private void markUsed(int page) {
        getData()[BITMAP + page / 8] |= 1 << (page % 8);
    }
}
