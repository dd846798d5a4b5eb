// Stand-in for the engine's result cache: SQL runs in HSQLDB, which keeps the results.
package com.taldevex.api;

public class ApiResultCache {
}
