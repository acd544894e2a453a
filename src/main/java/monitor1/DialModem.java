/*
 * Dials out through a serial modem to report one event. run calls sendPager, which opens the port
 * and initializes the modem. It then builds a dial string from stored settings and the event code,
 * and dials. Last, run closes the port and clears util.dialmodem. The modem library reports
 * progress through modemEvent, which sets the static isInitialized and isConnected flags that
 * sendPager checks. The port, streams, modem, event code and flags are static, so every instance
 * shares them.
 */
package monitor1;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialConfig;
import Serialio.SerialPortLocal;
import Serialio.modem.Modem;
import Serialio.modem.ModemEvent;
import Serialio.modem.ModemInterfaceProvider;
import Serialio.modem.ModemStatusAcceptor;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Passes itself to Modem twice. As the interface provider it answers the DTR and device-name
 * calls. As the status acceptor it receives status messages and events.
 */
public class DialModem extends Thread implements ModemInterfaceProvider, ModemStatusAcceptor {
	long minPrime;
	Enumeration portList;
	static SerialPortLocal sp;
	static Modem modem = null;
	Locale curLocale = new Locale("en", "US");
	static boolean isConnected = false;
	static boolean isInitialized = false;
	static boolean abortRequest = false;
	static int eventCode;
	static SerOutputStream serOs;
	static SerInputStream serIs;

	int i;
	int numBytes = 0;
	byte readBuffer[] = new byte[64];
	String str;
	static String mstr2;
	String comport;
	int baudrate;
	static int sendOver = 0;
	static long mddd = 0;
	int delay = 0;
	static int mloopBreak = 0;
	static int modemwait = 0;

	/**
	 * The event code is stored in a static field, so each new instance replaces the code that any
	 * running instance will read. Code 0 dials a single stored number, and any other code builds a
	 * composed dial string.
	 */
	DialModem(long minPrime, String comPort, int BaudRate, int eventType) {
		this.minPrime = minPrime;
		sendOver = 0;

		this.modem = null;
		this.comport = comPort;
		this.baudrate = BaudRate;
		eventCode = eventType;
	}

	/**
	 * Builds the same port, stream and modem setup as sendPager but sets no pager type. Any
	 * exception is swallowed, so the static fields may stay as they were.
	 */
	void openSerialPort() {
		try {
			SerialConfig serCfg = new SerialConfig(comport);

			serCfg.setHandshake(2);
			sp = new SerialPortLocal(serCfg);

			serOs = new SerOutputStream(sp);
			serIs = new SerInputStream(sp);
			modem = new Modem((ModemInterfaceProvider) this, serOs, serIs);
			modem.setLocale(curLocale);
			modem.setModemStatusAcceptor((ModemStatusAcceptor) this);
			modem.setShowModemStatusExpert(true);

			modem.setNotifyBeforeModemEvent(false);

		} catch (Exception e) {
		}
	}

	/**
	 * Closes the port once sendPager returns, whether it returned early, after dialing or after
	 * its exception handler. It then clears util.dialmodem.
	 */
	public void run() {
		sendPager();

		closeSerialPort();
		util.dialmodem = null;
	}

	/**
	 * The failure of request 5 is ignored so that the port is still closed. modem is nulled before
	 * sp.close(), so it is cleared even when sp is null and close throws.
	 */
	void closeSerialPort() {
		try {
			modem.request(5);
		} catch (Exception e) {
		}
		try {
			modem = null;
			sp.close();
			sp = null;
		} catch (Exception e) {
		}
	}

	public void sendPager() {

		try {

			SerialConfig serCfg = new SerialConfig(comport);

			serCfg.setHandshake(2);
			serCfg.setPagerType(1);
			sp = new SerialPortLocal(serCfg);

			serOs = new SerOutputStream(sp);
			serIs = new SerInputStream(sp);
			modem = new Modem((ModemInterfaceProvider) this, serOs, serIs);
			modem.setLocale(curLocale);
			modem.setModemStatusAcceptor((ModemStatusAcceptor) this);
			modem.setShowModemStatusExpert(true);
			modem.setNotifyBeforeModemEvent(false);

			isInitialized = false;
			modem.request(1);
			modem.request(6);
			// Dialing is skipped unless the init request produced the type 5 event that sets
			// isInitialized. The flag is static and is cleared before each init request.
			if (!isInitialized)
				return;

			String phoneNumber = "";
			// Event code 0 dials the number from setting 298 unchanged. Every other code builds
			// prefix, number parts, pause pairs and a suffix.
			if (eventCode == 0) {
				phoneNumber = util.cclgetDataString(Monitor1.osName,
						298, -1, 0);
			} else {
				int tmpInt = util.cclgetDataInt(Monitor1.osName,
						281, -1, 0);

				// A prefix is added only when setting 281 is 1. It is followed by one ",," pair
				// for each count in setting 282, so a count of 2 appends ",,,,".
				if (tmpInt == 1) {
					phoneNumber = util.cclgetDataString(Monitor1.osName,
							287, -1, 0);
					tmpInt = util.cclgetDataInt(Monitor1.osName,
							282, -1, 0);
					for (int i = 0; i < tmpInt; i++)
						phoneNumber += ",,";
				}
				phoneNumber += util.cclgetDataString(Monitor1.osName,
						289, -1, 0);
				tmpInt = util.cclgetDataInt(Monitor1.osName,
						283, -1, 0);
				for (int i = 0; i < tmpInt; i++)
					phoneNumber += ",,";
				phoneNumber += util.cclgetDataString(Monitor1.osName,
						290, -1, 0);
				tmpInt = util.cclgetDataInt(Monitor1.osName,
						284, -1, 0);
				for (int i = 0; i < tmpInt; i++)
					phoneNumber += ",,";
				// Codes 1 to 4 map to fixed three-digit suffixes. Any other code appends eventCode
				// minus 60, so 65 appends "5" and 160 appends "100".
				switch (eventCode) {
				case 1:
					phoneNumber += "102";
					break;
				case 2:
					phoneNumber += "103";
					break;
				case 3:
					phoneNumber += "101";
					break;
				case 4:
					phoneNumber += "104";
					break;
				default:
					phoneNumber += String.valueOf(eventCode - 60);
					break;
				}
				// Setting 291 appends "#" when it is 1 and "*" when it is 2. Any other value
				// appends nothing.
				tmpInt = util.cclgetDataInt(Monitor1.osName,
						291, -1, 0);
				if (tmpInt == 1) {
					phoneNumber += "#";
				} else if (tmpInt == 2) {
					phoneNumber += "*";
				}
			} // end else

			modem.setPhoneNumber(phoneNumber);
			// Request 3 is the one whose type 5 event makes modemEvent print the connect message
			// and set isConnected.
			modem.request(3);
			modem.request(6);
			modem.request(7);

			if (isConnected) {

			}
		} catch (Exception e) {
			System.out.println("modem exception=" + e.toString());
		}
	}

	public void statusMsgEvent(String msg) {
		System.out.println("Modem status: " + msg);
	}

	/**
	 * Acts on the shared static port, which is whichever port sendPager or openSerialPort opened
	 * last.
	 */
	public void setDTR(boolean onOff) throws IOException {
		sp.setDTR(onOff);
	}

	public String getDevName() {
		return comport;
	}

	/**
	 * Events for request 2 are ignored entirely. A type 5 event for request 1 sets isInitialized,
	 * and one for request 3 prints the connect message and sets isConnected. Type 1 prints the
	 * event message, type 3 prints an answer prompt, and all other types only reach the final
	 * flush.
	 */
	public void modemEvent(ModemEvent mev) {

		int reqType = mev.getEventRequest();
		int mevType = mev.getEventType();

		System.out.println("mev=" + mev);

		if (reqType == 2)
			return;

		switch (mevType) {
		case 1:
			System.out.println(mev.getEventMessage());
			System.out.flush();
			break;
		case 3:
			System.out.println("Hit A <Enter> to answer, or wait 3 rings");
			break;
		case 5:
			if (reqType == 1) {
				isInitialized = true;
			}
			if (reqType == 3) {
				String msg = new String(modem.getConnectMsg());
				System.out.println(msg);
				isConnected = true;
			}
			break;

		default:
			break;
		}
		System.out.flush();
	}

}
