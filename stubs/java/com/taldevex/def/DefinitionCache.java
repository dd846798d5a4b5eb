// Stand-in for the engine's definition cache: SQL runs in HSQLDB, which keeps the definitions.
package com.taldevex.def;

public class DefinitionCache {
}
