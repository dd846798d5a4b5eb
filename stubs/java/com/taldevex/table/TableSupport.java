// Stand-in for the engine's table support: SQL runs in HSQLDB, which manages the tables.
package com.taldevex.table;

public class TableSupport {
    public static void initialize() {
    }
}
