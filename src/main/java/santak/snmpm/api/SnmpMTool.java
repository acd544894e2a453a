package santak.snmpm.api;

import com.adventnet.snmp.snmp2.UDPProtocolOptions;

import santak.snmp.SnmpTool;

public class SnmpMTool
{
    private SnmpMTool()
    {
    }

    /**
     * Options of the manager session: it listens on the manager port of SnmpTool, where the
     * cards send their traps.
     */
    public static UDPProtocolOptions createOptionM()
    {
        UDPProtocolOptions option = new UDPProtocolOptions();
        option.setLocalPort(SnmpTool.getSnmpManagerPort());
        return option;
    }
}
