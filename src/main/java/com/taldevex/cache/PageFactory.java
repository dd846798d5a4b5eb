package com.taldevex.cache;

// Makes the page object of one page kind for the cache.
public interface PageFactory {
    CachedPage makePage(int pageId, int pageSizeInBytes);
}
