/*
 * Builds a check box grid from the event ids that EventResConstants lists, each cell filled from
 * one action array at that event's id. On OK every cell is written back to the same array entry.
 * Row i of the model belongs to eventIds[i], and both jbInit and the save loop depend on that
 * pairing. After the per-event writes, the save derives the popup switch at index 0 from the popup
 * column, then sends or saves the whole set and closes.
 */
package manager2;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import sclass.EventResConstants;

/**
 * Event action setup: one row per event id, one check box per action. The actions are the
 * per-event arrays the monitor reads: 312 event log, 315 broadcast message, 316 e-mail, 319 SMS,
 * 320 pager, 321 popup (1 = on; 321[0] switches the monitor's UPS popups). A remote agent gets all 401 rows through setremoteGroupDataEPRC;
 * local values are saved with WriteCFG.
 */
public class Dialog_EventSetting1 extends JDialog implements ActionListener {
  /**
   * The data index of each check box column, left to right.
   */
  static final int[] ACTION_INDEX = {312, 315, 316, 319, 320, 321};

  JPanel jPanel1 = new JPanel(new BorderLayout(5, 5));
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JTable table;
  /**
   * Column 0 is the event name, and column j+1 is the check box for ACTION_INDEX[j].
   */
  DefaultTableModel model;
  /**
   * The event id of each table row.
   */
  int[] eventIds;

  /**
   * Zero reads and writes the local store; any other value works on the remote agent's buffer.
   */
  int viewBuffer = mautil.getDlgViewBuffer();

  public Dialog_EventSetting1(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(mautil.filterMenuMnemonic(mautil.magetResourceMsg("MenuSetupEventSetup")));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    // Non-administrators can tick boxes, but only OK writes them, so their changes are dropped on
    // close.
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
  }

  private void jbInit() throws Exception {
    String[] names = {
        mautil.magetResourceMsg("Dialog_EventSetting_Event"),
        mautil.magetResourceMsg("Dialog_EventSetting_Log"),
        mautil.magetResourceMsg("Dialog_EventSetting_Broadcast"),
        mautil.magetResourceMsg("Dialog_EventSetting_EMail"),
        mautil.magetResourceMsg("Dialog_EventSetting_SMS"),
        mautil.magetResourceMsg("Dialog_EventSetting_Pager"),
        mautil.magetResourceMsg("Dialog_EventSetting_Popup")};
    model = new DefaultTableModel(names, 0) {
      public Class getColumnClass(int column) {
        return column == 0 ? String.class : Boolean.class;
      }

      // Only the action columns can be toggled; the event name column is read-only.
      public boolean isCellEditable(int row, int column) {
        return column > 0;
      }
    };
    // The arrays hold 401 entries, so only ids 0 to 400 can be set.
    ArrayList ids = new ArrayList();
    for (Iterator it = EventResConstants.getEpIds().iterator(); it.hasNext(); ) {
      Integer id = (Integer) it.next();
      if (id.intValue() >= 0 && id.intValue() < 401)
        ids.add(id);
    }
    // Rows appear in ascending id order whatever order getEpIds returns.
    Collections.sort(ids);
    eventIds = new int[ids.size()];
    for (int i = 0; i < eventIds.length; i++) {
      // eventIds is filled in step with the rows added below, so row i and eventIds[i] always name
      // the same event.
      eventIds[i] = ((Integer) ids.get(i)).intValue();
      Object[] row = new Object[ACTION_INDEX.length + 1];
      row[0] = mautil.magetResourceMsg(EventResConstants.getEPEventResID(eventIds[i]));
      for (int j = 0; j < ACTION_INDEX.length; j++) {
        // A box is ticked only when the stored value is exactly 1; any other value shows unticked.
        row[j + 1] = new Boolean(mautil.magetDataInt(Manager2.osName, ACTION_INDEX[j], eventIds[i], viewBuffer) == 1);
      }
      model.addRow(row);
    }
    table = new JTable(model);
    table.getColumnModel().getColumn(0).setPreferredWidth(260);
    JScrollPane scroll = new JScrollPane(table);
    scroll.setPreferredSize(new Dimension(640, 360));

    jButtonOK.setText("OK");
    jButtonOK.setPreferredSize(new Dimension(80, 24));
    mautil.formatButton(jButtonOK, 'O', this);
    jButtonCancel.setText("Cancel");
    jButtonCancel.setPreferredSize(new Dimension(80, 24));
    mautil.formatButton(jButtonCancel, 'C', this);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 30, 5));
    buttons.add(jButtonOK);
    buttons.add(jButtonCancel);
    jPanel1.add(scroll, BorderLayout.CENTER);
    jPanel1.add(buttons, BorderLayout.SOUTH);
    this.getContentPane().add(jPanel1, null);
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
    if (e.getSource() == jButtonOK)
      jButtonOK_actionPerformed(e);
    else if (e.getSource() == jButtonCancel)
      cancel();
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    // A box still being toggled would otherwise keep its old value in the model.
    if (table.isEditing())
      table.getCellEditor().stopCellEditing();
    boolean popup = false;
    for (int i = 0; i < eventIds.length; i++) {
      for (int j = 0; j < ACTION_INDEX.length; j++) {
        boolean on = ((Boolean) model.getValueAt(i, j + 1)).booleanValue();
        mautil.masetData(Manager2.osName, ACTION_INDEX[j], on ? 1 : 0, "", eventIds[i], viewBuffer);
        // This collects whether any row has its popup box ticked. For example, if only event 5
        // pops up, 321[5] becomes 1 and so does popup.
        popup |= on && ACTION_INDEX[j] == 321;
      }
    }
    // The monitor's UPS popups follow the one flag 321[0] (no event has id 0): on when any event pops up.
    mautil.masetData(Manager2.osName, 321, popup ? 1 : 0, "", 0, viewBuffer);
    if (viewBuffer != 0)
      masnmputil.setremoteGroupDataEPRC();
    else
      mautil.maWriteCFG(Manager2.osName);
    // The dialog closes after the write in both the remote and the local case.
    cancel();
  }
}
