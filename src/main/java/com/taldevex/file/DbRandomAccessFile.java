/*
 * Extends RandomAccessFile so an open file keeps the File it was opened on, and offers static
 * helpers that build paths under the database home directory read from the global properties.
 */
package com.taldevex.file;

import com.taldevex.dbga.dbgaProperties;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

// Random access file that remembers its File; also resolves file names
// in the current database home.
public class DbRandomAccessFile extends RandomAccessFile
{
    /**
     * Kept because RandomAccessFile does not return the File it was opened with; getFile returns
     * it.
     */
    private File file;
    public DbRandomAccessFile(File f, String mode)
        throws IOException
    {
        super(f, mode);
        file = f;
    }

    public File getFile()
    {
        return file;
    }

    public static File homeFileName(String name, String extension)
    {
        // Name and extension are joined and then lower-cased, so homeFileName("Orders", ".DBN")
        // gives "orders.dbn" under the home directory.
        return new File(getDatabaseHome(), (new StringBuffer()).append(name).append(extension).toString().toLowerCase());
    }

    public static File homeDirectory()
    {
        return new File(getDatabaseHome());
    }

    public static String getDatabaseHome()
    {
        // The global properties are read on every call, so a changed home setting affects the next
        // path built here.
        return dbgaProperties.getGlobaldbgaProperties().getPropertiesDatabaseHome();
    }
}
