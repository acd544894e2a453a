/*
 * Replacement for SnmpSession of an SNMP library that no registry serves, handing on to SNMP4J:
 * one UDP socket (open binds the local port, 0 = any free one) that sends PDUs to the peer set
 * with setPeername/setRemotePort (or to the PDU's own address when it has one) and hands every
 * PDU it receives (requests, responses, traps) to the registered SnmpClients: a client whose
 * authenticate accepts it gets callback, until one returns true. Nothing is awaited: a response
 * arrives through callback like any other PDU. PDUs of v1 commands (0xA0-0xA4) go as SNMPv1,
 * the others (GETBULK, INFORM, TRAP2, REPORT) as SNMPv2c.
 */
package com.adventnet.snmp.snmp2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TransportIpAddress;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpSession implements CommandResponder {
  private static final AtomicInteger nextReqid = new AtomicInteger(1);

  private final List<SnmpClient> clients = new CopyOnWriteArrayList<SnmpClient>();
  private int localPort;
  private String community = "public";
  private String peername = "localhost";
  private int remotePort = 161;
  private DefaultUdpTransportMapping transport;
  private MessageDispatcherImpl dispatcher;

  public SnmpSession(SnmpAPI api) {
  }

  public void addSnmpClient(SnmpClient client) {
    if (!clients.contains(client)) {
      clients.add(client);
    }
  }

  public void removeAllSnmpClients() {
    clients.clear();
  }

  public void setLocalPort(int localPort) {
    this.localPort = localPort;
  }

  public void setCommunity(String community) {
    this.community = community;
  }

  public void setPeername(String peername) {
    this.peername = peername;
  }

  public void setRemotePort(int remotePort) {
    this.remotePort = remotePort;
  }

  /** No request here is awaited (responses come through callback): nothing times out. */
  public void setTimeout(int timeout) {
  }

  public void setProtocolOptions(UDPProtocolOptions options) {
    localPort = options.getLocalPort();
  }

  public synchronized void open() throws SnmpException {
    if (transport != null) {
      return;
    }
    try {
      // the wildcard address: IPv6 and IPv4 where the host has both
      InetAddress any = new InetSocketAddress(localPort).getAddress();
      DefaultUdpTransportMapping t = new DefaultUdpTransportMapping(new UdpAddress(any, localPort), false);
      MessageDispatcherImpl d = new MessageDispatcherImpl();
      d.addMessageProcessingModel(new MPv1());
      d.addMessageProcessingModel(new MPv2c());
      d.addCommandResponder(this);
      d.addTransportMapping(t);
      t.addTransportListener(d);
      t.listen();
      transport = t;
      dispatcher = d;
    } catch (IOException e) {
      throw new SnmpException("cannot open UDP port " + localPort + ": " + e.getMessage());
    }
  }

  /** The transport is closed outside the lock: closing waits for its listener, whose callback may be sending. */
  public void close() {
    DefaultUdpTransportMapping t;
    synchronized (this) {
      t = transport;
      transport = null;
      dispatcher = null;
    }
    if (t == null) {
      return;
    }
    try {
      t.close();
    } catch (IOException e) {
    }
  }

  /** Sends pdu without waiting; returns its request id (given one when it has none). */
  public int send(SnmpPDU pdu) throws SnmpException {
    DefaultUdpTransportMapping t;
    MessageDispatcherImpl d;
    synchronized (this) {
      t = transport;
      d = dispatcher;
    }
    if (t == null) {
      throw new SnmpException("session not open");
    }
    InetAddress host = pdu.getAddress();
    int port = pdu.getRemotePort() > 0 ? pdu.getRemotePort() : remotePort;
    try {
      if (host == null) {
        host = InetAddress.getByName(peername);
        port = remotePort;
      }
    } catch (IOException e) {
      throw new SnmpException("unknown host " + peername);
    }
    byte command = pdu.getCommand();
    boolean v1 = command >= SnmpAPI.GET_REQ_MSG && command <= SnmpAPI.TRAP_REQ_MSG;
    PDU p = v1 ? new PDUv1() : new PDU();
    p.setType(command);
    if (command == SnmpAPI.TRAP_REQ_MSG) {
      if (pdu.getEnterprise() != null && pdu.getEnterprise().numbers() != null) {
        ((PDUv1) p).setEnterprise(new OID(pdu.getEnterprise().numbers()));
      }
    } else {
      if (pdu.getReqid() == 0) {
        pdu.setReqid(nextReqid.getAndIncrement() & 0x7FFFFFFF);
      }
      p.setRequestID(new Integer32(pdu.getReqid()));
    }
    for (SnmpVarBind vb : pdu.varbinds()) {
      int[] oid = vb.getObjectID().numbers();
      if (oid == null) {
        throw new SnmpException("not an OID: " + vb.getObjectID());
      }
      p.add(new VariableBinding(new OID(oid), vb.getVariable().toSnmp4j()));
    }
    String c = pdu.getCommunity() != null ? pdu.getCommunity() : community;
    CommunityTarget<UdpAddress> target =
        new CommunityTarget<UdpAddress>(new UdpAddress(host, port), new OctetString(SnmpAPI.bytes(c)));
    target.setVersion(v1 ? SnmpConstants.version1 : SnmpConstants.version2c);
    try {
      d.sendPdu(t, target, p, false);
    } catch (MessageException e) {
      throw new SnmpException(e.getMessage());
    }
    return pdu.getReqid();
  }

  /** SNMP4J hands each received PDU here. */
  public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
    PDU p = event.getPDU();
    if (p == null) {
      return;
    }
    event.setProcessed(true);
    SnmpPDU pdu = new SnmpPDU();
    pdu.setCommand((byte) p.getType());
    pdu.setReqid(p.getRequestID().toInt());
    if (event.getSecurityName() != null) {
      pdu.setCommunity(SnmpAPI.string(event.getSecurityName()));
    }
    if (p instanceof PDUv1 && p.getType() == PDU.V1TRAP) {
      pdu.setEnterprise(new SnmpOID(((PDUv1) p).getEnterprise().getValue()));
    }
    if (event.getPeerAddress() instanceof TransportIpAddress) {
      TransportIpAddress from = (TransportIpAddress) event.getPeerAddress();
      pdu.setAddress(from.getInetAddress());
      pdu.setRemotePort(from.getPort());
    }
    for (VariableBinding vb : p.getVariableBindings()) {
      pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(vb.getOid().getValue()), new SnmpVar(vb.getVariable())));
    }
    for (SnmpClient client : clients) {
      try {
        if (client.authenticate(pdu, community) && client.callback(this, pdu, pdu.getReqid())) {
          break;
        }
      } catch (RuntimeException e) {
        client.debugPrint(e.toString());
      }
    }
  }
}
