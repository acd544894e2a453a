/*
 * Replacement for SnmpAPI of an SNMP library that no registry serves: the constants and the
 * shared settings of its sessions, which hand on to SNMP4J. The type and PDU constants are the
 * BER tags, since the code also passes them as literals such as (byte)0xA3. Each session
 * receives on its own SNMP4J listen thread and is closed by its own close, so start and close
 * have nothing to do.
 */
package com.adventnet.snmp.snmp2;

import java.nio.charset.Charset;

public class SnmpAPI {
  public static final byte INTEGER = 0x02;
  public static final byte STRING = 0x04;
  public static final byte NULLOBJ = 0x05;
  public static final byte OBJID = 0x06;
  public static final byte IPADDRESS = 0x40;
  public static final byte COUNTER = 0x41;
  public static final byte GAUGE = 0x42;
  public static final byte TIMETICKS = 0x43;
  public static final byte OPAQUE = 0x44;
  public static final byte COUNTER64 = 0x46;

  public static final byte GET_REQ_MSG = (byte) 0xA0;
  public static final byte GETNEXT_REQ_MSG = (byte) 0xA1;
  public static final byte GET_RSP_MSG = (byte) 0xA2;
  public static final byte SET_REQ_MSG = (byte) 0xA3;
  public static final byte TRAP_REQ_MSG = (byte) 0xA4;
  public static final byte GETBULK_REQ_MSG = (byte) 0xA5;
  public static final byte INFORM_REQ_MSG = (byte) 0xA6;
  public static final byte TRAP2_REQ_MSG = (byte) 0xA7;
  public static final byte REPORT_MSG = (byte) 0xA8;

  /** Encoding of STRING values on the wire; the platform's until setCharacterEncoding. */
  private static Charset encoding = Charset.defaultCharset();

  public void start() {
  }

  public void setCharacterEncoding(String name) {
    encoding = Charset.forName(name);
  }

  public void close() {
  }

  static byte[] bytes(String text) {
    return text.getBytes(encoding);
  }

  static String string(byte[] data) {
    return new String(data, encoding);
  }
}
