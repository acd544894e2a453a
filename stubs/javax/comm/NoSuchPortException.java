// Replacement of javax.comm (Java Communications API, not served by any registry) with only the
// members this project calls, handing on to com.fazecast:jSerialComm.
package javax.comm;

public class NoSuchPortException extends Exception
{
}
