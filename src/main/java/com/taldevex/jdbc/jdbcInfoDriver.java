package com.taldevex.jdbc;

import java.util.Properties;

/**
 * What a driver tells about the last URL and properties it was given.
 */
public interface jdbcInfoDriver {
    String getURL();

    Properties getProperties();
}
