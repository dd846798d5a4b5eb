package com.taldevex.file;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.dbga.dbgaProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

// File who will be deleted after closing and also includes reference count
public class TempFile extends DbRandomAccessFile
{
    private File file;
    private static Random random = new Random(System.currentTimeMillis());
    private static String tempDir;
    private static String currentDir = ".";
    private static String separator = File.separator;
    /**
     * The count starts at 0. Every incrementRefCount must be matched by one closeAndDelete before
     * the file is removed.
     */
    public int refCount = 0;

    static {
        // file.tmpdir, if set, takes precedence over java.io.tmpdir.
        tempDir = System.getProperty("file.tmpdir");
        if (tempDir == null)
            tempDir = System.getProperty("java.io.tmpdir");
    }

    public TempFile(File f, String mode)
            throws IOException
    {
        super(f,mode);
        file = f;
    }

    public synchronized void incrementRefCount() {
        refCount++;
    }

    public synchronized void decrementRefCount()
    {
        refCount--;
    }

    public File getFile()
    {
        return file;
    }
    public synchronized void closeAndDelete()
    {
        // A file that was never incremented goes to -1 here and is closed and deleted on the first
        // call.
        decrementRefCount();
        if (refCount <= 0)
        {
            try
            {
                // Failures to close or delete are ignored, and the result of the delete is not
                // checked.
                close();
            }
            catch(IOException e) {}
            try
            {
                PrivilegedFiles.deleteFile(file);
            }
            catch(IOException e) {}
        }
    }

    public static FileOutputStream openOutput(File f) throws IOException
    {
        return PrivilegedFiles.openOutputStream(f);
    }

    //
    // Creates a temporary file for IO staging. The database home, the temporary
    // directory, the current directory and finally the root are tried in turn.
    // The suffix is a number plus .tmp. The name prefix is a parameter.
    //
    public static File createTempFile(String prefix) throws dbexcpException {
        //
        // If the database home directory exists, attempt to create there first
        //
        String dbhome = dbgaProperties.getGlobaldbgaProperties().getPropertiesDatabaseHome();
        File tempFile = null;
        if (isUsableDir(dbhome) && (tempFile = tryCreateTempFile(dbhome, prefix)) != null)
            return tempFile;

        // If the tmpdir or java.io.tmpdir exists, try there next
        if (isUsableDir(tempDir) && (tempFile = tryCreateTempFile(tempDir, prefix)) != null)
            return tempFile;

        // Now try the current directory
        if (isUsableDir(currentDir) && (tempFile = tryCreateTempFile(currentDir, prefix)) != null) {
            return tempFile;
        }

        // Finally, try to create the temporary file in the root
        if ((tempFile = tryCreateTempFile(separator, prefix)) != null) {
            return tempFile;
        }

        String exceptionMessage = (new StringBuffer()).append("Can not open temporary files, directories tried: ").append(dbhome).append(", ").append(tempDir).append(", ").append(currentDir).append(", ").append(separator).toString();
        String messages[] = new String[1];
        messages[0] = exceptionMessage;
        // Error 75000 lists all four directories that were tried.
        throw new dbexcpException(dbexcpConstants.dbexcpFileIOError, messages);
    }

    private static boolean isUsableDir(String path) {
        File test = new File(path);
        try {
            // Any exception counts as unusable. The check only tests existence, not whether the
            // path is a writable directory.
            if (!PrivilegedFiles.fileExists(test))
                return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private static File tryCreateTempFile(String dir, String prefix) {
        // nextInt can be negative, which gives names such as "x-42.tmp". If a file with that name
        // already exists, touching it truncates it.
        File f = new File(dir, (new StringBuffer()).append(prefix).append(Integer.toString(random.nextInt())).append(".tmp").toString());
        try {
            PrivilegedFiles.touchFile(f);
        } catch (Exception e) {
            return null;
    }
        return f;
    }

}
