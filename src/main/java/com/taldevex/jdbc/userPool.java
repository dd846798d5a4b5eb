/*
 * Holds one user's pooled connections in a Vector used as a stack: addConnection appends to the
 * end and removeLastConnection takes from the end, so the most recently added connection is handed
 * out first.
 */
package com.taldevex.jdbc;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is one user's connection pool that has
 * a collection of connections.
 *
 */
class userPool {
    Vector connections;
    String name;            // User for these connections
    int activeCount;
    int currentIndex;

    userPool(String name) {
        this.connections = new Vector();
        this.currentIndex = -1;
        this.name = name;
    }

    synchronized void addConnection(jdbcPooledConnection con) {
        connections.addElement(con);
    }

    synchronized Enumeration getConnections() {
        return(connections.elements());
    }

    /**
     * Returns null when the pool is empty; otherwise removes and returns the last element, e.g.
     * with three connections it takes index 2.
     */
    synchronized jdbcPooledConnection removeLastConnection() {
        jdbcPooledConnection pcon = null;


        int index = connections.size();

        if (index>0) {
            pcon = (jdbcPooledConnection)connections.lastElement();
            connections.removeElementAt(index-1);
        }

        return(pcon);
    }

} // userPool
