package javax.comm;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Test;

import upssim.PtyPair;
import upssim.UpsSimulator;

public class SerialPortTest
{
	/**
	 * A port named by its device path (a socat pty) opens, and a command written to it reaches
	 * the simulated UPS, whose reply comes back through the DATA_AVAILABLE event.
	 */
	@Test
	public void devicePathRoundTripWithDataEvents() throws Exception
	{
		Assume.assumeTrue(PtyPair.socatPresent());
		PtyPair pty = new PtyPair();
		UpsSimulator sim = new UpsSimulator(pty.simulatorEnd, null);
		sim.start();
		final SerialPort port = CommPortIdentifier.getPortIdentifier(pty.monitorEnd).open("test", 2000);
		try
		{
			port.setSerialPortParams(2400, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
			final InputStream in = port.getInputStream();
			final BlockingQueue received = new ArrayBlockingQueue(256);
			port.addEventListener(new SerialPortEventListener()
			{
				public void serialEvent(SerialPortEvent ev)
				{
					try
					{
						while (ev.getEventType() == SerialPortEvent.DATA_AVAILABLE && in.available() > 0)
							received.add(Character.valueOf((char) in.read()));
					}
					catch (Exception e)
					{
					}
				}
			});
			port.notifyOnDataAvailable(true);
			port.getOutputStream().write("I\r".getBytes());
			StringBuffer reply = new StringBuffer();
			for (Object c = received.poll(5, TimeUnit.SECONDS); c != null && !c.equals(Character.valueOf('\r')); c = received.poll(5, TimeUnit.SECONDS))
				reply.append(c);
			assertTrue(reply.toString(), reply.toString().startsWith("#SIMULATED UPS"));
		}
		finally
		{
			port.close();
			sim.close();
			pty.close();
		}
	}
}
