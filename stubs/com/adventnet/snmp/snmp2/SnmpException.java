/*
 * Replacement for SnmpException of an SNMP library that no registry serves: the checked
 * exception its sessions and variables throw (open, send, createVariable).
 */
package com.adventnet.snmp.snmp2;

public class SnmpException extends Exception {
  private static final long serialVersionUID = 1L;

  public SnmpException(String message) {
    super(message);
  }
}
