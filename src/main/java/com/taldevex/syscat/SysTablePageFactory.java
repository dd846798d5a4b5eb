/*
 * Page factory whose makePage always builds a SysIndexPage of the requested id and size.
 */
package com.taldevex.syscat;

import com.taldevex.cache.CachedPage;
import com.taldevex.cache.PageFactory;

public class SysTablePageFactory implements PageFactory {
    public CachedPage makePage(int pageId, int pageSizeInBytes) {
        return new SysIndexPage(pageId, pageSizeInBytes);
    }
}
