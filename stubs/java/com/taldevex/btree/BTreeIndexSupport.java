// Stand-in for the engine's B-tree indexes: SQL runs in HSQLDB, which builds the indexes.
package com.taldevex.btree;

public class BTreeIndexSupport {
    public static void initialize() {
    }
}
