/*
 * Stands in for the remote store with a dynamic proxy whose invoke maps each call by method name
 * onto two maps. Dialog tests preload values with put and check what a dialog wrote with getInt,
 * getString and writeCfgCount. install must run before a dialog is built, because it replaces the
 * static Manager2 fields the dialogs read.
 */
package manager2;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import jalnono.SimpleRMIInterface;

/**
 * In-memory data store for the dialog tests, put in Manager2.myServerObject: what is written is
 * read back. Keys are "D<index>/<arrayIndex>" (getData*, setData), "X<index>/<port>/<ups>"
 * (get/setDataIntExt) and "U<index>/<port>/<ups>" (getUPSInfo*, setUPSInfoData), all in buffer 0;
 * missing values read 0 or "". readFile reads the real file. Also sets a bundle whose text is the
 * key itself, a local view and administrator rights.
 */
public class DialogStore implements InvocationHandler {
  /**
   * The int and string maps share keys; setData and setUPSInfoData write both under the same key.
   */
  final Map<String, Integer> ints = new HashMap<String, Integer>();
  final Map<String, String> strings = new HashMap<String, String>();
  /**
   * Counts WriteCFG calls, so a test can check that the dialog saved the configuration once.
   */
  int writeCfgCount;

  static DialogStore install() {
    DialogStore store = new DialogStore();
    Manager2.myServerObject = (SimpleRMIInterface) Proxy.newProxyInstance(SimpleRMIInterface.class.getClassLoader(),
        new Class[] {SimpleRMIInterface.class}, store);
    Manager2.resManager = new ResourceBundle() {
      protected Object handleGetObject(String key) {
        return key;
      }

      public Enumeration<String> getKeys() {
        return Collections.<String>emptyEnumeration();
      }
    };
    Manager2.ViewBuffer = 0;
    Manager2.administrator = true;
    return store;
  }

  void put(String key, int value) {
    ints.put(key, value);
  }

  void put(String key, String value) {
    strings.put(key, value);
  }

  int getInt(String key) {
    Integer value = ints.get(key);
    return value == null ? 0 : value.intValue();
  }

  String getString(String key) {
    String value = strings.get(key);
    return value == null ? "" : value;
  }

  /**
   * Synchronized so calls from different threads never use the HashMaps at the same time.
   */
  public synchronized Object invoke(Object proxy, Method m, Object[] a) throws Exception {
    String n = m.getName();
    if (n.equals("getDataInt"))
      return getInt("D" + a[1] + "/" + a[2]);
    if (n.equals("getDataString"))
      return getString("D" + a[1] + "/" + a[2]);
    if (n.equals("setData")) {
      // setData keys on a[4], the long argument, as the array index:
      // setData(0,2202,-1,"COM1",0L,0) writes D2202/0. The Long prints the same digits as the int
      // arrayIndex of getData*, so both build the same key.
      ints.put("D" + a[1] + "/" + a[4], (Integer) a[2]);
      strings.put("D" + a[1] + "/" + a[4], (String) a[3]);
      return 1;
    }
    if (n.equals("getDataIntExt"))
      return getInt("X" + a[1] + "/" + a[2] + "/" + a[4]);
    if (n.equals("setDataIntExt")) {
      // a[3] is the value; a[2] and a[4] form the key, the same positions getDataIntExt reads.
      ints.put("X" + a[1] + "/" + a[2] + "/" + a[4], (Integer) a[3]);
      return 1;
    }
    if (n.equals("getUPSInfoInt"))
      return getInt("U" + a[1] + "/" + a[2] + "/" + a[3]);
    if (n.equals("getUPSInfoString"))
      return getString("U" + a[1] + "/" + a[2] + "/" + a[3]);
    if (n.equals("setUPSInfoData")) {
      // Keys on a[5] and a[6], the unit arguments, which the getters take as a[2] and a[3].
      ints.put("U" + a[1] + "/" + a[5] + "/" + a[6], (Integer) a[2]);
      strings.put("U" + a[1] + "/" + a[5] + "/" + a[6], (String) a[3]);
      return 1;
    }
    if (n.equals("WriteCFG")) {
      writeCfgCount++;
      return 1;
    }
    if (n.equals("readFile"))
      return Files.readAllBytes(new File((String) a[0]).toPath());
    // Any other call returns the zero of an int, long or boolean result, so the proxy never
    // unboxes null; other types get null.
    Class<?> type = m.getReturnType();
    if (type == int.class)
      return 0;
    if (type == long.class)
      return 0L;
    if (type == boolean.class)
      return false;
    return null;
  }
}
