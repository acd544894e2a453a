// Replacement of Serialio (SerialPort library by Serialio.com, not served by any registry) with
// only the members this project calls, handing on to the javax.comm replacement.
package Serialio.modem;

/**
 * Receives what a Modem reports: status texts and the events of its requests.
 */
public interface ModemStatusAcceptor
{
	void statusMsgEvent(String msg);

	void modemEvent(ModemEvent event);
}
