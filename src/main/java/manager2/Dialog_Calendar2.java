package manager2;

import beans.AgentManager;
import beans.Device;
import beans.Port;
import beans.RemoteAgent;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import sclass.SVersionClass;

import privozo.sutil;

/**
 * The schedules. Mode 0 edits the test schedule (count 1601; per entry 1602 test type 1 = 10
 * seconds, 2 = until battery low, 3 = timed with 1611 minutes; 1603-1608 year, month, day, hour,
 * minute, second; 1609 weekday, 0 = Sunday; 1610 frequency 1 once, 2 daily, 3 weekly, 4 monthly;
 * 1612 days, 0; 1613 the UPS list). Mode 1 edits the on/off schedule the same way from 1501
 * (1502 action 1 = shut down, 2 = turn on; 1511 delay, 0; 1512 the UPS list). A UPS list holds
 * "model(hex address),port;" per UPS, as the monitor reads it. Mode 2 shows both schedules on a
 * month calendar. OK wakes the monitor (action 5 for tests, 3 for on/off) and saves with WriteCFG,
 * or for a remote agent resends the whole schedule.
 */
public class Dialog_Calendar2 extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JButton jButtonAdd = new JButton();
  JButton jButtonDelete = new JButton();
  JButton jButtonPrev = new JButton("<");
  JButton jButtonNext = new JButton(">");
  JLabel jLabelAction = new JLabel();
  JLabel jLabelDate = new JLabel();
  JLabel jLabelTime = new JLabel();
  JLabel jLabelFreq = new JLabel();
  JLabel jLabelMin = new JLabel();
  JLabel jLabelUPS = new JLabel();
  JLabel jLabelMonth = new JLabel();
  JComboBox jComboBoxAction = new JComboBox();
  JComboBox jComboBoxFreq = new JComboBox();
  JTextField jTextFieldDate = new JTextField();
  JTextField jTextFieldTime = new JTextField();
  JTextField jTextFieldMin = new JTextField("10");
  DefaultListModel upsNames = new DefaultListModel();
  JList jListUPS = new JList(upsNames);
  DefaultTableModel model;
  JTable table;

  /**
   * 0 test schedule, 1 on/off schedule, 2 calendar of both.
   */
  int mode;
  /**
   * The first data index of the schedule edited: 1600 for tests, 1500 for on/off.
   */
  int base;
  /**
   * The entries of the schedule edited, each an int[] of the values 02..11 (test: 02..12 with the
   * days) followed by its UPS list in the parallel list upsLists.
   */
  ArrayList entries = new ArrayList();
  ArrayList upsLists = new ArrayList();
  /**
   * The "model(address),port;" text of each UPS offered, parallel to upsNames.
   */
  ArrayList upsEntries = new ArrayList();
  /**
   * The month shown in mode 2.
   */
  Calendar month = Calendar.getInstance();

  int viewBuffer = mautil.getDlgViewBuffer();

  public Dialog_Calendar2(Frame parent, int mode) {
    super(parent);
    this.mode = mode;
    base = mode == 0 ? 1600 : 1500;
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    if (viewBuffer != 0) {
      if (mode != 1)
        masnmputil.magetRemoteGroupData(6, Manager2.selPortIndex, Manager2.selUPSIndex);
      if (mode != 0)
        masnmputil.magetRemoteGroupData(5, Manager2.selPortIndex, Manager2.selUPSIndex);
    }
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg(mode == 2 ? "DialogEventLogClose" : "DialogCancel"));
    jButtonAdd.setText(mautil.magetResourceMsg("DialogSpecialUser_Add"));
    jButtonDelete.setText(mautil.magetResourceMsg("DialogSpecialUser_Delete"));
    jLabelAction.setText(mautil.magetResourceMsg("Dialog_Calendar_Action"));
    jLabelDate.setText(mautil.magetResourceMsg("DialogEventLogDate"));
    jLabelTime.setText(mautil.magetResourceMsg("DialogEventLogTime"));
    jLabelFreq.setText(mautil.magetResourceMsg("Dialog_Calendar_Freq"));
    jLabelMin.setText(mautil.magetResourceMsg("DialogTestAdd_Mins"));
    jLabelUPS.setText(mautil.magetResourceMsg("Dialog_Calendar_UPS"));
    String[] freqKeys = {"Dialog_Calendar_Once", "Dialog_Calendar_Daily", "Dialog_Calendar_Weekly", "Dialog_Calendar_Monthly"};
    for (int i = 0; i < freqKeys.length; i++)
      jComboBoxFreq.addItem(mautil.magetResourceMsg(freqKeys[i]));
    String[] actionKeys = mode == 0
        ? new String[] {"DialogTestAdd_Test10", "DialogTestAdd_TestBatteryLow", "DialogTestAdd_Test"}
        : new String[] {"Dialog_Calendar_Shutdown", "Dialog_Calendar_TurnOn"};
    for (int i = 0; i < actionKeys.length; i++)
      jComboBoxAction.addItem(mautil.magetResourceMsg(actionKeys[i]));
    String[] titleKeys = {"MenuControl_Self", "MenuControl_Boot", "MenuControl_Calendar"};
    setTitle(mautil.filterMenuMnemonic(mautil.magetResourceMsg(titleKeys[mode])));

    if (mode == 2) {
      showMonth();
    }
    else {
      readEntries(base, entries, upsLists);
      for (int i = 0; i < entries.size(); i++)
        model.addRow(getRow((int[]) entries.get(i), (String) upsLists.get(i)));
      readUPS();
      Calendar now = Calendar.getInstance();
      jTextFieldDate.setText(sutil.toDateFormat(Manager2.DateFormat, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
      jTextFieldTime.setText(sutil.toTimeFormat(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 0));
      jButtonOK.setEnabled(Manager2.administrator);
    }
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(560);
    this.getContentPane().add(jPanel1, null);
    mautil.formatButton(jButtonOK, 'O', this);
    mautil.formatButton(jButtonCancel, 'C', this);
    if (mode == 2) {
      xYLayout1.setHeight(250);
      model = new DefaultTableModel(7, 0) {
        public boolean isCellEditable(int row, int column) {
          return false;
        }
      };
      String[] days = new java.text.DateFormatSymbols().getShortWeekdays();
      for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++)
        model.addColumn(days[i]);
      model.setRowCount(6);
      table = new JTable(model);
      table.setRowHeight(24);
      mautil.formatButton(jButtonPrev, 'P', this);
      mautil.formatButton(jButtonNext, 'N', this);
      jPanel1.add(jButtonPrev, new XYConstraints(12, 10, 40, 23));
      jPanel1.add(jLabelMonth, new XYConstraints(240, 10, 120, 23));
      jPanel1.add(jButtonNext, new XYConstraints(508, 10, 40, 23));
      jPanel1.add(new JScrollPane(table), new XYConstraints(12, 40, 536, 170));
      jPanel1.add(jButtonCancel, new XYConstraints(240, 218, 80, 24));
      return;
    }
    xYLayout1.setHeight(390);
    model = new DefaultTableModel(new String[] {
        mautil.magetResourceMsg("DialogEventLogDate"), mautil.magetResourceMsg("DialogEventLogTime"),
        mautil.magetResourceMsg("Dialog_Calendar_Action"), mautil.magetResourceMsg("Dialog_Calendar_Freq"),
        mautil.magetResourceMsg("Dialog_Calendar_UPS")}, 0) {
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    };
    table = new JTable(model);
    mautil.formatButton(jButtonAdd, 'A', this);
    mautil.formatButton(jButtonDelete, 'D', this);
    jPanel1.add(new JScrollPane(table), new XYConstraints(12, 10, 536, 150));
    jPanel1.add(jButtonDelete, new XYConstraints(468, 165, 80, 23));
    jPanel1.add(jLabelAction, new XYConstraints(12, 196, 90, 23));
    jPanel1.add(jComboBoxAction, new XYConstraints(105, 196, 190, 23));
    jPanel1.add(jTextFieldMin, new XYConstraints(300, 196, 40, 23));
    jPanel1.add(jLabelMin, new XYConstraints(345, 196, 60, 23));
    jPanel1.add(jLabelDate, new XYConstraints(12, 224, 90, 23));
    jPanel1.add(jTextFieldDate, new XYConstraints(105, 224, 100, 23));
    jPanel1.add(jLabelTime, new XYConstraints(12, 252, 90, 23));
    jPanel1.add(jTextFieldTime, new XYConstraints(105, 252, 100, 23));
    jPanel1.add(jLabelFreq, new XYConstraints(12, 280, 90, 23));
    jPanel1.add(jComboBoxFreq, new XYConstraints(105, 280, 100, 23));
    jPanel1.add(jLabelUPS, new XYConstraints(220, 224, 80, 23));
    jPanel1.add(new JScrollPane(jListUPS), new XYConstraints(300, 224, 160, 80));
    jPanel1.add(jButtonAdd, new XYConstraints(468, 224, 80, 23));
    jPanel1.add(jButtonOK, new XYConstraints(170, 355, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(310, 355, 80, 24));
    // The minutes only belong to the timed test.
    jTextFieldMin.setVisible(mode == 0);
    jLabelMin.setVisible(mode == 0);
  }

  /**
   * Reads the schedule at base+1.. into entries (values 02..11, or 02..12 for tests) and their UPS
   * lists.
   */
  void readEntries(int base, ArrayList entries, ArrayList lists) {
    int count = mautil.magetDataInt(Manager2.osName, base + 1, -1, viewBuffer);
    int last = base == 1600 ? 12 : 11;
    for (int i = 0; i < count; i++) {
      int[] entry = new int[last - 1];
      for (int j = 2; j <= last; j++)
        entry[j - 2] = mautil.magetDataInt(Manager2.osName, base + j, i, viewBuffer);
      entries.add(entry);
      lists.add(mautil.magetDataString(Manager2.osName, base + last + 1, i, viewBuffer));
    }
  }

  /**
   * The UPSes offered for an entry: those of the local agent's ports, or of the agent viewed.
   */
  void readUPS() {
    if (viewBuffer == 0) {
      int portNo = mautil.magetDataInt(Manager2.osName, 2201, -1, 0);
      for (int i = 0; i < portNo; i++) {
        String sPort = mautil.magetDataString(Manager2.osName, 2202, i, 0);
        int portIndex = mautil.magetDataInt(Manager2.osName, 2209, i, 0);
        if (portIndex == -1)
          continue;
        int upsNo = mautil.magetDataInt(Manager2.osName, 2203, portIndex, 0);
        for (int j = 0; j < upsNo; j++) {
          int protocol = mautil.magetDataIntExt(Manager2.osName, 2205, portIndex, 0, j);
          if (protocol == 3 || protocol == 0)
            continue;
          addUPS(mautil.magetUPSInfoString(Manager2.osName, 502, portIndex, j, -1, 0),
              mautil.magetUPSInfoString(Manager2.osName, 2212, portIndex, j, -1, 0),
              mautil.magetDataIntExt(Manager2.osName, 2204, portIndex, 0, j), sPort);
        }
      }
    }
    else {
      RemoteAgent agent = AgentManager.getAgents(viewBuffer).getAgentByIp(Manager2.ViewBufferIP);
      for (int i = 0; agent != null && i < agent.getPortNo(); i++) {
        Port port = agent.getPort(i);
        for (int j = 0; port != null && j < port.getDeviceNo(); j++) {
          Device device = port.getDevice(j);
          if (device == null || device.getProtocol() == 3 || device.getProtocol() == 0)
            continue;
          addUPS(device.getModel(), device.getSerial(), device.getCmcAddrInt(), port.getPortName());
        }
      }
    }
  }

  void addUPS(String model, String serial, int address, String portName) {
    String name = sutil.formatModelString(sutil.formatModelString(model, serial), address);
    upsEntries.add(name + "," + portName + ";");
    upsNames.addElement(name + " - " + portName);
  }

  /**
   * Date, time, action, frequency and UPS list of one entry, for the table.
   */
  Object[] getRow(int[] entry, String upsList) {
    String action = entry[0] >= 1 && entry[0] <= jComboBoxAction.getItemCount()
        ? (String) jComboBoxAction.getItemAt(entry[0] - 1) : "-";
    if (mode == 0 && entry[0] == 3)
      action += " " + entry[9] + jLabelMin.getText();
    String freq = entry[8] >= 1 && entry[8] <= 4 ? (String) jComboBoxFreq.getItemAt(entry[8] - 1) : "-";
    return new Object[] {sutil.toDateFormat(Manager2.DateFormat, entry[1], entry[2], entry[3]),
        sutil.toTimeFormat(entry[4], entry[5], entry[6]), action, freq, upsList};
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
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
    else if (source == jButtonAdd) {
      addEntry();
    }
    else if (source == jButtonDelete) {
      int row = table.getSelectedRow();
      if (row >= 0) {
        entries.remove(row);
        upsLists.remove(row);
        model.removeRow(row);
      }
    }
    else if (source == jButtonPrev || source == jButtonNext) {
      month.add(Calendar.MONTH, source == jButtonPrev ? -1 : 1);
      showMonth();
    }
  }

  /**
   * Adds the entry set up below the table. The date must be a real date in the chosen date format,
   * the time hh:mm:ss, a timed test 1 to 99 minutes, and at least one UPS chosen; otherwise a
   * warning is shown and nothing is added.
   */
  void addEntry() {
    String warning = null;
    int delay = 0;
    if (mode == 0 && jComboBoxAction.getSelectedIndex() == 2) {
      delay = Dialog_History.getFieldValue(this, jTextFieldMin, jComboBoxAction.getSelectedItem() + " ", 1, 99, jLabelMin.getText());
      if (delay == Integer.MIN_VALUE)
        return;
    }
    if (sutil.getDateData(Manager2.DateFormat, jTextFieldDate.getText()) != 1)
      warning = jLabelDate.getText();
    else if (jListUPS.getSelectedIndices().length == 0)
      warning = jLabelUPS.getText();
    int year = sutil.sutilYear, monthOfYear = sutil.sutilMonth, day = sutil.sutilDay, week = sutil.sutilWeek;
    if (warning == null && sutil.getTimeData(jTextFieldTime.getText()) != 1)
      warning = jLabelTime.getText();
    if (warning != null) {
      JOptionPane.showMessageDialog(this, warning + " " + mautil.magetResourceMsg("Dialog_Calendar_Invalid"),
          SVersionClass.getProductName(), JOptionPane.WARNING_MESSAGE);
      return;
    }
    String upsList = "";
    int[] selected = jListUPS.getSelectedIndices();
    for (int i = 0; i < selected.length; i++)
      upsList += (String) upsEntries.get(selected[i]);
    int[] entry = new int[mode == 0 ? 11 : 10];
    entry[0] = jComboBoxAction.getSelectedIndex() + 1;
    entry[1] = year;
    entry[2] = monthOfYear;
    entry[3] = day;
    entry[4] = sutil.sutilHour;
    entry[5] = sutil.sutilMin;
    entry[6] = sutil.sutilSec;
    entry[7] = week;
    entry[8] = jComboBoxFreq.getSelectedIndex() + 1;
    entry[9] = delay;
    entries.add(entry);
    upsLists.add(upsList);
    model.addRow(getRow(entry, upsList));
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    // The calendar only shows the schedules.
    if (mode == 2) {
      cancel();
      return;
    }
    int last = mode == 0 ? 12 : 11;
    for (int i = 0; i < entries.size(); i++) {
      int[] entry = (int[]) entries.get(i);
      for (int j = 2; j <= last; j++)
        mautil.masetData(Manager2.osName, base + j, entry[j - 2], "", i, viewBuffer);
      mautil.masetData(Manager2.osName, base + last + 1, -1, (String) upsLists.get(i), i, viewBuffer);
    }
    mautil.masetData(Manager2.osName, base + 1, entries.size(), "", -1L, viewBuffer);
    if (viewBuffer != 0) {
      // The agent's schedule is cleared and every entry added again.
      if (mode == 0)
        masnmputil.setremoteGroupDataSchTest(1);
      else
        masnmputil.setremoteGroupDataSchOnOff(1);
    }
    else {
      mautil.masetData(Manager2.osName, 116, mode == 0 ? 5 : 3, "", -1L, 0);
      mautil.maWriteCFG(Manager2.osName);
    }
    cancel();
  }

  /**
   * Fills the month grid: each day shows its number, then "T" for each test and "S" or "O" for
   * each shut-down or turn-on falling on it.
   */
  void showMonth() {
    ArrayList tests = new ArrayList(), testLists = new ArrayList();
    ArrayList onOffs = new ArrayList(), onOffLists = new ArrayList();
    readEntries(1600, tests, testLists);
    readEntries(1500, onOffs, onOffLists);
    Calendar day = (Calendar) month.clone();
    day.set(Calendar.DAY_OF_MONTH, 1);
    jLabelMonth.setText(day.get(Calendar.YEAR) + "/" + (day.get(Calendar.MONTH) + 1));
    for (int r = 0; r < 6; r++)
      for (int c = 0; c < 7; c++)
        model.setValueAt("", r, c);
    int cell = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
    for (int d = 1; d <= days; d++, cell++) {
      day.set(Calendar.DAY_OF_MONTH, d);
      String text = String.valueOf(d);
      for (int i = 0; i < tests.size(); i++)
        if (fallsOn((int[]) tests.get(i), day))
          text += " T";
      for (int i = 0; i < onOffs.size(); i++)
        if (fallsOn((int[]) onOffs.get(i), day))
          text += ((int[]) onOffs.get(i))[0] == 2 ? " O" : " S";
      model.setValueAt(text, cell / 7, cell % 7);
    }
  }

  /**
   * Whether an entry runs on the given day: once on its date; daily, weekly (same weekday) or
   * monthly (same day of the month) from its date on. Cancelled entries (action -1) never run.
   */
  static boolean fallsOn(int[] entry, Calendar day) {
    if (entry[0] < 1)
      return false;
    int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DAY_OF_MONTH);
    int date = y * 10000 + m * 100 + d;
    int start = entry[1] * 10000 + entry[2] * 100 + entry[3];
    switch (entry[8]) {
      case 1:
        return date == start;
      case 2:
        return date >= start;
      case 3:
        return date >= start && day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY == entry[7];
      case 4:
        return date >= start && d == entry[3];
      default:
        return false;
    }
  }
}
