package com.taldevex.spmgr;

import com.taldevex.cache.CachedPage;

// Free space page: page type and the count of free bytes after its header.
public class FreeSpacePage extends CachedPage {
    private static final int PAGE_TYPE = 3;
    private static final int FREE_BYTES = 4;
    private static final int HEADER_SIZE = 8;

    public FreeSpacePage(int pageId, int pageBytes) {
        super(pageId, pageBytes);
        setInt(0, PAGE_TYPE);
        setInt(FREE_BYTES, pageBytes - HEADER_SIZE);
    }
}
