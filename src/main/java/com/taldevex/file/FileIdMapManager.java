package com.taldevex.file;

import com.taldevex.cache.cacheManager;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.dpage.PageZero;
import com.taldevex.dpage.PageZeroFactory;

// Page size of the database's block groups, kept in the header page. Every group uses the
// database default. A save during recovery waits for endRecovery.
public class FileIdMapManager {
    private int pageSizeInK;
    private boolean recoveryMode = false;
    private boolean savePending = false;

    public void setPageSizeInK(int sizeInK) {
        pageSizeInK = sizeInK;
    }

    public int getPageSizeInK(int blockGroup) {
        return pageSizeInK;
    }

    public void setRecoveryMode(boolean on) {
        recoveryMode = on;
    }

    public void endRecovery() throws dbexcpException {
        recoveryMode = false;
        if (savePending)
            saveMap();
    }

    public void saveMap() throws dbexcpException {
        if (recoveryMode) {
            savePending = true;
            return;
        }
        savePending = false;
        cacheManager cache = cacheManager.getCacheManager();
        PageZero header = (PageZero)cache.getPageZero(0, new PageZeroFactory(), false);
        header.setPageSizeInK(pageSizeInK);
        header.unfix();
        cache.forceWrite(header);
    }

    // Older media: the configured page size becomes the map's.
    public void upgradeMap(String name) throws dbexcpException {
        pageSizeInK = cacheManager.getCacheManager().getDefaultPageSize() / 1024;
        saveMap();
    }
}
