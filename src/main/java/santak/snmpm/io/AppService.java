package santak.snmpm.io;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpSession;

/**
 * What the program hands the SNMP manager threads (ThreadBuffer, ThreadData): the open session
 * on its manager port, and its own code for the search, the agent table and the device events.
 */
public interface AppService
{
    SnmpAPI getSnmpAPI();

    SnmpSession getSnmpSession();

    SearchIO getSearchIO();

    AgentIO getAgentIO();

    DeviceIO getDeviceIO();
}
