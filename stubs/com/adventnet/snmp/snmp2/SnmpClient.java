/*
 * Replacement for SnmpClient of an SNMP library that no registry serves: what a session calls
 * for every PDU it receives (see SnmpSession). authenticate decides whether the PDU reaches
 * callback; community is the session's own community.
 */
package com.adventnet.snmp.snmp2;

public interface SnmpClient {
  boolean authenticate(SnmpPDU pdu, String community);

  boolean callback(SnmpSession session, SnmpPDU pdu, int requestID);

  void debugPrint(String text);
}
