package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The SNMP menu and the SNMP device entries. Needs a display (Xvfb).
 */
public class ManagerSnmpTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void snmpEventLogItemShowsSnmpEventCsv() throws Exception {
    DialogStore store = DialogStore.install();
    File log = folder.newFile("SNMPEVENT.CSV");
    Files.write(log.toPath(), ("02  03/05/2024  10:20:30  [Communication lost][Zone A,Card \u00e9,-1,][99]\n"
        + "03  03/05/2024  10:21:00  [Communication restored][Zone A,Card \u00e9,-1,][99]\n")
        .getBytes(StandardCharsets.UTF_8));
    store.put("D147/-1", log.getPath());
    ManagerSnmp.initSnmpMenu();
    ManagerSnmp.createSnmpMenuBar();
    assertEquals("SNMP", ManagerSnmp.menuSNMP.getText());

    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ManagerSnmp.menuSNMPEventLog.doClick();
      }
    });
    Dialog_SNMPEventLog dlg = null;
    long end = System.currentTimeMillis() + 10000;
    while (dlg == null && System.currentTimeMillis() < end) {
      Thread.sleep(50);
      Window[] windows = Window.getWindows();
      for (int i = 0; i < windows.length; i++) {
        if (windows[i] instanceof Dialog_SNMPEventLog && windows[i].isShowing()) {
          dlg = (Dialog_SNMPEventLog) windows[i];
        }
      }
    }
    assertNotNull("SNMP event log not shown", dlg);
    final Dialog_SNMPEventLog shown = dlg;
    try {
      assertEquals(2, shown.table.getRowCount());
      assertEquals("10:21:00", shown.table.getValueAt(1, 1));
    } finally {
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          shown.dispose();
        }
      });
    }
  }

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
