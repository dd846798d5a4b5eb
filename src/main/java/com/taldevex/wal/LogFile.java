package com.taldevex.wal;

import com.taldevex.file.DbRandomAccessFile;

import java.io.File;
import java.io.IOException;

// One file of the write-ahead log.
public class LogFile extends DbRandomAccessFile
{
    public LogFile(File f, String mode) throws IOException
    {
        super(f, mode);
    }
}
