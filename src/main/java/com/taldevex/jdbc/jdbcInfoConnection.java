package com.taldevex.jdbc;

/**
 * What a connection tells about itself: its URL, user, driver and the object it
 * synchronizes on.
 */
public interface jdbcInfoConnection {
    String getURL();

    String getUser();

    jdbcInfoDriver getDriverInfo();

    Object getMonitor();
}
