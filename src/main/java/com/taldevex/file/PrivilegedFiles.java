/*
 * Offers each operation of PrivilegedFileAction as a typed static method that runs under
 * AccessController.doPrivileged. Each method builds an action with one code and the matching
 * arguments, casts the result to the expected type, and unboxes Boolean and Long results. A
 * checked failure comes back wrapped in PrivilegedActionException and is rethrown as the
 * IOException inside it, while unchecked exceptions pass straight through. Callers therefore see
 * the same exceptions as a direct call, with the action's permissions applied.
 */
package com.taldevex.file;

import com.taldevex.wal.LogFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.AccessController;
import java.security.PrivilegedActionException;

// Collection of privileged file operations
public class PrivilegedFiles
{
    /**
     * The file is created empty or cut to zero length, and nothing is returned.
     */
    public static void touchFile(File f) throws IOException {
        try
        {
            AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.TOUCH_FILE, f));
        }
        catch (PrivilegedActionException e)
        {
            // The cast holds because run declares only IOException, so that is the only checked
            // exception the wrapper can carry.
            throw((IOException)e.getException());
        }
    }
    /**
     * Returns false, without throwing, when the file could not be deleted.
     */
    public static boolean deleteFile(File f) throws IOException {
        Boolean b = null;
        try
        {
            b = (Boolean) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.DELETE_FILE, f));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return b.booleanValue();
    }
    public static boolean makeDirs(File f) throws IOException {
        Boolean b = null;
        try
        {
            b = (Boolean) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.MAKE_DIRS, f));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return b.booleanValue();
    }
    /**
     * Uses the File form of OPEN_OUTPUT_STREAM, which always cuts the file to zero length.
     */
    public static FileOutputStream openOutputStream(File f) throws IOException {
        FileOutputStream fos = null;
        try
        {
            fos = (FileOutputStream) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.OPEN_OUTPUT_STREAM,f));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return fos;
    }
    /**
     * The named form lets the caller choose whether to append or to cut the file.
     */
    public static FileOutputStream openNamedOutputStream(String filename, boolean append) throws IOException {
        FileOutputStream fos = null;
        try
        {
            fos = (FileOutputStream) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.OPEN_OUTPUT_STREAM,filename,append));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return fos;
    }
    public static FileInputStream openInputStream(File f) throws IOException {
        FileInputStream fis = null;
        try
        {
            fis = (FileInputStream) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.OPEN_INPUT_STREAM, f));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return fis;
    }
    public static FileReader openReader(File f) throws IOException {
        FileReader fr = null;
        try
        {
            fr = (FileReader) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.OPEN_READER, f));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return fr;
    }
    /**
     * The -1 only fills the page-size slot of the shared constructor; opening a log file does not
     * read it.
     */
    public static LogFile openLogFile(File f, String mode) throws IOException {
        LogFile lf = null;
        try {
            lf = (LogFile) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.OPEN_LOG_FILE, f, -1, mode));
        } catch (PrivilegedActionException e) {
            throw((IOException)e.getException());
        }
        return lf;
    }
    public static EncryptedPageFile openPageFile(File f, int pageSize, String mode) throws IOException {
        EncryptedPageFile epf = null;
        try {
            epf = (EncryptedPageFile) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.OPEN_PAGE_FILE, f, pageSize, mode));
        } catch (PrivilegedActionException e) {
            throw((IOException)e.getException());
        }
        return epf;
    }
    /**
     * Passes -1 as the unused page size, in the same way as openLogFile and openTempFile.
     */
    public static RandomAccessFile openRandomAccessFile(File f, String mode) throws IOException {
        RandomAccessFile raf = null;
        try
        {
            raf = (RandomAccessFile) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.OPEN_RANDOM_ACCESS_FILE,f,-1,mode));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return raf;
    }
    public static TempFile openTempFile(File f, String mode) throws IOException {
        TempFile tf = null;
        try
        {
            tf = (TempFile) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.OPEN_TEMP_FILE,f,-1,mode));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return tf;
    }
    public static boolean canWrite(File f) throws IOException {
        Boolean b = null;
        try
        {
            b = (Boolean) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.CAN_WRITE, f));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return b.booleanValue();
    }
    /**
     * May return null when f is not a readable directory; the file filter is applied by File.list.
     */
    public static String[] listNames(File f, FilenameFilter ff) throws IOException {
        String [] list = null;
        try
        {
            list = (String[]) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.LIST_NAMES, f, ff));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return list;
    }
    public static File[] listFiles(File f, FilenameFilter ff) throws IOException {
        File [] file = null;
        try
        {
            file = (File[]) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.LIST_FILES, f, ff));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return file;
    }
    public static boolean renameFile(File sourceFile, File targetFile) throws IOException {
        Boolean b = null;
        try
        {
            b = (Boolean) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.RENAME_FILE, sourceFile, targetFile));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return b.booleanValue();
    }
    /**
     * A true result says only that the path exists; it may be a file or a directory.
     */
    public static boolean fileExists(File f) throws IOException {
        Boolean b = null;
        try
        {
            b = (Boolean) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.FILE_EXISTS, f));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return b.booleanValue();
    }
    public static boolean isDirectory(File f) throws IOException {
        Boolean b = null;
        try
        {
            b = (Boolean) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.IS_DIRECTORY, f));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return b.booleanValue();
    }
    /**
     * Builds a TempFileStream over an already open TempFile with privileges applied.
     */
    public static TempFileStream openTempStream(TempFile tf) throws IOException {
        TempFileStream tfs = null;
        try
        {
            tfs = (TempFileStream) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.OPEN_TEMP_STREAM,tf));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return tfs;
    }
    public static FileInputStream openUtilInputStream(File f) throws IOException {
        FileInputStream ufi = null;
        try
        {
            ufi = (FileInputStream) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.OPEN_UTIL_INPUT_STREAM, f));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return ufi;

    }
    public static boolean createNewFile(File f) throws IOException {
        Boolean b = null;
        try
        {
            b = (Boolean) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.CREATE_NEW_FILE, f));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return b.booleanValue();
    }
    /**
     * Gives 0 for a file that does not exist as well as for an empty one.
     */
    public static long fileLength(File f) throws IOException {
        Long l = null;
        try
        {
            l = (Long) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.FILE_LENGTH, f));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return l.longValue();
    }
    /**
     * Sets a JVM-wide property, so the change is seen by every thread.
     */
    public static void setSystemProperty(String key, String value) throws IOException {
        try
        {
            AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.SET_SYSTEM_PROPERTY, key, value));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
    }
    /**
     * The value slot is passed as null because only the key is read; the result is null when the
     * property is unset.
     */
    public static String getSystemProperty(String key) throws IOException {
        String value = null;
        try
        {
            value = (String) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.GET_SYSTEM_PROPERTY, key, null));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return value;
    }
    /**
     * Connects at once to the given address and port, and a failure comes back as an IOException.
     */
    public static Socket connectSocket(InetAddress ia, int port) throws IOException {
        Socket s = null;
        try
        {
            s = (Socket) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.CONNECT_SOCKET, ia, port));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return s;
    }
    /**
     * Blocks the calling thread until the server socket accepts a connection.
     */
    public static Socket acceptSocket(ServerSocket ss) throws IOException {
        Socket s = null;
        try
        {
            s = (Socket) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.ACCEPT_SOCKET, ss));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return s;
    }
    /**
     * Resolves the local host with privileges, and a resolution failure comes back as an
     * IOException.
     */
    public static InetAddress localHostAddress() throws IOException {
        InetAddress ia = null;
        try
        {
            ia = (InetAddress) AccessController.doPrivileged(new PrivilegedFileAction(PrivilegedFileAction.LOCAL_HOST_ADDRESS));
        }
        catch (PrivilegedActionException e)
        {
            throw((IOException)e.getException());
        }
        return ia;
    }
}
