/*
 * Fills a DialogStore with entries for two SNMP devices, runs ManagerSnmp.updateTreeSNMPStatus
 * once, then checks the tree path built for each device, the warning level each IP address gets
 * and that a node of type TYPE_SNMPDEVICE counts as an SNMP node.
 */
package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * The SNMP device entries. Needs a display (Xvfb).
 */
public class ManagerSnmpTest {
  @Test
  public void snmpDevicesGetTheirPathAndWarning() {
    DialogStore store = DialogStore.install();
    store.put("D4001/-1", 1);
    store.put("D4002/0", "Zone A");
    store.put("D4004/-1", 2);
    store.put("D4005/0", "card1");
    store.put("D4006/0", "10.0.0.7");
    store.put("D4007/0", 1);
    store.put("D4101/0", 0);
    store.put("D4116/0", 0x10);
    // The second device has no "D4002/1" entry, so the middle part of its path stays empty, giving
    // "SNMP,,card2".
    store.put("D4005/1", "card2");
    store.put("D4006/1", "10.0.0.8");
    store.put("D4101/1", 1);
    store.put("D4116/1", 0x20);
    ManagerSnmp.updateTreeSNMPStatus();
    assertEquals(2, ManagerSnmp.snmpNodePath.length);
    assertEquals("SNMP,Zone A,card1", ManagerSnmp.snmpNodePath[0]);
    assertEquals("SNMP,,card2", ManagerSnmp.snmpNodePath[1]);
    // communication lost, then on battery (a warning)
    assertEquals(2, mautil.tool.magetSNMPDeviceWarn("10.0.0.7"));
    assertEquals(1, mautil.tool.magetSNMPDeviceWarn("10.0.0.8"));
    assertEquals(1, ManagerSnmp.snmpIPBufIndex[1]);
    assertTrue(ManagerSnmp.isSNMPNode(new DefaultMutableTreeNode(
        new treeNode("card1", "10.0.0.7", "", treeNode.TYPE_SNMPDEVICE))));
  }
}
