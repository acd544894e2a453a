/*
 * Starts an embedded Jetty server that serves the webapp directory at the root path and records
 * its running or stopped state through RmiTool. main must run first: it sets Monitor1.osName,
 * starts the RMI client and loads the message bundle for the stored language, and the later util
 * calls depend on these. startJetty stops any running instance, builds a new one with
 * createServerInSource, starts it, and on failure broadcasts a message that names the port.
 * stopJetty stops the server and clears the static field that both methods share.
 */
package web;

import java.util.ResourceBundle;

import monitor1.Monitor1;
import monitor1.snmpm.RmiTool;
import monitor1.util;

import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.nio.SelectChannelConnector;
import org.eclipse.jetty.webapp.WebAppContext;

import privozo.sutil;
import sclass.SPreferenceClass;

public class WebServer {
	public static final int PORT = 8888; // 端口
	public static final String CONTEXT = "/"; // 访问路径
	private static final String DEFAULT_WEBAPP_PATH = "webapp"; // 网页路径
	
	/**
	 * Shared by startJetty and stopJetty; it is null before the first start and after every
	 * stopJetty call that does not throw.
	 */
	private static Server server;

	/**
	 * 创建JettyServer
	 * @param port 监听端口
	 * @param contextPath 访问路径 
	 * @return Server
	 */
	public static Server createServerInSource(int port, String contextPath) {
		// This local variable hides the static field, and only startJetty stores the result, so
		// building a server never replaces one that is already running.
		Server server = new Server();
		server.setStopAtShutdown(true); // 随JVM关闭而关闭
		server.setGracefulShutdown(1000); // 等待1秒关闭
		
		SelectChannelConnector connector = new SelectChannelConnector();
		connector.setPort(port);
		connector.setMaxIdleTime(30000); // 30秒超时
		connector.setRequestHeaderSize(8192);
		// false keeps another program off the port on Windows; elsewhere it would refuse a restart while closed connections linger (TIME_WAIT)
		connector.setReuseAddress(!System.getProperty("os.name").startsWith("Windows"));
		server.setConnectors(new Connector[] {connector});

		// The relative path resolves against the process working directory, so the descriptor and
		// resources are found only when the program is launched from the folder that contains
		// webapp.
		WebAppContext webContext = new WebAppContext(DEFAULT_WEBAPP_PATH, contextPath);
		webContext.setDescriptor(DEFAULT_WEBAPP_PATH + "/WEB-INF/web.xml");
		webContext.setResourceBase(DEFAULT_WEBAPP_PATH);
		// Gives the web app the launcher's own class loader, so page code sees the same loaded
		// classes and static state (for example Monitor1.osName) as this process.
		webContext.setClassLoader(Thread.currentThread().getContextClassLoader());
		server.setHandler(webContext);

		return server;
	}
	
	/**
	 * 启动JettyServer
	 * @param port 监听端口
	 */
	public static void startJetty(int port) {
		// Set before server.start() so that Jasper reads it when it compiles JSPs; it tells Jasper
		// not to use the javax.tools (JSR 199) compiler.
		System.setProperty("org.apache.jasper.compiler.disablejsr199","true");
		// Stopping first releases the old connector's port before the new server tries to bind it.
		if (server != null && server.isRunning()) {
			stopJetty();
		}
		server = createServerInSource(port, CONTEXT);
		try {
			server.start();
			// The running status is written only after a start that succeeded; a start that throws
			// skips straight to the catch block.
			if (server.isRunning()) {
				System.out.println("Jetty Server is running ...");
				RmiTool.setDataInt(155, -1, 1); // Web状态: 运行
			}
		} catch (Exception e) {
			e.printStackTrace();
			// pop decides only whether the detailed popup record is written below; the broadcast
			// at the end happens in every failure.
			int pop = util.cclgetDataInt(Monitor1.osName, 321, 0, 0);
			String tmp = sutil.dateLongToString(util.cclgetDataInt(Monitor1.osName, 1102, -1, 0), System.currentTimeMillis(), 3, 0);
			String message = "Web Server(port: #device#) failed to start! ";
			// The port is passed in for the #device# placeholder, so with PORT 8888 the text names
			// port 8888.
			message = sutil.sutilTransferUPS(message, String.valueOf(port));
			// The popup text adds the exception text and the time string tmp to the broadcast
			// text; the bracketed part is passed through unchanged.
			String popMessage = message + e.toString() + "[1,1,0]" + tmp;
			if (1 == pop) {
				util.cclsetUPSInfoData(Monitor1.osName, 140, 0, popMessage, 0, 0, 0, 0, 0);
			}
			// Broadcasts the shorter message without the exception text, whatever the value of
			// pop.
			util.mBroadcastMsg(Monitor1.osName, message, 3000);
		}
	}

	/**
	 * 停止JettyServer
	 */
	public static void stopJetty() {
		try {
			// A server that was never started or is already stopped is skipped, but the field is
			// still cleared below.
			if (server != null && server.isRunning()) {
				server.stop();
				if (server.isStopped()) {
					System.out.println("Jetty Server Stopped ...");
					RmiTool.setDataInt(155, -1, 0); // Web状态: 停止
				}
			}
			// Clearing the field makes the next startJetty build a fresh server; if stop() throws,
			// this line is skipped and the field keeps the old server.
			server = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		// Set first because every util call that follows takes the OS name as its first argument.
		Monitor1.osName = sutil.getosName();
		util.startRMIClient();
		// The stored language number indexes SPreferenceClass.locales, so it must fall inside that
		// array's bounds.
		Monitor1.resMonitor = ResourceBundle.getBundle("pelrenex.ExMessage", SPreferenceClass.locales[util.cclgetDataInt(Monitor1.osName, 1101, -1, 0)]);
		startJetty(PORT);
	}
}
