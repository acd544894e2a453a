/*
 * Edits, for the local monitor or for the remote agent selected by viewBuffer, the shutdown
 * conditions of each UPS, the computer-wide shutdown and alarm settings, and the remote shutdown
 * groups. On opening, readUPS fills upsValues and the UPS list in step and loads every UPS's task
 * string into rsManager, while the computer-wide values go straight into their fields. The
 * controls show one UPS at a time; switching UPS first stores the shown values with keepUPS, so
 * upsValues holds the edits for every UPS until OK. OK checks all fields, writes every UPS and
 * computer item, then saves locally or sends the values to the agent; Cancel or closing the window
 * discards everything.
 */
package manager2;

import beans.AgentManager;
import beans.Device;
import beans.Port;
import beans.RemoteAgent;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import daldaRio.RemoteShutdownManager;
import daldaRio.RemoteShutdownTaskGroup;

import privozo.sutil;

/**
 * Shutdown parameters. Per UPS (picked in a list): shut down the OS (812), shut down the UPS (825)
 * after its off delay (810, seconds), shut down after a backup time on battery (815, 809 seconds),
 * at a remaining battery time (819, 820 minutes), at a battery capacity (823, 824 %), at battery
 * low (811), and whether the UPS runs in parallel (816). For the computer: suspend instead of
 * shutting down (204 = 1), the parallel UPS off delay (205, seconds), the delay before a remote
 * shutdown (210, seconds), the alarm delay and interval (212, 211, seconds), the shutdown command
 * file (235) with its switch (262) and run time (236, seconds), saving files on Windows (203),
 * accepting remote shutdowns (263) from the hosts listed (299, each followed by a space), and the
 * remote shutdown agent address (264). The remote shutdown groups are kept in rsManager, which
 * Dialog_AddShutdownAgent edits, and saved per UPS in item 220. A remote agent's values are fetched
 * with group 3 and magetShutdownPara and sent back with setremoteGroupDataSettings; local values
 * are saved with WriteCFG.
 */
public class Dialog_Settings extends JDialog implements ActionListener {
  /**
   * The per-UPS items, in the order of the values kept for each UPS.
   */
  static final int[] UPS_INDEX = {812, 825, 810, 815, 809, 819, 820, 823, 824, 811, 816};

  /**
   * The remote shutdown groups; Dialog_AddShutdownAgent adds and replaces groups here.
   */
  RemoteShutdownManager rsManager = new RemoteShutdownManager();

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanelUPS = new JPanel();
  JPanel jPanelSystem = new JPanel();
  JPanel jPanelGroups = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JButton jButtonAdd = new JButton();
  JButton jButtonEdit = new JButton();
  JButton jButtonDelete = new JButton();

  JComboBox jComboBoxUPS = new JComboBox();
  JCheckBox jCheckBoxShutdownOS = new JCheckBox();
  JCheckBox jCheckBoxShutdownUPS = new JCheckBox();
  JTextField jTextFieldOffDelay = new JTextField();
  JCheckBox jCheckBoxBackupTime = new JCheckBox();
  JTextField jTextFieldBackupTime = new JTextField();
  JCheckBox jCheckBoxRemainTime = new JCheckBox();
  JTextField jTextFieldRemainTime = new JTextField();
  JCheckBox jCheckBoxCapacity = new JCheckBox();
  JTextField jTextFieldCapacity = new JTextField();
  JCheckBox jCheckBoxBatteryLow = new JCheckBox();
  JCheckBox jCheckBoxParallel = new JCheckBox();
  JLabel jLabelMin1 = new JLabel();
  JLabel jLabelMin2 = new JLabel();
  JLabel jLabelMin3 = new JLabel();
  JLabel jLabelPercent = new JLabel("%");

  JRadioButton jRadioButtonShutdown = new JRadioButton();
  JRadioButton jRadioButtonSuspend = new JRadioButton();
  JLabel jLabelParallelDelay = new JLabel();
  JTextField jTextFieldParallelDelay = new JTextField();
  JLabel jLabelRemoteDelay = new JLabel();
  JTextField jTextFieldRemoteDelay = new JTextField();
  JLabel jLabelAlarmDelay = new JLabel();
  JTextField jTextFieldAlarmDelay = new JTextField();
  JLabel jLabelAlarmInterval = new JLabel();
  JTextField jTextFieldAlarmInterval = new JTextField();
  JCheckBox jCheckBoxFile = new JCheckBox();
  JTextField jTextFieldFile = new JTextField();
  JLabel jLabelFileTime = new JLabel();
  JTextField jTextFieldFileTime = new JTextField();
  JCheckBox jCheckBoxSaveFiles = new JCheckBox();
  JCheckBox jCheckBoxAcceptRemote = new JCheckBox();
  JTextField jTextFieldAcceptHosts = new JTextField();
  JLabel jLabelRemoteDownIP = new JLabel();
  JTextField jTextFieldRemoteDownIP = new JTextField();
  JLabel jLabelMin4 = new JLabel();
  JLabel jLabelMin5 = new JLabel();
  JLabel jLabelSec1 = new JLabel();
  JLabel jLabelSec2 = new JLabel();
  JLabel jLabelSec3 = new JLabel();

  /**
   * Row i of this read-only model shows the group stored under key i of rsManager.getKeyArray();
   * Edit and Delete rely on that order, so the table must be rebuilt with updateGroupTable after
   * any change to rsManager.
   */
  DefaultTableModel groupModel;
  JTable tableGroups;

  /**
   * Port index, UPS index and the values of UPS_INDEX, one int[] per UPS listed.
   */
  ArrayList upsValues = new ArrayList();
  /**
   * The UPS whose values the controls show.
   */
  int currentUPS = -1;

  /**
   * Read once at construction. 0 selects the local monitor's data and the local branch of readUPS;
   * any other value selects a remote agent and is passed to every read and write in this dialog.
   */
  int viewBuffer = mautil.getDlgViewBuffer();

  public Dialog_Settings(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // The fetch comes before jbInit, readUPS and the field reads below, so that all of them read
    // the agent's values.
    if (viewBuffer != 0) {
      masnmputil.magetRemoteGroupData(3, Manager2.selPortIndex, Manager2.selUPSIndex);
      masnmputil.magetShutdownPara();
    }
    try {
      jbInit();
    }
    catch (Exception e) {
      // A failure in jbInit is only printed, and construction goes on.
      e.printStackTrace();
    }
    setTitle(mautil.filterMenuMnemonic(mautil.magetResourceMsg("MenuSetupShutdownArgument")));
    setTexts();
    readUPS();
    // When no UPS is listed, nothing is shown and currentUPS stays -1, which keepUPS treats as
    // nothing to keep.
    if (upsValues.size() > 0) {
      jComboBoxUPS.setSelectedIndex(0);
      showUPS(0);
    }
    // The listener is added only after the list is filled and UPS 0 is shown, so filling the list
    // and making the first selection do not run the switching logic in actionPerformed.
    jComboBoxUPS.addActionListener(this);

    jRadioButtonSuspend.setSelected(mautil.magetDataInt(Manager2.osName, 204, -1, viewBuffer) == 1);
    jRadioButtonShutdown.setSelected(!jRadioButtonSuspend.isSelected());
    // Items 205 and 210 are stored in seconds but shown in minutes, and integer division drops the
    // remainder. For example, 150 seconds shows as 2, and OK then writes back 120.
    jTextFieldParallelDelay.setText(String.valueOf(mautil.magetDataInt(Manager2.osName, 205, -1, viewBuffer) / 60));
    jTextFieldRemoteDelay.setText(String.valueOf(mautil.magetDataInt(Manager2.osName, 210, -1, viewBuffer) / 60));
    // The two alarm values are shown and stored in seconds, with no conversion.
    jTextFieldAlarmDelay.setText(String.valueOf(mautil.magetDataInt(Manager2.osName, 212, -1, viewBuffer)));
    jTextFieldAlarmInterval.setText(String.valueOf(mautil.magetDataInt(Manager2.osName, 211, -1, viewBuffer)));
    jCheckBoxFile.setSelected(mautil.magetDataInt(Manager2.osName, 262, -1, viewBuffer) == 1);
    jTextFieldFile.setText(mautil.magetDataString(Manager2.osName, 235, -1, viewBuffer));
    jTextFieldFileTime.setText(String.valueOf(mautil.magetDataInt(Manager2.osName, 236, -1, viewBuffer)));
    jCheckBoxSaveFiles.setSelected(mautil.magetDataInt(Manager2.osName, 203, -1, viewBuffer) == 1);
    // On a non-Windows view the box is hidden, and jButtonOK_actionPerformed then leaves item 203
    // unwritten.
    jCheckBoxSaveFiles.setVisible(mautil.isViewOSWin());
    jCheckBoxAcceptRemote.setSelected(mautil.magetDataInt(Manager2.osName, 263, -1, viewBuffer) == 1);
    // The trim removes the trailing space that jButtonOK_actionPerformed appends when it saves the
    // host list.
    jTextFieldAcceptHosts.setText(mautil.magetDataString(Manager2.osName, 299, -1, viewBuffer).trim());
    jTextFieldRemoteDownIP.setText(mautil.magetDataString(Manager2.osName, 264, -1, viewBuffer));
    updateGroupTable();
    // Users who are not administrators can still change the controls and the groups, but without
    // OK none of it is saved.
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  /**
   * The captions set here are also what keepUPS and jButtonOK_actionPerformed pass to
   * Dialog_History.getFieldValue with each field, so the field names and units in its messages
   * come from this method.
   */
  private void setTexts() {
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jButtonAdd.setText(mautil.magetResourceMsg("DialogSpecialUser_Add"));
    jButtonEdit.setText(mautil.magetResourceMsg("Dialog_Settings_Edit"));
    jButtonDelete.setText(mautil.magetResourceMsg("DialogSpecialUser_Delete"));
    jPanelUPS.setBorder(new TitledBorder(mautil.magetResourceMsg("DialogShutdownParameter")));
    jPanelSystem.setBorder(new TitledBorder(mautil.magetResourceMsg("Dialog_Settings_System")));
    jPanelGroups.setBorder(new TitledBorder(mautil.magetResourceMsg("Dialog_Settings_RemoteDownGroup")));
    jCheckBoxShutdownOS.setText(mautil.magetResourceMsg("Dialog_Settings_ShutdownOS"));
    jCheckBoxShutdownUPS.setText(mautil.magetResourceMsg("Dialog_Settings_ShutdownUPS"));
    jCheckBoxBackupTime.setText(mautil.magetResourceMsg("Dialog_Settings_BackupTime"));
    jCheckBoxRemainTime.setText(mautil.magetResourceMsg("Dialog_Settings_RemainTime"));
    jCheckBoxCapacity.setText(mautil.magetResourceMsg("Dialog_Settings_Capacity"));
    jCheckBoxBatteryLow.setText(mautil.magetResourceMsg("Dialog_Settings_BatteryLow"));
    jCheckBoxParallel.setText(mautil.magetResourceMsg("Dialog_Settings_Parallel"));
    jRadioButtonShutdown.setText(mautil.magetResourceMsg("Dialog_Settings_OSShutdown"));
    jRadioButtonSuspend.setText(mautil.magetResourceMsg("Dialog_Settings_OSSuspend"));
    jLabelParallelDelay.setText(mautil.magetResourceMsg("Dialog_Settings_ParallelDelay"));
    jLabelRemoteDelay.setText(mautil.magetResourceMsg("Dialog_Settings_RemoteDelay"));
    jLabelAlarmDelay.setText(mautil.magetResourceMsg("Dialog_Settings_AlarmDelay"));
    jLabelAlarmInterval.setText(mautil.magetResourceMsg("Dialog_Settings_AlarmInterval"));
    jCheckBoxFile.setText(mautil.magetResourceMsg("Dialog_Settings_File"));
    jLabelFileTime.setText(mautil.magetResourceMsg("Dialog_Settings_FileTime"));
    jCheckBoxSaveFiles.setText(mautil.magetResourceMsg("Dialog_Settings_SaveFiles"));
    jCheckBoxAcceptRemote.setText(mautil.magetResourceMsg("Dialog_Settings_AcceptRemote"));
    jLabelRemoteDownIP.setText(mautil.magetResourceMsg("Dialog_Settings_RemoteDownIP"));
    String min = mautil.magetResourceMsg("DialogMin");
    String sec = mautil.magetResourceMsg("DialogSec");
    JLabel[] mins = {jLabelMin1, jLabelMin2, jLabelMin3, jLabelMin4, jLabelMin5};
    for (int i = 0; i < mins.length; i++)
      mins[i].setText(min);
    jLabelSec1.setText(sec);
    jLabelSec2.setText(sec);
    jLabelSec3.setText(sec);
  }

  /**
   * Places the controls at fixed positions on a 640 by 560 panel: the UPS panel at the left, the
   * computer panel at the right, the groups panel below them and OK and Cancel at the bottom. All
   * five buttons are registered with this dialog, and actionPerformed tells them apart by source.
   */
  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(640);
    xYLayout1.setHeight(560);
    mautil.formatButton(jButtonOK, 'O', this);
    mautil.formatButton(jButtonCancel, 'C', this);
    mautil.formatButton(jButtonAdd, 'A', this);
    mautil.formatButton(jButtonEdit, 'E', this);
    mautil.formatButton(jButtonDelete, 'D', this);
    // Grouping the two radio buttons makes them exclusive, so item 204 is always written as either
    // 1 or 0.
    ButtonGroup osGroup = new ButtonGroup();
    osGroup.add(jRadioButtonShutdown);
    osGroup.add(jRadioButtonSuspend);

    XYLayout upsLayout = new XYLayout();
    jPanelUPS.setLayout(upsLayout);
    jPanelUPS.add(jComboBoxUPS, new XYConstraints(10, 5, 290, 23));
    jPanelUPS.add(jCheckBoxShutdownOS, new XYConstraints(10, 33, 290, 23));
    jPanelUPS.add(jCheckBoxShutdownUPS, new XYConstraints(10, 58, 190, 23));
    jPanelUPS.add(jTextFieldOffDelay, new XYConstraints(205, 58, 45, 23));
    jPanelUPS.add(jLabelMin1, new XYConstraints(255, 58, 45, 23));
    jPanelUPS.add(jCheckBoxBackupTime, new XYConstraints(10, 83, 190, 23));
    jPanelUPS.add(jTextFieldBackupTime, new XYConstraints(205, 83, 45, 23));
    jPanelUPS.add(jLabelMin2, new XYConstraints(255, 83, 45, 23));
    jPanelUPS.add(jCheckBoxRemainTime, new XYConstraints(10, 108, 190, 23));
    jPanelUPS.add(jTextFieldRemainTime, new XYConstraints(205, 108, 45, 23));
    jPanelUPS.add(jLabelMin3, new XYConstraints(255, 108, 45, 23));
    jPanelUPS.add(jCheckBoxCapacity, new XYConstraints(10, 133, 190, 23));
    jPanelUPS.add(jTextFieldCapacity, new XYConstraints(205, 133, 45, 23));
    jPanelUPS.add(jLabelPercent, new XYConstraints(255, 133, 45, 23));
    jPanelUPS.add(jCheckBoxBatteryLow, new XYConstraints(10, 158, 290, 23));
    jPanelUPS.add(jCheckBoxParallel, new XYConstraints(10, 183, 290, 23));

    XYLayout systemLayout = new XYLayout();
    jPanelSystem.setLayout(systemLayout);
    jPanelSystem.add(jRadioButtonShutdown, new XYConstraints(10, 5, 140, 23));
    jPanelSystem.add(jRadioButtonSuspend, new XYConstraints(155, 5, 140, 23));
    jPanelSystem.add(jLabelParallelDelay, new XYConstraints(10, 30, 190, 23));
    jPanelSystem.add(jTextFieldParallelDelay, new XYConstraints(205, 30, 45, 23));
    jPanelSystem.add(jLabelMin4, new XYConstraints(255, 30, 40, 23));
    jPanelSystem.add(jLabelRemoteDelay, new XYConstraints(10, 55, 190, 23));
    jPanelSystem.add(jTextFieldRemoteDelay, new XYConstraints(205, 55, 45, 23));
    jPanelSystem.add(jLabelMin5, new XYConstraints(255, 55, 40, 23));
    jPanelSystem.add(jLabelAlarmDelay, new XYConstraints(10, 80, 190, 23));
    jPanelSystem.add(jTextFieldAlarmDelay, new XYConstraints(205, 80, 45, 23));
    jPanelSystem.add(jLabelSec1, new XYConstraints(255, 80, 40, 23));
    jPanelSystem.add(jLabelAlarmInterval, new XYConstraints(10, 105, 190, 23));
    jPanelSystem.add(jTextFieldAlarmInterval, new XYConstraints(205, 105, 45, 23));
    jPanelSystem.add(jLabelSec2, new XYConstraints(255, 105, 40, 23));
    jPanelSystem.add(jCheckBoxFile, new XYConstraints(10, 130, 120, 23));
    jPanelSystem.add(jTextFieldFile, new XYConstraints(135, 130, 160, 23));
    jPanelSystem.add(jLabelFileTime, new XYConstraints(10, 155, 190, 23));
    jPanelSystem.add(jTextFieldFileTime, new XYConstraints(205, 155, 45, 23));
    jPanelSystem.add(jLabelSec3, new XYConstraints(255, 155, 40, 23));
    jPanelSystem.add(jCheckBoxSaveFiles, new XYConstraints(10, 180, 285, 23));

    // Cells are not editable; groups change only through Dialog_AddShutdownAgent or Delete.
    groupModel = new DefaultTableModel(new String[] {
        mautil.magetResourceMsg("RemoteDownTable_ColumnName2"),
        mautil.magetResourceMsg("DialogShutdownParameter")}, 0) {
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    };
    tableGroups = new JTable(groupModel);
    XYLayout groupLayout = new XYLayout();
    jPanelGroups.setLayout(groupLayout);
    jPanelGroups.add(jCheckBoxAcceptRemote, new XYConstraints(10, 5, 250, 23));
    jPanelGroups.add(jTextFieldAcceptHosts, new XYConstraints(265, 5, 335, 23));
    jPanelGroups.add(jLabelRemoteDownIP, new XYConstraints(10, 32, 250, 23));
    jPanelGroups.add(jTextFieldRemoteDownIP, new XYConstraints(265, 32, 335, 23));
    jPanelGroups.add(new JScrollPane(tableGroups), new XYConstraints(10, 60, 500, 110));
    jPanelGroups.add(jButtonAdd, new XYConstraints(520, 60, 80, 23));
    jPanelGroups.add(jButtonEdit, new XYConstraints(520, 88, 80, 23));
    jPanelGroups.add(jButtonDelete, new XYConstraints(520, 116, 80, 23));

    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jPanelUPS, new XYConstraints(6, 5, 312, 235));
    jPanel1.add(jPanelSystem, new XYConstraints(322, 5, 312, 235));
    jPanel1.add(jPanelGroups, new XYConstraints(6, 245, 628, 205));
    jPanel1.add(jButtonOK, new XYConstraints(200, 525, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(360, 525, 80, 24));
  }

  /**
   * Lists the UPSes of the local agent's ports, or of the agent viewed, keeping their values and
   * loading their remote shutdown tasks into rsManager.
   */
  void readUPS() {
    // Local case: the count in item 2201 bounds the loop over port entries. An entry whose item
    // 2209 is -1 is skipped; otherwise that value, not i, is the port index used for every later
    // read.
    if (viewBuffer == 0) {
      int portNo = mautil.magetDataInt(Manager2.osName, 2201, -1, 0);
      for (int i = 0; i < portNo; i++) {
        String sPort = mautil.magetDataString(Manager2.osName, 2202, i, 0);
        int portIndex = mautil.magetDataInt(Manager2.osName, 2209, i, 0);
        if (portIndex == -1)
          continue;
        // UPS j of the port is listed with j as its UPS index, so that index counts from 0 within
        // each port.
        int upsNo = mautil.magetDataInt(Manager2.osName, 2203, portIndex, 0);
        for (int j = 0; j < upsNo; j++) {
          String sUPS = sutil.formatModelString(mautil.magetUPSInfoString(Manager2.osName, 502, portIndex, j, -1, 0),
              mautil.magetDataIntExt(Manager2.osName, 2204, portIndex, 0, j),
              mautil.magetUPSInfoString(Manager2.osName, 2212, portIndex, j, -1, 0));
          addUPS(portIndex, j, sUPS + mautil.magetResourceMsg("EVENT_UPSINPORT") + sPort);
        }
      }
    }
    else {
      // Remote case: if no agent matches Manager2.ViewBufferIP the loop does not run and the list
      // stays empty. A null port ends the inner loop for that port.
      RemoteAgent agent = AgentManager.getAgents(viewBuffer).getAgentByIp(Manager2.ViewBufferIP);
      for (int i = 0; agent != null && i < agent.getPortNo(); i++) {
        Port port = agent.getPort(i);
        for (int j = 0; port != null && j < port.getDeviceNo(); j++) {
          Device device = port.getDevice(j);
          // A null device is skipped, but j still counts it, so each listed device keeps its
          // position as its UPS index.
          if (device == null)
            continue;
          String sUPS = sutil.formatModelString(device.getModel(), device.getCmcAddrInt(), device.getSerial());
          addUPS(port.getPortIndex(), j, sUPS + mautil.magetResourceMsg("EVENT_UPSINPORT") + port.getPortName());
        }
      }
    }
  }

  /**
   * Appends one UPS to upsValues and to the combo box in the same call, so combo index i always
   * names upsValues entry i; showUPS and the combo handler depend on this.
   */
  void addUPS(int portIndex, int upsIndex, String name) {
    // The array has 13 slots: slot 0 holds the port index, slot 1 the UPS index, and slot i + 2
    // the value of UPS_INDEX[i]. For example, slot 4 holds item 810 and slot 12 holds item 816.
    int[] values = new int[UPS_INDEX.length + 2];
    values[0] = portIndex;
    values[1] = upsIndex;
    for (int i = 0; i < UPS_INDEX.length; i++)
      values[i + 2] = mautil.magetUPSInfoInt(Manager2.osName, UPS_INDEX[i], portIndex, upsIndex, -1, viewBuffer);
    upsValues.add(values);
    jComboBoxUPS.addItem(name);
    // The stored task string of item 220 is parsed into rsManager under this port and UPS, which
    // is how groups saved earlier appear in the table.
    String taskString = mautil.magetUPSInfoString(Manager2.osName, 220, portIndex, upsIndex, -1, viewBuffer);
    try {
      rsManager.addTasksToGroup(portIndex, upsIndex, taskString);
    }
    catch (Exception e) {
      // A damaged task string leaves this UPS out of the groups.
      e.printStackTrace();
    }
  }

  /**
   * Shows the values kept for UPS number index.
   */
  void showUPS(int index) {
    // index must be a valid entry of upsValues. currentUPS is set here, so keepUPS later writes to
    // the entry being shown.
    int[] v = (int[]) upsValues.get(index);
    currentUPS = index;
    jCheckBoxShutdownOS.setSelected(v[2] == 1);
    jCheckBoxShutdownUPS.setSelected(v[3] == 1);
    // Items 810 and 809 are kept in seconds and shown in minutes. For example, 300 seconds shows
    // as 5, while the remaining time and capacity are shown as stored.
    jTextFieldOffDelay.setText(String.valueOf(v[4] / 60));
    jCheckBoxBackupTime.setSelected(v[5] == 1);
    jTextFieldBackupTime.setText(String.valueOf(v[6] / 60));
    jCheckBoxRemainTime.setSelected(v[7] == 1);
    jTextFieldRemainTime.setText(String.valueOf(v[8]));
    jCheckBoxCapacity.setSelected(v[9] == 1);
    jTextFieldCapacity.setText(String.valueOf(v[10]));
    jCheckBoxBatteryLow.setSelected(v[11] == 1);
    jCheckBoxParallel.setSelected(v[12] == 1);
  }

  /**
   * Keeps the values on screen for the UPS shown. False, after a warning, when one is out of
   * range.
   */
  boolean keepUPS() {
    // With no UPS shown there is nothing to store, and OK may go on.
    if (currentUPS < 0)
      return true;
    // All four fields are checked, even when their boxes are unchecked, with the ranges 0 to 99, 1
    // to 1440, 0 to 99 and 0 to 100. Integer.MIN_VALUE marks a rejected field, and the method
    // stops at the first one.
    int offDelay = Dialog_History.getFieldValue(this, jTextFieldOffDelay, jCheckBoxShutdownUPS.getText(), 0, 99, jLabelMin1.getText());
    if (offDelay == Integer.MIN_VALUE) return false;
    int backupTime = Dialog_History.getFieldValue(this, jTextFieldBackupTime, jCheckBoxBackupTime.getText(), 1, 1440, jLabelMin2.getText());
    if (backupTime == Integer.MIN_VALUE) return false;
    int remainTime = Dialog_History.getFieldValue(this, jTextFieldRemainTime, jCheckBoxRemainTime.getText(), 0, 99, jLabelMin3.getText());
    if (remainTime == Integer.MIN_VALUE) return false;
    int capacity = Dialog_History.getFieldValue(this, jTextFieldCapacity, jCheckBoxCapacity.getText(), 0, 100, "%");
    if (capacity == Integer.MIN_VALUE) return false;
    // Nothing is written until all four checks pass, so a rejected field leaves this UPS's stored
    // values unchanged.
    int[] v = (int[]) upsValues.get(currentUPS);
    v[2] = jCheckBoxShutdownOS.isSelected() ? 1 : 0;
    v[3] = jCheckBoxShutdownUPS.isSelected() ? 1 : 0;
    // Minutes become seconds again. For example, an entry of 3 is stored as 180, so the off delay
    // ranges from 0 to 5940 seconds.
    v[4] = offDelay * 60;
    v[5] = jCheckBoxBackupTime.isSelected() ? 1 : 0;
    v[6] = backupTime * 60;
    v[7] = jCheckBoxRemainTime.isSelected() ? 1 : 0;
    v[8] = remainTime;
    v[9] = jCheckBoxCapacity.isSelected() ? 1 : 0;
    v[10] = capacity;
    v[11] = jCheckBoxBatteryLow.isSelected() ? 1 : 0;
    v[12] = jCheckBoxParallel.isSelected() ? 1 : 0;
    return true;
  }

  /**
   * One row per remote shutdown group: its agents and its conditions.
   */
  void updateGroupTable() {
    // Clears the rows and rebuilds them in key order, keeping row i matched to key i.
    groupModel.setRowCount(0);
    Object[] keys = rsManager.getKeyArray();
    for (int i = 0; i < keys.length; i++) {
      RemoteShutdownTaskGroup group = rsManager.getTaskGroup((Integer) keys[i]);
      groupModel.addRow(new Object[] {group.getAgentsString(), group.getConditionString()});
    }
  }

  /**
   * Closing the window is handled like Cancel; the event is still passed on to JDialog.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    // Only disposes the dialog. Edits held in upsValues and rsManager are lost with it, because
    // only OK writes them.
    System.gc();
    dispose();
  }

  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == jButtonOK) {
      jButtonOK_actionPerformed(e);
    }
    else if (source == jButtonCancel) {
      cancel();
    }
    else if (source == jComboBoxUPS) {
      int index = jComboBoxUPS.getSelectedIndex();
      // Resetting the selection below fires this handler again with currentUPS selected, and this
      // check makes that second call do nothing.
      if (index == currentUPS)
        return;
      // A value out of range keeps the UPS shown until it is corrected.
      if (keepUPS())
        showUPS(index);
      else
        jComboBoxUPS.setSelectedIndex(currentUPS);
    }
    else if (source == jButtonAdd) {
      // -1 is passed as the index when adding, since there is no existing group to edit.
      showGroupDialog(false, -1);
    }
    else if (source == jButtonEdit) {
      // With no row selected, getSelectedRow returns -1 and the button does nothing.
      int row = tableGroups.getSelectedRow();
      if (row >= 0)
        showGroupDialog(true, ((Integer) rsManager.getKeyArray()[row]).intValue());
    }
    else if (source == jButtonDelete) {
      int row = tableGroups.getSelectedRow();
      if (row >= 0) {
        // The selected row gives the key through the shared key order. The change stays in
        // rsManager until OK saves item 220.
        rsManager.removeTaskGroup(((Integer) rsManager.getKeyArray()[row]).intValue());
        rsManager.clean();
        updateGroupTable();
      }
    }
  }

  /**
   * Opens Dialog_AddShutdownAgent to add a group, or to edit the group with id index; it puts the
   * group it builds into rsManager.
   */
  void showGroupDialog(boolean edit, int index) {
    // This dialog is passed twice: once as the owner and once as the holder of rsManager that the
    // child updates.
    Dialog_AddShutdownAgent dlg = new Dialog_AddShutdownAgent(this, edit, this, index);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension size = getSize();
    Point loc = getLocation();
    // Centres the child over this dialog. For example, with this dialog 640 by 560 at (100, 50)
    // and the child 400 by 300, the child is placed at (220, 180).
    dlg.setLocation((size.width - dlgSize.width) / 2 + loc.x, (size.height - dlgSize.height) / 2 + loc.y);
    // Because the child is modal, show() blocks until it closes, so the table is rebuilt only
    // after the child has updated rsManager.
    dlg.setModal(true);
    dlg.show();
    updateGroupTable();
  }

  /**
   * Every value is checked before any is stored; the first one out of range is reported and the
   * dialog stays open.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    // keepUPS runs first, so the UPS on screen is checked and stored before anything is saved.
    if (!keepUPS())
      return;
    // Parallel delay 0 to 99 minutes and remote delay 0 to 1440 minutes; the alarm delay, alarm
    // interval and file run time are each 60 to 3600 seconds.
    int parallelDelay = Dialog_History.getFieldValue(this, jTextFieldParallelDelay, jLabelParallelDelay.getText(), 0, 99, jLabelMin4.getText());
    if (parallelDelay == Integer.MIN_VALUE) return;
    int remoteDelay = Dialog_History.getFieldValue(this, jTextFieldRemoteDelay, jLabelRemoteDelay.getText(), 0, 1440, jLabelMin5.getText());
    if (remoteDelay == Integer.MIN_VALUE) return;
    int alarmDelay = Dialog_History.getFieldValue(this, jTextFieldAlarmDelay, jLabelAlarmDelay.getText(), 60, 3600, jLabelSec1.getText());
    if (alarmDelay == Integer.MIN_VALUE) return;
    int alarmInterval = Dialog_History.getFieldValue(this, jTextFieldAlarmInterval, jLabelAlarmInterval.getText(), 60, 3600, jLabelSec2.getText());
    if (alarmInterval == Integer.MIN_VALUE) return;
    int fileTime = Dialog_History.getFieldValue(this, jTextFieldFileTime, jLabelFileTime.getText(), 60, 3600, jLabelSec3.getText());
    if (fileTime == Integer.MIN_VALUE) return;

    // Every listed UPS is written, not only the one shown. UPSes that were never shown write back
    // the values read at opening.
    for (int i = 0; i < upsValues.size(); i++) {
      int[] v = (int[]) upsValues.get(i);
      for (int j = 0; j < UPS_INDEX.length; j++)
        mautil.masetUPSInfoData(Manager2.osName, UPS_INDEX[j], v[j + 2], "", -1L, v[0], v[1], -1, viewBuffer);
      // Item 220 for each UPS receives the task string that rsManager builds for that port and
      // UPS; -1 stands in the integer slot because the value is a string.
      mautil.masetUPSInfoData(Manager2.osName, 220, -1, rsManager.getSaveString(v[0], v[1]), -1L, v[0], v[1], -1, viewBuffer);
    }
    mautil.masetData(Manager2.osName, 204, jRadioButtonSuspend.isSelected() ? 1 : 0, "", -1L, viewBuffer);
    // Both delays are entered in minutes and stored in seconds. For example, a parallel delay of 2
    // is stored as 120.
    mautil.masetData(Manager2.osName, 205, parallelDelay * 60, "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 210, remoteDelay * 60, "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 212, alarmDelay, "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 211, alarmInterval, "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 262, jCheckBoxFile.isSelected() ? 1 : 0, "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 235, -1, jTextFieldFile.getText().trim(), -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 236, fileTime, "", -1L, viewBuffer);
    if (jCheckBoxSaveFiles.isVisible())
      mautil.masetData(Manager2.osName, 203, jCheckBoxSaveFiles.isSelected() ? 1 : 0, "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 263, jCheckBoxAcceptRemote.isSelected() ? 1 : 0, "", -1L, viewBuffer);
    // The monitor matches a host only when a space follows it.
    String hosts = jTextFieldAcceptHosts.getText().trim();
    // For example, "hostA hostB" is stored as "hostA hostB ". An empty field stays empty rather
    // than becoming a lone space.
    mautil.masetData(Manager2.osName, 299, -1, hosts.equals("") ? "" : hosts + " ", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 264, -1, jTextFieldRemoteDownIP.getText().trim(), -1L, viewBuffer);
    // A remote agent receives the values through setremoteGroupDataSettings. The local monitor
    // instead gets item 116 set and its configuration written.
    if (viewBuffer != 0)
      masnmputil.setremoteGroupDataSettings();
    else {
      // the monitor rebuilds its remote shutdown groups (220)
      mautil.masetData(Manager2.osName, 116, 7, "", -1L, 0);
      mautil.maWriteCFG(Manager2.osName);
    }
    // The dialog closes only after a successful save; any failed check returns earlier with the
    // dialog still open.
    cancel();
  }
}
