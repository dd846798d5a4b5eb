package com.taldevex.syscat;

import com.taldevex.cache.CachedPage;

// System index page: page type and its index entry count, 0 when new.
public class SysIndexPage extends CachedPage {
    private static final int PAGE_TYPE = 4;
    private static final int ENTRY_COUNT = 4;

    public SysIndexPage(int pageId, int pageBytes) {
        super(pageId, pageBytes);
        setInt(0, PAGE_TYPE);
        setInt(ENTRY_COUNT, 0);
    }
}
