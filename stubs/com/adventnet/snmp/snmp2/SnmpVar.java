/*
 * Replacement for SnmpVar of an SNMP library that no registry serves, handing on to SNMP4J's
 * variables: a value with its BER type (SnmpAPI.INTEGER, STRING ...; 5 null, 6 OID), made from
 * text by createVariable and shown as text by toString (numbers in decimal, strings in the
 * API's character encoding, OIDs with a leading dot), so that toString feeds createVariable.
 */
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Opaque;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;

public class SnmpVar {
  private final Variable variable;

  SnmpVar(Variable variable) {
    this.variable = variable;
  }

  public static SnmpVar createVariable(String data, byte type) throws SnmpException {
    try {
      switch (type) {
      case SnmpAPI.INTEGER:
        return new SnmpVar(new Integer32(Integer.parseInt(data.trim())));
      case SnmpAPI.STRING:
        return new SnmpVar(new OctetString(SnmpAPI.bytes(data)));
      case SnmpAPI.NULLOBJ:
        return new SnmpVar(new Null());
      case SnmpAPI.OBJID:
        int[] oid = new SnmpOID(data).numbers();
        if (oid == null) {
          throw new SnmpException("not an OID: " + data);
        }
        return new SnmpVar(new OID(oid));
      case SnmpAPI.IPADDRESS:
        IpAddress ip = new IpAddress();
        if (!ip.parseAddress(data.trim())) {
          throw new SnmpException("not an IP address: " + data);
        }
        return new SnmpVar(ip);
      case SnmpAPI.COUNTER:
        return new SnmpVar(new Counter32(unsigned32(data)));
      case SnmpAPI.GAUGE:
        return new SnmpVar(new Gauge32(unsigned32(data)));
      case SnmpAPI.TIMETICKS:
        return new SnmpVar(new TimeTicks(unsigned32(data)));
      case SnmpAPI.OPAQUE:
        return new SnmpVar(new Opaque(SnmpAPI.bytes(data)));
      case SnmpAPI.COUNTER64:
        return new SnmpVar(new Counter64(Long.parseUnsignedLong(data.trim())));
      default:
        throw new SnmpException("unknown type " + type);
      }
    } catch (NumberFormatException e) {
      throw new SnmpException(type + " from \"" + data + "\": " + e.getMessage());
    } catch (NullPointerException e) {
      throw new SnmpException("no data");
    }
  }

  private static long unsigned32(String data) {
    long v = Long.parseLong(data.trim());
    if (v < 0 || v > 0xFFFFFFFFL) {
      throw new NumberFormatException("out of range");
    }
    return v;
  }

  public byte getType() {
    return (byte) variable.getSyntax();
  }

  Variable toSnmp4j() {
    return variable;
  }

  public String toString() {
    if (variable instanceof OctetString) {
      return SnmpAPI.string(((OctetString) variable).getValue());
    }
    if (variable instanceof OID) {
      return "." + ((OID) variable).toDottedString();
    }
    if (variable instanceof Null) {
      return "";
    }
    if (variable instanceof IpAddress) {
      return ((IpAddress) variable).getInetAddress().getHostAddress();
    }
    if (variable instanceof Integer32 || variable instanceof UnsignedInteger32
        || variable instanceof Counter64) {
      return String.valueOf(variable.toLong());
    }
    return variable.toString();
  }
}
