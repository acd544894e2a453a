/*
 * Replacement for SnmpOID of an SNMP library that no registry serves: an object identifier
 * written as dotted numbers, with or without the leading dot. toString gives the leading-dot
 * form the code compares with its MIB tables; toValue gives the numbers, or null when the text
 * is not an OID.
 */
package com.adventnet.snmp.snmp2;

public class SnmpOID {
  private final String text;
  private final int[] value;

  public SnmpOID(String oid) {
    text = oid;
    value = parse(oid);
  }

  SnmpOID(int[] value) {
    this.value = value;
    this.text = null;
  }

  private static int[] parse(String oid) {
    if (oid == null) {
      return null;
    }
    String s = oid.trim();
    if (s.startsWith(".")) {
      s = s.substring(1);
    }
    if (s.length() == 0) {
      return null;
    }
    String[] parts = s.split("\\.", -1);
    int[] v = new int[parts.length];
    try {
      for (int i = 0; i < parts.length; i++) {
        long n = Long.parseLong(parts[i]);
        if (n < 0 || n > 0xFFFFFFFFL || parts[i].startsWith("+")) {
          return null;
        }
        v[i] = (int) n;
      }
    } catch (NumberFormatException e) {
      return null;
    }
    return v;
  }

  public Object toValue() {
    return value;
  }

  int[] numbers() {
    return value;
  }

  public String toString() {
    if (value == null) {
      return text;
    }
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < value.length; i++) {
      b.append('.').append(value[i] & 0xFFFFFFFFL);
    }
    return b.toString();
  }
}
