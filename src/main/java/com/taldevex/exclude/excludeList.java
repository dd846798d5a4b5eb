/*
 * Keeps one JVM-wide set of class names marked as excluded. Callers add names with excludeClass
 * and test them with isClassExcluded.
 */
package com.taldevex.exclude;

import java.util.HashSet;

//-------------------------------------------------------------------------
//Purpose:    The classes (features) switched off in this JVM.
//-------------------------------------------------------------------------
public class excludeList {
    private static excludeList theList = new excludeList();

    /**
     * Guarded by the synchronized methods, so a name added on one thread is seen by checks on
     * other threads. Adding a duplicate changes nothing.
     */
    private HashSet excluded = new HashSet();

    public static excludeList getExcludeList() {
        return theList;
    }

    public synchronized boolean isClassExcluded(String name) {
        return excluded.contains(name);
    }

    public synchronized void excludeClass(String name) {
        excluded.add(name);
    }
}
