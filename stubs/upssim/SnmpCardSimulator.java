// Stand-in for an SNMP UPS card (no hardware): answers SNMP GET for the UPS-MIB
// (RFC 1628) objects of a mains-powered UPS on a UDP port of 127.0.0.1, and sends its traps,
// for runs and tests of the monitor's SNMP device watch.
package upssim;

import java.io.IOException;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * A simulated UPS card. While not answering ({@link #setAnswering}) it ignores every request,
 * as a card that is off the network. An object it lacks gets the SNMPv1 error noSuchName.
 *
 * Usage: java upssim.SnmpCardSimulator [PORT] (default 161); the monitor's device entry is then
 * 127.0.0.1:PORT.
 */
public class SnmpCardSimulator implements CommandResponder
{
	public static final String UPS = "1.3.6.1.2.1.33.1";

	private final TreeMap<OID, Variable> mib = new TreeMap<OID, Variable>();
	private final Snmp snmp;
	private final int port;
	private volatile boolean answering = true;
	private final long started = System.currentTimeMillis();

	public SnmpCardSimulator(int port) throws IOException
	{
		set(UPS + ".1.1.0", new OctetString("upssim"));        // upsIdentManufacturer
		set(UPS + ".1.2.0", new OctetString("SimUPS 3000"));   // upsIdentModel
		set(UPS + ".1.3.0", new OctetString("1.0"));           // upsIdentUPSSoftwareVersion
		set(UPS + ".2.1.0", new Integer32(2));                 // upsBatteryStatus: normal
		set(UPS + ".2.2.0", new Integer32(0));                 // upsSecondsOnBattery
		set(UPS + ".2.3.0", new Integer32(45));                // upsEstimatedMinutesRemaining
		set(UPS + ".2.4.0", new Integer32(100));               // upsEstimatedChargeRemaining
		set(UPS + ".2.5.0", new Integer32(1360));              // upsBatteryVoltage, 0.1 V
		set(UPS + ".2.7.0", new Integer32(25));                // upsBatteryTemperature, C
		set(UPS + ".3.2.0", new Integer32(1));                 // upsInputNumLines
		set(UPS + ".3.3.1.2.1", new Integer32(500));           // upsInputFrequency, 0.1 Hz
		set(UPS + ".3.3.1.3.1", new Integer32(230));           // upsInputVoltage, V
		set(UPS + ".4.1.0", new Integer32(3));                 // upsOutputSource: normal
		set(UPS + ".4.2.0", new Integer32(500));               // upsOutputFrequency, 0.1 Hz
		set(UPS + ".4.3.0", new Integer32(1));                 // upsOutputNumLines
		set(UPS + ".4.4.1.2.1", new Integer32(230));           // upsOutputVoltage, V
		set(UPS + ".4.4.1.3.1", new Integer32(52));            // upsOutputCurrent, 0.1 A
		set(UPS + ".4.4.1.4.1", new Integer32(1100));          // upsOutputPower, W
		set(UPS + ".4.4.1.5.1", new Integer32(45));            // upsOutputPercentLoad
		set(UPS + ".7.3.0", new Integer32(6));                 // upsTestResultsSummary: none
		set(UPS + ".9.5.0", new Integer32(3000));              // upsConfigOutputVA
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + port));
		snmp = new Snmp(transport);
		snmp.addCommandResponder(this);
		snmp.listen();
		this.port = transport.getListenAddress().getPort();
	}

	/** The UDP port it answers on (the one given, or the one picked for 0). */
	public int getPort()
	{
		return port;
	}

	private void set(String oid, Variable value)
	{
		synchronized (mib)
		{
			mib.put(new OID(oid), value);
		}
	}

	public void setAnswering(boolean answering)
	{
		this.answering = answering;
	}

	/** Sends an SNMPv2c trap (community public) named trapOid, with the given varbinds. */
	public void sendTrap(int trapPort, String trapOid, VariableBinding... varbinds) throws IOException
	{
		PDU trap = new PDU();
		trap.setType(PDU.TRAP);
		trap.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks((System.currentTimeMillis() - started) / 10)));
		trap.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID(trapOid)));
		trap.addAll(varbinds);
		CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>(new UdpAddress("127.0.0.1/" + trapPort), new OctetString("public"));
		target.setVersion(SnmpConstants.version2c);
		snmp.send(trap, target);
	}

	public void close() throws IOException
	{
		snmp.close();
	}

	public <A extends Address> void processPdu(CommandResponderEvent<A> event)
	{
		PDU request = event.getPDU();
		if (!answering || request == null || request.getType() != PDU.GET)
		{
			return;
		}
		event.setProcessed(true);
		PDU response = (PDU) request.clone();
		response.setType(PDU.RESPONSE);
		synchronized (mib)
		{
			for (int i = 0; i < response.size(); i++)
			{
				VariableBinding vb = response.get(i);
				Variable value = mib.get(vb.getOid());
				if (value != null)
				{
					vb.setVariable(value);
				}
				else
				{
					response = (PDU) request.clone();
					response.setType(PDU.RESPONSE);
					response.setErrorStatus(PDU.noSuchName);
					response.setErrorIndex(i + 1);
					break;
				}
			}
		}
		try
		{
			event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(),
				event.getSecurityName(), event.getSecurityLevel(), response, event.getMaxSizeResponsePDU(),
				event.getStateReference(), new StatusInformation());
		}
		catch (Exception e)
		{
		}
	}

	public static void main(String[] args) throws Exception
	{
		SnmpCardSimulator card = new SnmpCardSimulator(args.length > 0 ? Integer.parseInt(args[0]) : 161);
		System.out.println("SNMP UPS card on 127.0.0.1:" + card.getPort());
		Thread.currentThread().join();
	}
}
