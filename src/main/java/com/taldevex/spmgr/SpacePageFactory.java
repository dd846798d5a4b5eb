/*
 * Page factory whose makePage always builds a FreeSpacePage of the requested id and size.
 */
package com.taldevex.spmgr;

import com.taldevex.cache.CachedPage;
import com.taldevex.cache.PageFactory;

public class SpacePageFactory implements PageFactory {
    public CachedPage makePage(int pageId, int pageSizeInBytes) {
        return new FreeSpacePage(pageId, pageSizeInBytes);
    }
}
