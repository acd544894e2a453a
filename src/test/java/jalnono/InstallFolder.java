package jalnono;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * A temporary install folder to run a program of the suite in its own JVM. privozo.sutil finds
 * the install folder only from a jar named Application.jar, so the folder gets one holding
 * sutil.class, put ahead of the test class path; the program's files (portConfig.rmi) are then
 * read and written here.
 */
public class InstallFolder
{
	public final File dir;

	public InstallFolder(File dir) throws IOException
	{
		this.dir = dir;
		JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(dir, "Application.jar")));
		jar.putNextEntry(new JarEntry("privozo/sutil.class"));
		InputStream in = InstallFolder.class.getClassLoader().getResourceAsStream("privozo/sutil.class");
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
		{
			jar.write(buffer, 0, n);
		}
		in.close();
		jar.close();
	}

	public void writePort(int port) throws IOException
	{
		PrintWriter pw = new PrintWriter(new FileOutputStream(new File(dir, "portConfig.rmi")));
		pw.println("port=" + port + ".");
		pw.close();
	}

	public String readPortLine() throws IOException
	{
		LineNumberReader lnr = new LineNumberReader(new InputStreamReader(new FileInputStream(new File(dir, "portConfig.rmi"))));
		try
		{
			return lnr.readLine();
		}
		finally
		{
			lnr.close();
		}
	}

	/**
	 * Starts mainClass with this folder as the working folder, headless, its output in
	 * mainClass.out.
	 */
	public Process start(String mainClass) throws IOException
	{
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		String classPath = new File(dir, "Application.jar").getPath() + File.pathSeparator + System.getProperty("java.class.path");
		ProcessBuilder pb = new ProcessBuilder(java, "--add-exports", "java.rmi/sun.rmi.registry=ALL-UNNAMED",
				"-Djava.awt.headless=true", "-cp", classPath, mainClass);
		pb.directory(dir);
		pb.redirectErrorStream(true);
		pb.redirectOutput(new File(dir, mainClass + ".out"));
		return pb.start();
	}

	public static int freePort() throws IOException
	{
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}
}
