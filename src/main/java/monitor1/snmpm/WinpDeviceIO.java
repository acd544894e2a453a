package monitor1.snmpm;

import monitor1.SnmpUtil;
import monitor1.snmpm.event.StatusIO;
import monitor1.snmpm.event.Trapid2EpidOther;
import monitor1.snmpm.event.Warning;
import monitor1.snmpm.event.WarningDataOther;

import santak.event.ConstTrap;
import santak.snmpm.api.Agent;
import santak.snmpm.io.DeviceIO;

/**
 * Turns the events of the SNMP devices into the monitor's: the status bits of the device's
 * data slot, its last event (4300-4303), and the Warning of its event id (SNMPEVENT.CSV,
 * e-mail, SMS, pager, popup, broadcast, host shutdown).
 */
public class WinpDeviceIO implements DeviceIO
{
    public void writeEvent(Agent agent, int trapId, int status)
    {
        int deviceIndex = RmiDevice.getDeviceIndex(agent.getIp());
        if (deviceIndex == -1)
        {
            return;
        }
        int bufIndex = RmiDevice.getBufIndex(deviceIndex);
        StatusIO.writeUpsStatus(bufIndex, trapId, status);

        Integer id = new Integer(trapId);
        int epId = trapId == ConstTrap.ID_ushaTestOver.intValue() ? Trapid2EpidOther.getTestEpId(id, status) : Trapid2EpidOther.getEpId(id);
        if (epId == -1)
        {
            return;
        }
        SnmpUtil.writeSnmpLastEvent(epId, bufIndex);
        Warning warning = WarningDataOther.instance().getWarning(epId);
        if (warning != null)
        {
            // the shared Warning of the event, given this device
            warning = (Warning) warning.clone();
            warning.setDeviceIndex(deviceIndex);
            warning.run();
        }
    }
}
