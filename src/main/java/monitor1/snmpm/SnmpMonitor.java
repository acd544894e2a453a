/*
 * Keeps an SNMP API and session open on the trap port obtained through RmiTool, driven by one
 * background thread that startSnmp launches on the single instance. That thread polls every 2.5 s.
 * While SNMP is closed, it retries opening every 2 s and reports the first failure for each port
 * by marking all devices as communication lost. When the server object asks for a reopen and the
 * port has changed, it closes everything and opens again. Opening builds the API and session,
 * marks devices as communication established, and starts ThreadBuffer and ThreadData with an
 * AppService. The open state is mirrored to the server object.
 */
package monitor1.snmpm;

import beans.LogFileManager;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

import monitor1.Monitor1;
import monitor1.SnmpUtil;
import monitor1.snmpm.event.StatusIO;
import monitor1.util;

import santak.event.ConstTrap;
import santak.snmp.SnmpPort;
import santak.snmp.SnmpTool;
import santak.snmpm.api.AgentBuffer;
import santak.snmpm.api.SnmpMTool;
import santak.snmpm.api.ThreadBuffer;
import santak.snmpm.api.ThreadData;
import santak.snmpm.io.AgentIO;
import santak.snmpm.io.AppService;
import santak.snmpm.io.DeviceIO;
import santak.snmpm.io.SearchIO;
import santak.tool.Tool;

/** Class for monitor application, it contain monitor unique features.
 * <p>
 * In startSnmp(), a thread opens snmp and reopens it when the trap port changes.
 */
public class SnmpMonitor 
{
    /**
     * Values of 65536 (1 << 16) and up are packed values from getBigSnmpBindFailEvent, with the
     * event id in the upper 16 bits and the port below. Smaller values are plain event ids.
     */
    public static final int MAX_LAST_EVENT = 65536; // values at or above this carry an event id and a port
    /**
     * Pause in milliseconds between open attempts in openSnmpLoop.
     */
    public static final int OPENSNMP_TIME = 2000;
    
    private SnmpAPI snmpApi;
    private SnmpSession session;
    private WinpSearchIO searchIO = new WinpSearchIO();
    private WinpAgentIO agentIO = new WinpAgentIO();
    private WinpDeviceIO deviceIO = new WinpDeviceIO();
    private ThreadBuffer threadBuffer;
    private ThreadData threadData;
    private SantSnmpPort portProvider = new SantSnmpPort();
    
    private boolean snmpOpened;
    /**
     * Set after the first failed open for a port, and cleared only by a successful open.
     */
    private boolean snmpOpenFailed; // bind failed
    /**
     * Starts at -1 so the first port read always counts as new and resets the failure counter. It
     * is also compared against the current port to decide whether a reopen is needed.
     */
    private int oldSnmpPort = -1;
    /**
     * Non-null once the loop thread exists, so later startSnmp calls never start a second one.
     */
    private Thread openThread;
    /**
     * Created once and kept across reopens, so AgentBuffer never gets a second copy registered.
     */
    private SnmpUpdaterObserver updaterObserver;
    
    private static SnmpMonitor app = new SnmpMonitor();
    
    private SnmpMonitor() 
    {
    }
    /** 
     * Retrive the unique instance.
     * @return unique instance
     */
    public static SnmpMonitor instance() 
    {
        return app;
    }    
    /**
     * Return OpenSnmpFailed.
     * @return true if can't open snmp with SnmpTrapPort.
     */
    public boolean getSnmpOpenFailed()
    {
        return this.snmpOpenFailed;
    }
    /**
     * Start the thread that opens snmp, if it is not started yet.
     */
    public void startSnmp()
    {
        // setup santak.snmp.SnmpTool.
        SnmpTool.setSnmpPort(this.portProvider);
        if(this.openThread != null)
            return;
        
        // use thread
        this.openThread = new Thread
        (
            new Runnable()
            {
                public void run()
                {
                    startSnmpLoop();
                }
            }
        );
        // Open attempts block until they succeed, so they run off the caller's thread.
        this.openThread.start(); 
    }
    private void setSnmpOpened(boolean snmpOpened)
    {
        this.snmpOpened = snmpOpened;
        try
        {
            // The local flag is set before this remote update, so a failure here is only logged
            // and the loop still sees the new state.
            Monitor1.myServerObject.setSnmpOpened(snmpOpened);
        }
        catch(Exception e)
        {
            LogFileManager.getInstance().error("SnmpMonitor : setSnmpOpened() : exception="+e.toString());
        }
    }
    private void startSnmpLoop()
    {
        // Polls every 2.5 s forever. Exceptions are logged and the loop keeps running.
        for(;;)
        {
            try
            {
                if(!this.snmpOpened)
                    this.openSnmpLoop();
                
                // The request flag is cleared before the port check, so a request that comes with
                // an unchanged port is simply dropped.
                if(Monitor1.myServerObject.getReopenSnmp())
                {
                    Monitor1.myServerObject.setReopenSnmp(false);
                    // RmiTool.getSnmpTrapPort returns 0 when its call throws, so such a failure
                    // also counts as a change unless the old port was 0.
                    if(this.oldSnmpPort != RmiTool.getSnmpTrapPort())
                    {
                        this.stopSnmp();
                        this.openSnmpLoop();
                    }
                }
            }
            catch(Exception e)
            {
                LogFileManager.getInstance().error("SnmpMonitor : startSnmpLoop() : exception="+e.toString());
            }
            // Sleeps after every pass, including one that threw, so a lasting error cannot spin
            // the loop.
            Tool.sleep(2500L);
        }
    }
    /**
     * Close Snmp if it is opened.
     */
    private void stopSnmp()
    {
        // A close before any successful open does nothing, so the worker threads and session are
        // touched only once they exist.
        if(!this.snmpOpened)
        {
            return ;
        }
        this.setSnmpOpened(false);
        
        // The worker threads are stopped before the session and API they use are closed.
        this.threadData.stopThread();
        this.threadBuffer.stopThread();
        
        this.session.removeAllSnmpClients();
        this.session.close();
        this.snmpApi.close();
        LogFileManager.getInstance().debug("SnmpMonitor : stopSnmp() : Close Snmp, port="+this.oldSnmpPort);
    }
    private void openSnmpLoop()
    {
        int count = 0;
        while(!this.snmpOpened)
        {
            try
            {
                // from rmi
                int snmpPort = RmiTool.getSnmpTrapPort();
                // A new port resets the counter, so the first failure on each port is reported
                // again.
                if(snmpPort != this.oldSnmpPort)
                {
                    this.oldSnmpPort = snmpPort;
                    count = 0;
                }
                this.openSnmp();
                this.setSnmpOpened(true);
                this.snmpOpenFailed = false; // for webSnmp bind timeout indicator.
            }
            catch(Exception e)
            {
                // Releases whatever a partly finished openSnmp created before the next attempt
                // builds fresh objects.
                this.session.removeAllSnmpClients();
                this.session.close();
                this.snmpApi.close();

                // report the failure only once per port
                if(count == 0)
                {
                    // On the first failure for a port, this logs, writes a UPS info item and a
                    // message queue entry, and marks every device as communication lost with the
                    // packed bind-fail event. It then sets snmpOpenFailed.
                    LogFileManager.getInstance().debug("SnmpMonitor : openSnmpLoop() : " + e.toString());
                    util.cclsetUPSInfoData(Monitor1.osName, 138, 202,"", -1L, -1, 0, -1, 0);
                    util.WriteMessageQueue(47, 0, 0);
                    this.initSnmpDevices(true);
                    this.snmpOpenFailed = true;
                    LogFileManager.getInstance().debug("SnmpMonitor : openSnmpLoop() : Can't Opened Snmp Port:"+this.portProvider.getSnmpManagerPort());
                }
                count++;
            }
            Tool.sleep(OPENSNMP_TIME);
        }
        LogFileManager.getInstance().debug("SnmpMonitor : openSnmpLoop() : Opened Snmp Port:"+this.portProvider.getSnmpManagerPort());
    }
    private void openSnmp() throws Exception
    {
        // The API is started before a session is built on it, and the session gets its options and
        // community before it opens.
        this.snmpApi = new SnmpAPI();
        this.snmpApi.setCharacterEncoding("UTF-8");
        this.snmpApi.start();
        
        this.session=new SnmpSession(this.snmpApi);
        this.session.setTimeout(60000); // one minute will remove waiting client request.
        
        UDPProtocolOptions option = SnmpMTool.createOptionM();
        this.session.setProtocolOptions(option);
        this.session.setCommunity("public");
        this.session.open();  
        // Runs only after session.open succeeded, so devices are marked established only once the
        // port is bound.
        this.initSnmpDevices(false);
        
        AppService service = new MyAppService();
        // The IO objects are installed in AgentBuffer before the worker threads that use it start.
        AgentBuffer.instance().setAgentIO(this.agentIO);
        AgentBuffer.instance().setDeviceIO(this.deviceIO);
        this.threadBuffer  = new ThreadBuffer(service);
        this.threadBuffer.start();
        this.threadData = new ThreadData(service);
        this.threadData.start();
        
        if(this.updaterObserver == null)
        {
            this.updaterObserver = new SnmpUpdaterObserver();
            AgentBuffer.instance().addObserver(this.updaterObserver);
        }
    }
    private void initSnmpDevices(boolean commLost)
    {
        // Visits device indices 0 to count-1 and writes each status under that device's buffer
        // index, not its device index.
        int deviceNum = RmiDevice.getDeviceNo();
        for(int deviceIndex=0;deviceIndex<deviceNum;deviceIndex++)
        {
            int bufIndex = RmiDevice.getBufIndex(deviceIndex);
            if(commLost)
            {
                StatusIO.writeUpsStatus(bufIndex, ConstTrap.ID_ushaCommunicationLost, 0);
                // Reads the trap port again to build the packed event.
                SnmpUtil.writeSnmpLastEvent(this.getBigSnmpBindFailEvent(RmiTool.getSnmpTrapPort()), bufIndex);
            }
            else
                StatusIO.writeUpsStatus(bufIndex, ConstTrap.ID_ushaCommunicationEstablished, 0);
        }
    }
    /**
     * Bind-fail event id in the upper 16 bits, snmp port in the lower 16 bits.
     */
    public static int getBigSnmpBindFailEvent(int port)
    { 
        // For port 162, 202 << 16 is 13238272, and adding 162 gives 13238434. A port above 65535
        // would spill into the event id bits.
        int bigEvent = 202;
        bigEvent <<= 16;
        bigEvent += port;
        return bigEvent;
    }
    /**
     * Event id of a combined last event (upper 16 bits), or the value itself.
     */
    public static int getLastEventId(int bigEventId)
    {
        // For 13238434 this returns 202, while a plain id such as 5, below 65536, is returned
        // unchanged.
        if(bigEventId >= MAX_LAST_EVENT)
            return bigEventId >> 16;
        return bigEventId;
    }
    /**
     * Snmp port of a combined last event (lower 16 bits), or -1.
     */
    public static int getSnmpPort(int bigEventId)
    {
        // For 13238434 the mask keeps 162; plain ids give -1.
        if(bigEventId >= MAX_LAST_EVENT)
            return bigEventId & 0x0000FFFF;
        return -1;
    }
    /**
     * Implement app service.
     * <p>bind 5 services.</p>
     */
    class MyAppService implements AppService
    {
        /**
         * Each getter returns the current field value, so the service hands out the API and
         * session from the latest open.
         */
        public SnmpAPI getSnmpAPI() 
        {
            return snmpApi;
        }
        public SnmpSession getSnmpSession() 
        {
            return session;
        }
        public SearchIO getSearchIO() 
        {
            return searchIO;
        }
        public AgentIO getAgentIO()  
        {
            return agentIO;
        }
        public DeviceIO getDeviceIO() 
        {
            return deviceIO;
        }
    }
    private class SantSnmpPort implements SnmpPort
    {
        public int getSnmpManagerPort()
        {
            // Reads the port on every call, so SnmpTool sees a port change without the provider
            // being reinstalled.
            return RmiTool.getSnmpTrapPort();
        }
    }
}
