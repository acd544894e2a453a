/*
 * Replacement for SnmpPDU of an SNMP library that no registry serves: one SNMP message as the
 * code builds and reads it. The command is the BER tag of the PDU (SnmpAPI.GET_REQ_MSG ...);
 * address and remote port are the peer it came from (or goes to, when set); enterprise is the
 * v1 trap's enterprise OID. SnmpSession turns it into an SNMP4J PDU and back.
 */
package com.adventnet.snmp.snmp2;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class SnmpPDU {
  private byte command = SnmpAPI.GET_REQ_MSG;
  private int reqid;
  private String community;
  private SnmpOID enterprise;
  private InetAddress address;
  private int remotePort;
  private final List<SnmpVarBind> varbinds = new ArrayList<SnmpVarBind>();

  public byte getCommand() {
    return command;
  }

  public void setCommand(byte command) {
    this.command = command;
  }

  public int getReqid() {
    return reqid;
  }

  public void setReqid(int reqid) {
    this.reqid = reqid;
  }

  public String getCommunity() {
    return community;
  }

  public void setCommunity(String community) {
    this.community = community;
  }

  public SnmpOID getEnterprise() {
    return enterprise;
  }

  public void setEnterprise(SnmpOID enterprise) {
    this.enterprise = enterprise;
  }

  public InetAddress getAddress() {
    return address;
  }

  public void setAddress(InetAddress address) {
    this.address = address;
  }

  public int getRemotePort() {
    return remotePort;
  }

  public void setRemotePort(int remotePort) {
    this.remotePort = remotePort;
  }

  public void addVariableBinding(SnmpVarBind varbind) {
    varbinds.add(varbind);
  }

  public void addNull(SnmpOID oid) {
    varbinds.add(new SnmpVarBind(oid, new SnmpVar(new org.snmp4j.smi.Null())));
  }

  /** The OID of varbind i, or null past the last one. */
  public SnmpOID getObjectID(int i) {
    return i >= 0 && i < varbinds.size() ? varbinds.get(i).getObjectID() : null;
  }

  /** The value of varbind i, or null past the last one. */
  public SnmpVar getVariable(int i) {
    return i >= 0 && i < varbinds.size() ? varbinds.get(i).getVariable() : null;
  }

  List<SnmpVarBind> varbinds() {
    return varbinds;
  }
}
