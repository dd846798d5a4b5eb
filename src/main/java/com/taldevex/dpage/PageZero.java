/*
 * Reads and writes the header fields as big-endian ints at fixed offsets through CachedPage. Each
 * setter marks the page dirty, so the cache writes it back. The constructor stores the page type
 * at offset 0.
 */
package com.taldevex.dpage;

import com.taldevex.cache.CachedPage;

// Header page of the database file: create state, media version and page size in K.
public class PageZero extends CachedPage {
    private static final int PAGE_TYPE = 1;
    /**
     * Fields are four bytes apart after the type: create state at 4, media version at 8 and page
     * size in K at 12.
     */
    private static final int CREATE_STATE = 4;
    private static final int MEDIA_VERSION = 8;
    private static final int PAGE_SIZE_K = 12;

    public PageZero(int pageId, int pageBytes) {
        super(pageId, pageBytes);
        setInt(0, PAGE_TYPE);
    }

    public int getCreateState() {
        return getInt(CREATE_STATE);
    }

    public void setCreateState(int state) {
        setInt(CREATE_STATE, state);
    }

    public int getMediaVersion() {
        return getInt(MEDIA_VERSION);
    }

    public void setMediaVersion(int version) {
        setInt(MEDIA_VERSION, version);
    }

    public int getPageSizeInK() {
        return getInt(PAGE_SIZE_K);
    }

    public void setPageSizeInK(int sizeInK) {
        setInt(PAGE_SIZE_K, sizeInK);
    }
}
