/*
 * Replacement for UDPProtocolOptions of an SNMP library that no registry serves: the UDP
 * options a session opens with (SnmpSession.setProtocolOptions); here the local port.
 */
package com.adventnet.snmp.snmp2;

public class UDPProtocolOptions {
  private int localPort;

  public void setLocalPort(int localPort) {
    this.localPort = localPort;
  }

  public int getLocalPort() {
    return localPort;
  }
}
