package manager2;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import sclass.SVersionClass;

import privozo.sutil;

/**
 * Shows the lines of the event log (item 103, UPSEVENT.CSV) as date, time and event text, and
 * exports the file to a place the user picks. The file is read through the data server's readFile.
 * Subclasses show another log by overriding the protected hooks: the file, its help topic, the
 * title, the export name, whether the file is UTF-8, and how a line becomes a table row.
 */
public class Dialog_EventLog extends JDialog implements ActionListener {
  JPanel jPanel1 = new JPanel(new BorderLayout(5, 5));
  JButton jButtonExport = new JButton();
  JButton jButtonClose = new JButton();
  JTable table;
  /**
   * The file as read when the dialog opened; Export writes exactly these bytes.
   */
  byte[] fileData;

  public Dialog_EventLog(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    fileData = mautil.readFile(getFilename());
    if (fileData == null)
      fileData = new byte[0];
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setDialogTitle();
    setHelper();
    jButtonExport.setText(mautil.magetResourceMsg("DialogEventLogExport"));
    jButtonClose.setText(mautil.magetResourceMsg("DialogEventLogClose"));
    pack();
  }

  private void jbInit() throws Exception {
    DefaultTableModel model = new DefaultTableModel(getColumnNames(), 0) {
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    };
    String[] lines = getLines();
    for (int i = 0; i < lines.length; i++) {
      String[] row = getRow(lines[i]);
      if (row != null)
        model.addRow(row);
    }
    table = new JTable(model);
    JScrollPane scroll = new JScrollPane(table);
    scroll.setPreferredSize(new Dimension(640, 360));

    jButtonExport.setText("Export");
    jButtonExport.setPreferredSize(new Dimension(90, 24));
    mautil.formatButton(jButtonExport, 'E', this);
    jButtonClose.setText("Close");
    jButtonClose.setPreferredSize(new Dimension(90, 24));
    mautil.formatButton(jButtonClose, 'C', this);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
    buttons.add(jButtonExport);
    buttons.add(jButtonClose);
    jPanel1.add(scroll, BorderLayout.CENTER);
    jPanel1.add(buttons, BorderLayout.SOUTH);
    this.getContentPane().add(jPanel1, null);
  }

  protected String getFilename() {
    return mautil.magetDataString(Manager2.osName, 103, -1, 0);
  }

  /**
   * The local event log has no help topic of its own.
   */
  protected void setHelper() {
  }

  protected void setDialogTitle() {
    this.setTitle(mautil.filterMenuMnemonic(mautil.magetResourceMsg("MenuLogsEvent")));
  }

  protected String getDefaultExportFilename() {
    return "UPSEVENT-" + sutil.getDateString(System.currentTimeMillis()) + ".CSV";
  }

  /**
   * The event log is written in the platform charset; logs written in UTF-8 return true.
   */
  protected boolean isNeedEncoded() {
    return false;
  }

  protected String[] getColumnNames() {
    return new String[] {
        mautil.magetResourceMsg("DialogEventLogDate"),
        mautil.magetResourceMsg("DialogEventLogTime"),
        mautil.magetResourceMsg("DialogEventType")};
  }

  /**
   * One event line ("id  date  time  [text][port,ups,module,fault]") as date, time and event text,
   * the date in the chosen date format. A line mautil cannot parse gives null and is not shown.
   */
  protected String[] getRow(String line) {
    if (mautil.magetEventLogData(line) != 1)
      return null;
    long time = new Date(mautil.schYear - 1900, mautil.schMonth - 1, mautil.schDay,
        mautil.schHour, mautil.schMin, mautil.schSec).getTime();
    // Style 2 joins date and time with a comma.
    String dateTime = sutil.dateLongToString(Manager2.DateFormat, time, 2, Manager2.Language);
    int comma = dateTime.indexOf(',');
    return new String[] {dateTime.substring(0, comma), dateTime.substring(comma + 1), mautil.schType};
  }

  /**
   * The non-empty lines of the file, in file order.
   */
  String[] getLines() {
    ArrayList list = new ArrayList();
    try {
      InputStreamReader reader;
      if (isNeedEncoded())
        reader = new InputStreamReader(new ByteArrayInputStream(fileData), "UTF-8");
      else
        reader = new InputStreamReader(new ByteArrayInputStream(fileData));
      BufferedReader in = new BufferedReader(reader);
      String line;
      while ((line = in.readLine()) != null) {
        if (line.trim().length() > 0)
          list.add(line);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return (String[]) list.toArray(new String[0]);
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
    if (e.getSource() == jButtonExport)
      jButtonExport_actionPerformed(e);
    else if (e.getSource() == jButtonClose)
      cancel();
  }

  void jButtonExport_actionPerformed(ActionEvent e) {
    JFileChooser chooser = new JFileChooser();
    chooser.setSelectedFile(new File(getDefaultExportFilename()));
    if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
      return;
    if (!exportFile(chooser.getSelectedFile())) {
      JOptionPane.showMessageDialog(this, mautil.magetResourceMsg("DialogEventLogExportFail"),
          SVersionClass.getProductName(), JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Writes the log as read into target, replacing it. False when it cannot be written.
   */
  boolean exportFile(File target) {
    try {
      FileOutputStream fos = new FileOutputStream(target, false);
      try {
        fos.write(fileData);
      }
      finally {
        fos.close();
      }
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }
}
