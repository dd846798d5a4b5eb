package com.taldevex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

// File input stream opened through PrivilegedFiles.openUtilInputStream.
public class utilFileInputStream extends FileInputStream
{
    public utilFileInputStream(File f) throws FileNotFoundException
    {
        super(f);
    }
}
