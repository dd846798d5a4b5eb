/*
 * Maps XA branch keys to one of three state codes. The LinkedHashMap keeps insertion order, so
 * getTxnList and getBranches list branches oldest first. Every method is synchronized on the
 * instance, so each list is a snapshot taken under that lock.
 */
package com.taldevex.transxn;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

//-------------------------------------------------------------------------
//Purpose:    State of the XA branches of a database, by branch key.
//-------------------------------------------------------------------------
public class transxnXAManager {
    public static final int ACTIVE = 1;
    public static final int ENDED = 2;
    public static final int PREPARED = 3;

    private LinkedHashMap branches = new LinkedHashMap();

    public synchronized void setState(String branch, int state) {
        // Setting a state for a known branch replaces it without moving the branch in the order.
        branches.put(branch, Integer.valueOf(state));
    }

    // -1 for an unknown branch.
    public synchronized int getState(String branch) {
        Integer state = (Integer) branches.get(branch);
        return state == null ? -1 : state.intValue();
    }

    public synchronized void remove(String branch) {
        branches.remove(branch);
    }

    // The branch keys, null when there are none.
    public synchronized Vector getTxnList() {
        // Returns a new Vector, so later changes to the map don't show in it.
        return branches.isEmpty() ? null : new Vector(branches.keySet());
    }

    public synchronized Vector getBranches(int state) {
        Vector list = new Vector();
        for (Iterator it = branches.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (((Integer) e.getValue()).intValue() == state)
                list.addElement(e.getKey());
        }
        return list;
    }
}
