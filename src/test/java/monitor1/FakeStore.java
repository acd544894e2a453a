/*
 * Answers every call on a SimpleRMIInterface proxy from maps held in memory, so monitor code under
 * test can read and write settings without a running store. install builds the proxy and sets
 * Monitor1.myServerObject to it; invoke routes each call by method name, keying per-unit values
 * with "U", port values with "X" and plain values with "D". Commands 112 and 119 go to FIFO queues
 * that their getters drain, and 138 writes append event ids to events, which tests check through
 * hasEvent.
 */
package monitor1;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import jalnono.SimpleRMIInterface;

/**
 * In-memory stand-in for the data store in tests, put in Monitor1.myServerObject: per-unit
 * values (getUPSInfo and setUPSInfoData), port values (Ext), plain values, the command queues
 * 112/119 and the event queue 138 (kept as the list of event ids).
 */
public class FakeStore implements InvocationHandler
{
	private final Map ints = new ConcurrentHashMap();
	private final Map strings = new ConcurrentHashMap();
	private final Map queues = new ConcurrentHashMap();
	public final List events = new CopyOnWriteArrayList();

	public static FakeStore install()
	{
		FakeStore store = new FakeStore();
		Monitor1.myServerObject = (SimpleRMIInterface) Proxy.newProxyInstance(SimpleRMIInterface.class.getClassLoader(),
			new Class[] {SimpleRMIInterface.class}, store);
		return store;
	}

	public int ups(int index, int port, int ups)
	{
		// Reads what setUPSInfoData stored with its last key part (a[7]) at -1; an unset value
		// reads as 0.
		Integer v = (Integer) ints.get("U" + index + "/" + port + "/" + ups + "/-1");
		return v == null ? 0 : v.intValue();
	}

	public String upsString(int index, int port, int ups)
	{
		String v = (String) strings.get("U" + index + "/" + port + "/" + ups + "/-1");
		return v == null ? "" : v;
	}

	public boolean hasEvent(int id)
	{
		return events.contains(Integer.valueOf(id));
	}

	/**
	 * A queue is made on first use, so a get on a key never set sees an empty queue rather than
	 * null.
	 */
	private Queue queue(String key)
	{
		Queue q = (Queue) queues.get(key);
		if (q == null)
		{
			q = new ConcurrentLinkedQueue();
			queues.put(key, q);
		}
		return q;
	}

	private static int i(Object o)
	{
		return ((Number) o).intValue();
	}

	public Object invoke(Object proxy, Method m, Object[] a)
	{
		String n = m.getName();
		Object ret = null;
		if (n.equals("setUPSInfoData"))
		{
			// Arguments 1, 5 and 6 form the key: setUPSInfoData(os, 119, -1, "T", -1, 0, 0, -1, 0)
			// queues "T" under "119/0/0", which getUPSInfoString(os, 119, 0, 0, ...) then polls
			// from.
			String key = i(a[1]) + "/" + i(a[5]) + "/" + i(a[6]);
			if (i(a[1]) == 138)
				events.add(Integer.valueOf(i(a[2])));
			else if (i(a[1]) == 119)
				queue(key).add(a[3]);
			else
			{
				ints.put("U" + key + "/" + i(a[7]), Integer.valueOf(i(a[2])));
				strings.put("U" + key + "/" + i(a[7]), a[3] == null ? "" : a[3]);
			}
			ret = Integer.valueOf(1);
		}
		else if (n.equals("getUPSInfoInt"))
			ret = ints.get("U" + i(a[1]) + "/" + i(a[2]) + "/" + i(a[3]) + "/" + i(a[4]));
		else if (n.equals("getUPSInfoString"))
		{
			if (i(a[1]) == 119)
				ret = queue("119/" + i(a[2]) + "/" + i(a[3])).poll();
			else
				ret = strings.get("U" + i(a[1]) + "/" + i(a[2]) + "/" + i(a[3]) + "/" + i(a[4]));
		}
		else if (n.equals("getDataIntExt"))
		{
			if (i(a[1]) == 112)
			{
				// An empty 112 queue answers -1 instead of null.
				ret = queue("112/" + i(a[2]) + "/" + i(a[4])).poll();
				if (ret == null)
					ret = Integer.valueOf(-1);
			}
			else
				ret = ints.get("X" + i(a[1]) + "/" + i(a[2]) + "/" + i(a[4]));
		}
		else if (n.equals("setDataIntExt"))
		{
			if (i(a[1]) == 112)
				queue("112/" + i(a[2]) + "/" + i(a[4])).add(Integer.valueOf(i(a[3])));
			else
				ints.put("X" + i(a[1]) + "/" + i(a[2]) + "/" + i(a[4]), Integer.valueOf(i(a[3])));
			ret = Integer.valueOf(1);
		}
		else if (n.equals("getDataInt"))
			ret = ints.get("D" + i(a[1]) + "/" + i(a[2]));
		else if (n.equals("getDataString"))
			ret = strings.get("D" + i(a[1]) + "/" + i(a[2]));
		else if (n.equals("setData"))
		{
			ints.put("D" + i(a[1]) + "/" + i(a[4]), Integer.valueOf(i(a[2])));
			strings.put("D" + i(a[1]) + "/" + i(a[4]), a[3] == null ? "" : a[3]);
			ret = Integer.valueOf(1);
		}
		// Unhandled methods and missing values get a zero-like value of the return type, since a
		// proxy that returns null for a primitive return type throws NullPointerException.
		Class t = m.getReturnType();
		if (ret != null || t == void.class)
			return ret;
		if (t == int.class)
			return Integer.valueOf(0);
		if (t == long.class)
			return Long.valueOf(0);
		if (t == boolean.class)
			return Boolean.FALSE;
		if (t == String.class)
			return "";
		return null;
	}
}
