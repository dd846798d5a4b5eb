/*
 * Builds SpaceMapPage objects for the cache, each starting with pages 0 to 3 marked used.
 */
package com.taldevex.dcbpg;

import com.taldevex.cache.CachedPage;
import com.taldevex.cache.PageFactory;

public class DataPageFactory implements PageFactory {
    public CachedPage makePage(int pageId, int pageSizeInBytes) {
        return new SpaceMapPage(pageId, pageSizeInBytes);
    }
}
