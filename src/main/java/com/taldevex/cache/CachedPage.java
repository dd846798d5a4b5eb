package com.taldevex.cache;

import java.nio.ByteBuffer;

// One page held in the cache: its bytes, id, state, dirty flag and fix count.
public class CachedPage {
    private byte[] data;
    private int pageId;
    // page size in bytes
    public int pageBytes;
    private int state;
    private boolean dirty;
    private int fixCount;

    public CachedPage(int pageId, int pageBytes) {
        this.pageId = pageId;
        this.pageBytes = pageBytes;
        data = new byte[pageBytes];
    }

    public byte[] getData() {
        return data;
    }

    public int getPageId() {
        return pageId;
    }

    public int getPageSize() {
        return pageBytes;
    }

    // 1 while written, 0 once read back.
    public void setState(int state) {
        this.state = state;
    }

    public void unfix() {
        fixCount--;
    }

    void fix() {
        fixCount++;
    }

    boolean isFixed() {
        return fixCount > 0;
    }

    boolean isDirty() {
        return dirty;
    }

    void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    // Big-endian int at a byte offset of the page.
    protected int getInt(int offset) {
        return ByteBuffer.wrap(data).getInt(offset);
    }

    protected void setInt(int offset, int value) {
        ByteBuffer.wrap(data).putInt(offset, value);
        dirty = true;
    }
}
