// Stand-in for an SNMP UPS card (no hardware): answers SNMP GET for the UPS-MIB
// (RFC 1628) objects of a UPS on port 161 of a loopback address, and sends its traps to the
// monitor, for runs and tests of the monitor's SNMP device watch.
package upssim;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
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
 * A simulated UPS card on port 161 of its address (127.0.0.2, 127.0.0.3 ... so that several run
 * on one host). An object it lacks gets the SNMPv1 error noSuchName.
 *
 * Its values change through {@link #apply(String)}, fed from a control file (read again whenever
 * it changes): "mains fail", "mains ok", "battery low", "battery ok", "load N" (%). A change of the
 * mains or the battery sends the trap a card sends for it (upsTrapOnBattery, or
 * upsTrapAlarmEntryAdded/Removed naming the well-known alarm), SNMPv2c, community public, to
 * 127.0.0.1 on the monitor's trap port: the one in SNMPPORT.CFG of the working folder, else 162.
 *
 * Usage: java upssim.SnmpCardSimulator ADDRESS [CONTROL_FILE]; the monitor's device is then ADDRESS.
 */
public class SnmpCardSimulator implements CommandResponder
{
	private static final String UPS = "1.3.6.1.2.1.33.1";
	private static final String INPUT_VOLTAGE = UPS + ".3.3.1.3.1";
	private static final String OUTPUT_SOURCE = UPS + ".4.1.0";
	private static final String BATTERY_STATUS = UPS + ".2.1.0";
	private static final String TRAPS = "1.3.6.1.2.1.33.2";

	private final TreeMap<OID, Variable> mib = new TreeMap<OID, Variable>();
	private final Snmp snmp;
	private final long started = System.currentTimeMillis();

	public SnmpCardSimulator(String address) throws IOException
	{
		set(UPS + ".1.1.0", new OctetString("upssim"));        // upsIdentManufacturer
		set(UPS + ".1.2.0", new OctetString("SimUPS 3000"));   // upsIdentModel
		set(UPS + ".1.3.0", new OctetString("1.0"));           // upsIdentUPSSoftwareVersion
		set(BATTERY_STATUS, new Integer32(2));                 // upsBatteryStatus: normal
		set(UPS + ".2.2.0", new Integer32(0));                 // upsSecondsOnBattery
		set(UPS + ".2.3.0", new Integer32(45));                // upsEstimatedMinutesRemaining
		set(UPS + ".2.4.0", new Integer32(100));               // upsEstimatedChargeRemaining
		set(UPS + ".2.5.0", new Integer32(1360));              // upsBatteryVoltage, 0.1 V
		set(UPS + ".2.7.0", new Integer32(25));                // upsBatteryTemperature, C
		set(UPS + ".3.2.0", new Integer32(1));                 // upsInputNumLines
		set(UPS + ".3.3.1.2.1", new Integer32(500));           // upsInputFrequency, 0.1 Hz
		set(INPUT_VOLTAGE, new Integer32(230));                // upsInputVoltage, V
		set(OUTPUT_SOURCE, new Integer32(3));                  // upsOutputSource: normal
		set(UPS + ".4.2.0", new Integer32(500));               // upsOutputFrequency, 0.1 Hz
		set(UPS + ".4.3.0", new Integer32(1));                 // upsOutputNumLines
		set(UPS + ".4.4.1.2.1", new Integer32(230));           // upsOutputVoltage, V
		set(UPS + ".4.4.1.3.1", new Integer32(52));            // upsOutputCurrent, 0.1 A
		set(UPS + ".4.4.1.4.1", new Integer32(1100));          // upsOutputPower, W
		set(UPS + ".4.4.1.5.1", new Integer32(45));            // upsOutputPercentLoad
		set(UPS + ".7.3.0", new Integer32(6));                 // upsTestResultsSummary: none
		set(UPS + ".9.5.0", new Integer32(3000));              // upsConfigOutputVA
		snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress(address + "/161")));
		snmp.addCommandResponder(this);
		snmp.listen();
	}

	/** Sets the value; true when it was another. */
	private boolean set(String oid, Variable value)
	{
		synchronized (mib)
		{
			return !value.equals(mib.put(new OID(oid), value));
		}
	}

	/**
	 * Changes the values; see the class comment for the words. Unknown lines are ignored.
	 */
	private void apply(String line) throws IOException
	{
		String s = line.trim().toLowerCase(Locale.US);
		if (s.equals("mains fail") && set(OUTPUT_SOURCE, new Integer32(5)))         // battery
		{
			set(INPUT_VOLTAGE, new Integer32(0));
			sendTrap(TRAPS + ".1", 0);                                                // upsTrapOnBattery
		}
		else if (s.equals("mains ok") && set(OUTPUT_SOURCE, new Integer32(3)))      // normal
		{
			set(INPUT_VOLTAGE, new Integer32(230));
			sendTrap(TRAPS + ".4", 2);                                                // upsAlarmOnBattery removed
		}
		else if (s.equals("battery low") && set(BATTERY_STATUS, new Integer32(3)))
			sendTrap(TRAPS + ".3", 3);                                                // upsAlarmLowBattery added
		else if (s.equals("battery ok") && set(BATTERY_STATUS, new Integer32(2)))
			sendTrap(TRAPS + ".4", 3);                                                // upsAlarmLowBattery removed
		else if (s.matches("load \\d+"))
			set(UPS + ".4.4.1.5.1", new Integer32(Integer.parseInt(s.substring(5)))); // upsOutputPercentLoad
	}

	/**
	 * Sends the trap named trapOid; an alarm trap (alarm above 0) carries upsAlarmDescr, the
	 * alarm's upsWellKnownAlarms OID.
	 */
	private void sendTrap(String trapOid, int alarm) throws IOException
	{
		PDU trap = new PDU();
		trap.setType(PDU.TRAP);
		trap.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks((System.currentTimeMillis() - started) / 10)));
		trap.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID(trapOid)));
		if (alarm > 0)
			trap.add(new VariableBinding(new OID(UPS + ".6.2.1.2." + alarm), new OID(UPS + ".6.3." + alarm)));
		int port = 162;
		try
		{
			BufferedReader r = new BufferedReader(new FileReader("SNMPPORT.CFG"));
			port = Integer.parseInt(r.readLine().trim());
			r.close();
		}
		catch (Exception e)
		{
		}
		CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>(new UdpAddress("127.0.0.1/" + port), new OctetString("public"));
		target.setVersion(SnmpConstants.version2c);
		snmp.send(trap, target);
	}

	public <A extends Address> void processPdu(CommandResponderEvent<A> event)
	{
		PDU request = event.getPDU();
		if (request == null || request.getType() != PDU.GET)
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
		if (args.length < 1)
		{
			System.err.println("usage: java upssim.SnmpCardSimulator ADDRESS [CONTROL_FILE]");
			System.exit(2);
		}
		SnmpCardSimulator card = new SnmpCardSimulator(args[0]);
		System.out.println("SNMP UPS card on " + args[0] + ":161");
		if (args.length > 1)
			UpsSimulator.watch(new File(args[1]), card::apply);
		Thread.currentThread().join();
	}
}
