/*
 * Used by callers that fetch page 0, so the header they cast comes back as a PageZero.
 */
package com.taldevex.dpage;

import com.taldevex.cache.CachedPage;
import com.taldevex.cache.PageFactory;

public class PageZeroFactory implements PageFactory {
    public CachedPage makePage(int pageId, int pageSizeInBytes) {
        return new PageZero(pageId, pageSizeInBytes);
    }
}
