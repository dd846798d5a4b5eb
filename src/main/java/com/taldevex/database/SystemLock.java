package com.taldevex.database;

import com.taldevex.dbexcp.dbexcpConstants;
import com.taldevex.dbexcp.dbexcpException;
import com.taldevex.file.PrivilegedFiles;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

//-------------------------------------------------------------------------
//Title:      Database Management System PointBase
//Purpose:    This class is used to keep other processes from opening an
//            already opened database.
//-------------------------------------------------------------------------
class SystemLock implements Runnable
{
	private static final boolean verbose = false;

	/**
	 * Lock ports are looked for from BASE_PORT upward. findFreePort tries 20001 through 21000,
	 * while a stored port from 20001 to 21001 is accepted as valid.
	 */
	private static final int BASE_PORT = 20001;
	private static final int PORT_RANGE = 1000;
	// A lock listener answers at once; a holder of the port silent this long is not one.
	private static final int REPLY_TIMEOUT = 5000;

	private Thread lockThread;
	private String databaseName;
	private File lockFile;
	private RandomAccessFile lockAccess;
	private int lockPort= BASE_PORT;
	private ServerSocket serverSocket;
	private boolean skipLocking;

	/////////////////////////////////////////////////////////////////////////
	public SystemLock(String name, String dir) throws dbexcpException
	{
		databaseName= name;

		try
		{
			lockFile= new File(dir, name.toLowerCase() + ".lck");

			// check to see if we can bind to ports first
			if (canBindProbePort())
			{
				if(PrivilegedFiles.fileExists(lockFile))
				{
					//if the stored port is not a valid port, then delete
					lockAccess= PrivilegedFiles.openRandomAccessFile(lockFile, "r");
					int portNum;
					try
					{
						portNum= lockAccess.readInt();
					}
					catch(EOFException over)
					{
						//the lock file is incomplete
						lockAccess.close();
						throw new dbexcpException(dbexcpConstants.dbexcpLockedByAnotherProcess);
					}
					lockAccess.close();

					if(portNum < BASE_PORT || portNum > BASE_PORT + PORT_RANGE)
					{
						PrivilegedFiles.deleteFile(lockFile);
						lockAccess= null;
						findFreePort();
					}
					else
					{
						try
						{
							// The lock file holds the owner's port as a 4-byte int. If this bind
							// succeeds, nothing is listening there, so the previous owner is gone
							// and its port is reused.
							serverSocket= new ServerSocket(portNum);
							lockPort= portNum;
							// lockAccess stays non-null here, so the file is neither recreated
							// below nor rewritten by run; it already holds this port.
						}
						catch(IOException io)
						{
							// The port is taken. Ask whoever listens there which database it
							// guards. The same name, in any case as the file name is lower case,
							// means the database is open in another process. Any other answer,
							// including "" after a failed exchange or null when no line came back,
							// makes the file stale.
							String dbName= queryDatabaseName("PointBase: What Database?", portNum);
							if(databaseName.equalsIgnoreCase(dbName))
								throw new dbexcpException(dbexcpConstants.dbexcpLockedByAnotherProcess);
							PrivilegedFiles.deleteFile(lockFile);
							lockAccess= null;
							findFreePort();
						}
					}
				}
				else
				{
					findFreePort();
				}

				if(lockAccess == null)
				{
					try
					{
						// createNewFile fails if another process has created the file since the
						// checks above.
						if(!(PrivilegedFiles.createNewFile(lockFile)))
						{
							if(serverSocket != null)
								serverSocket.close();
							throw new dbexcpException(dbexcpConstants.dbexcpLockedByAnotherProcess);
						}
					}
					catch(NoSuchMethodError no)
					{
						// On NoSuchMethodError, an existence check takes the place of the atomic
						// create.
						if(PrivilegedFiles.fileExists(lockFile))
						{
							if(serverSocket != null)
								serverSocket.close();
							throw new dbexcpException(dbexcpConstants.dbexcpLockedByAnotherProcess);
						}
					}
				}
				// If every port in the range was busy, serverSocket is null. The lock file then
				// exists, but no listener starts and shutdown leaves the file in place.
				if(serverSocket == null)
					return;
				lockThread= new Thread(this);
				// Daemon, so the listener never keeps the JVM alive on its own.
				lockThread.setDaemon(true);
				lockThread.start();
			}
			else
			{
				skipLocking= true;
			}
		}
		catch(IOException i)
		{
			throw new dbexcpException(dbexcpConstants.dbexcpCacheErrIOError, i.getMessage());
		}
	}

	/////////////////////////////////////////////////////////////////////////
	private void findFreePort()
	{
		// Leaves serverSocket null when all 1000 ports fail to bind.
		lockPort= BASE_PORT;
		while(serverSocket == null && lockPort < BASE_PORT + PORT_RANGE)
		{
			try
			{
				serverSocket= new ServerSocket(lockPort);
			}
			catch(IOException io)
			{
				lockPort++;
				serverSocket= null;
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////
	private String queryDatabaseName(String request, int port)
	{
		Socket connection= null;
		String result= null;

		try
		{
			// getByName(null) gives the loopback address, so only listeners on this machine are
			// asked.
			InetAddress local= InetAddress.getByName(null);
			connection= PrivilegedFiles.connectSocket(local, port);
			connection.setSoTimeout(REPLY_TIMEOUT);
			sendLine(connection, request);
			result= readReply(connection);
		}
		catch(IOException i)
		{
			// A failed or timed out exchange reads as an empty name, which never equals a database
			// name.
			result= new String("");
		}
		finally
		{
			try
			{
				if(connection != null)
					connection.close();
			}
			catch(IOException i)
			{
			  java.lang.System.out.println("cacheManager:SystemLock");
			  i.printStackTrace();
			}
		}
		return result;
	}
	/////////////////////////////////////////////////////////////////////////
	private String readReply(Socket server) throws IOException
	{
		InputStream is;
		InputStreamReader isr;
		BufferedReader inReader;

		is= server.getInputStream();
		isr= new InputStreamReader(is);
		inReader= new BufferedReader(isr);
		return inReader.readLine();
	}
	/////////////////////////////////////////////////////////////////////////
	private void sendLine(Socket server, String line) throws IOException
	{
		OutputStream os;
		OutputStreamWriter osw;

		os= server.getOutputStream();
		osw= new OutputStreamWriter(os);
		osw.write(line, 0, line.length());
		// Each message is one line ended by '\n' (10), which readLine on the other end accepts.
		osw.write(10);
		osw.flush();
	}
	/////////////////////////////////////////////////////////////////////////
	//thread runs from here
	public void run()
	{
		try
		{
			// The port is written only into a file this instance created. writeInt stores 4 bytes
			// big-endian, the form readInt expects in the constructor.
			if(lockAccess == null)
			{
				lockAccess= PrivilegedFiles.openRandomAccessFile(lockFile, "rw");
				lockAccess.seek(0);
				lockAccess.writeInt(lockPort);
				lockAccess.close();
			}

			Socket inSocket= null;
			try
			{
				while(true)
				{
					inSocket= PrivilegedFiles.acceptSocket(serverSocket);
					String line= readReply(inSocket);
					// "Destroy Lock." ends the listener. "What Database?" gets the name. Any other
					// line, or none, is ignored.
					if("PointBase: Destroy Lock.".equals(line))
					{
						inSocket.close();
						break;
					}
					if("PointBase: What Database?".equals(line))
						sendLine(inSocket, databaseName);
					inSocket.close();
				}
			}
			catch(Exception s)
			{
				java.lang.System.out.println("cacheManager:SystemLock");
			  s.printStackTrace();
			}
			finally
			{
				// Closing here frees the port. shutdown joins this thread, so it returns only
				// after the port is released.
				serverSocket.close();
				serverSocket= null;
			}
		}
		catch(Exception s)
		{
			java.lang.System.out.println("cacheManager:SystemLock");
			s.printStackTrace();
		}
	}
	/////////////////////////////////////////////////////////////////////////
	public void shutdown()
	{
		// No listener runs in this mode, so only the file is removed.
		if(skipLocking)
		{
			try
			{
				PrivilegedFiles.deleteFile(lockFile);
			}
			catch(IOException i)
			{
			}
			return;
		}
		if(serverSocket != null)
		{
			try
			{
				// The file goes first. Then the listener is told to stop, and join waits until it
				// has closed the port.
				PrivilegedFiles.deleteFile(lockFile);
			}
			catch(IOException i)
			{
			}

			queryDatabaseName("PointBase: Destroy Lock.", lockPort);
			try
			{
				lockThread.join();
			}
			catch(InterruptedException i)
			{
			}
		}
	}

	// Determines if a listening socket can be opened.
	/////////////////////////////////////////////////////////////////////////
	private boolean canBindProbePort()
	{
		boolean canBind = true;
		try
		{
			// The probe uses the port just below the lock range. BindException is a
			// SocketException, so a probe port already in use also turns locking off.
			ServerSocket s = new ServerSocket(BASE_PORT - 1);
			canBind = true;
			s.close();
			if (verbose)
			{
				System.out.println("Can bind to probe port: " + (BASE_PORT - 1) );
			}
		}
		catch (SocketException ex)
		{
			if (verbose)
			{
				System.out.println("SocketException: Can't bind to probe port: " + (BASE_PORT - 1) );
			}
			canBind = false;
		}
		catch (Exception ex)
		{
			if (verbose)
			{
				System.out.println("Can bind to probe port: " + (BASE_PORT - 1) );
			}
		}
		return canBind;
	}
}
