/*
 * Implements SimpleRMIInterface with a dynamic proxy, so every interface call ends up in invoke.
 * Getter calls build a key from some of their arguments and return what put stored under that key;
 * other calls get a default for their return type. install must run before code reads
 * Manager2.myServerObject. put works at any time after, because each call looks in the
 * ConcurrentHashMap afresh.
 */
package manager2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalnono.SimpleRMIInterface;

/**
 * In-memory data store for the manager tests, put in Manager2.myServerObject. Values are keyed
 * "D<index>/<arrayIndex>" (getData*), "X<index>/<port>/<ups>" (getDataIntExt) and
 * "U<index>/<port>/<ups>" (getUPSInfo*); missing values read 0 or "".
 */
public class TreeStore implements InvocationHandler
{
	private final Map<String, Object> values = new ConcurrentHashMap<String, Object>();

	public static TreeStore install()
	{
		TreeStore store = new TreeStore();
		Manager2.myServerObject = (SimpleRMIInterface) Proxy.newProxyInstance(SimpleRMIInterface.class.getClassLoader(),
			new Class[] {SimpleRMIInterface.class}, store);
		return store;
	}

	public void put(String key, Object value)
	{
		values.put(key, value);
	}

	public Object invoke(Object proxy, Method m, Object[] a)
	{
		String n = m.getName();
		String key = null;
		if (n.equals("getDataInt") || n.equals("getDataString"))
		{
			// Only these argument positions form the key, so getDataInt with index 2203 and array
			// index 2 reads "D2203/2"; getDataIntExt skips a[3].
			key = "D" + a[1] + "/" + a[2];
		}
		else if (n.equals("getDataIntExt"))
		{
			key = "X" + a[1] + "/" + a[2] + "/" + a[4];
		}
		else if (n.equals("getUPSInfoInt") || n.equals("getUPSInfoString"))
		{
			key = "U" + a[1] + "/" + a[2] + "/" + a[3];
		}
		Object value = key == null ? null : values.get(key);
		Class<?> type = m.getReturnType();
		if (value != null)
		{
			// A stored value is returned as put stored it, with no conversion to the return type.
			return value;
		}
		if (type == int.class)
		{
			// When nothing is stored, int methods whose names start with "set" give 1 and all
			// others give 0; a return type not listed here gives null.
			return (n.startsWith("set")) ? 1 : 0;
		}
		if (type == long.class)
		{
			return 0L;
		}
		if (type == boolean.class)
		{
			return false;
		}
		if (type == String.class)
		{
			return "";
		}
		return null;
	}
}
