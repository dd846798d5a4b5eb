/*
 * Packs a block group and block index into one block number that fills the bits above the 20-bit
 * page number of an int address. The number is kept both packed and split: building from an
 * address shifts off the page bits and then splits, and building from the parts packs them. The
 * static helpers test and align raw addresses without creating an object. Group 2 and index 5 give
 * packed 261, address offset 261 << 20, and the description "$2$$5".
 */
package com.taldevex.file;

// Internal form of a page id: the upper bits hold a block group and
// block index, the lower 20 bits the page number.
public class PageId
{
    private int blockGroup;
    private int blockIndex;
    private int packedId;
    private static final int RESERVED_VALUE = 127;

    /**
     * The shift is arithmetic, so a negative address gives a negative packed id and a negative
     * group.
     */
    public PageId(int address)
    {
        packedId = blockNumberOf(address);
        unpack();
    }

    PageId(int blockGroup, int blockIndex)
    {
        this.blockGroup = blockGroup;
        this.blockIndex = blockIndex;
        pack();
    }

    public int addressOf(int byteOffset)
    {
        return toOffset() + byteOffset;
    }

    public int getPackedId()
    {
        return packedId;
    }

    public final String describeId()
    {
        // Zero parts are left out: group 0 with index 3 gives "$$3", and both zero give an empty
        // string.
        return (new StringBuffer()).append(blockGroup == 0 ? "" : (new StringBuffer()).append("$").append(blockGroup).toString()).append(blockIndex == 0 ? "" : (new StringBuffer()).append("$$").append(blockIndex).toString()).toString();
    }

    public final int getBlockGroup()
    {
        return blockGroup;
    }

    public int getBlockIndex()
    {
        return blockIndex;
    }

    public static boolean isLastBlock(int address)
    {
        // The test holds only when all 20 page bits are set, which is the highest page in a block.
        if ((address & 1048575) >= 1048575)
            return true;
        else return false;
    }

    public static boolean isReservedPage(int address)
    {
        // Bits 20 to 26 are the block index; an index of 127 marks the page as reserved.
        return (address >> 20 & 127) == RESERVED_VALUE;
    }

    public static int blockOf(int address)
    {
        return blockNumberOf(address);
    }

    public static int alignToBlock(int address)
    {
        // Clears the page bits; for example, (261 << 20) + 100 becomes 261 << 20.
        return blockNumberOf(address) << 20;
    }

    public static int alignToGroup(int address)
    {
        // Clears the low 27 bits, which are the page number plus the 7 index bits; (261 << 20) +
        // 100 becomes 2 << 27.
        return address >> 27 << 27;
    }

    private void pack()
    {
        packedId = blockGroup << 7;
        // The index is added without a mask, so an index above 127 would carry into the group
        // bits.
        packedId += blockIndex;
    }

    private int toOffset()
    {
        return packedId << 20;
    }

    private void unpack()
    {
        blockGroup = packedId >> 7;
        blockIndex = packedId & 127;
    }

    private static int blockNumberOf(int address)
    {
        return address >> 20;
    }
}
