package com.taldevex.collxn;

import java.util.Hashtable;

// Synchronized map of the database's own collections.
public class collxnHashtable extends Hashtable
{
}
