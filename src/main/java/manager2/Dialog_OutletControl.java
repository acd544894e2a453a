/*
 * Shows a dialog for editing the shutdown delay, startup delay and manual off/on flags of two load
 * segments and sending the changes to the selected UPS. Per-segment values live in parallel arrays
 * indexed by segment, while one shared set of widgets shows a single segment at a time. Changing
 * the combo box first saves the widgets into the arrays at lastSelect, then loads the newly chosen
 * segment. Apply and OK validate the visible segment, then send commands for each segment either
 * through masnmputil or through mautil, depending on Manager2.ViewBuffer.
 */
package manager2;

import gui.tool.SButton;
import gui.tool.SCheckBox;
import gui.tool.SComboBox;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import manager2.gui.common.GridBagPanel;
import manager2.gui.common.STextField;

import monitor1.UpsProt;

import santak.tool.Strtool;

import sclass.LoadSegmentConstants;
import sclass.SVersionClass;

/**
 * Acts as its own listener for the OK, Cancel and Apply buttons and routes each click through
 * actionPerformed.
 */
public class Dialog_OutletControl
	extends JDialog
	implements ActionListener, LoadSegmentConstants {

  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new SButton();
  JButton jButtonCancel = new SButton();
  JButton jButtonApply = new SButton();

  /**
   * One combo box and one set of check boxes and text fields serve every segment; updateOneOutlet
   * and saveLastSelect move values between these widgets and the arrays below.
   */
  JComboBox jComboBoxOutlet = new SComboBox(10);;

  JCheckBox jCheckBoxOffDelay = new SCheckBox(mautil.getResourceMsg("ShutdownTimer"));
  JTextField jTextFieldOffDelay = new STextField(5);
  JCheckBox jCheckBoxOnDelay = new SCheckBox(mautil.getResourceMsg("StartupTimer"));
  JTextField jTextFieldOnDelay = new STextField(5);
  JCheckBox jCheckBoxManualOff = new SCheckBox(mautil.getResourceMsg("ManualShutdown"));
  JCheckBox jCheckBoxManualOn = new SCheckBox(mautil.getResourceMsg("ManualStartup"));

  // 负载段数
  final int outletNumber = 2;

  // 存储每个负载段的信息
  boolean[] isSelectedoffDelay;
  /**
   * Delays are stored in display form, either 0..32767 or -1, where -1 is sent as 99999; manualOff
   * and manualOn hold 1 when ticked and 0 otherwise.
   */
  int offDelay[];
  boolean[] isSelectedonDelay;
  int onDelay[];
  int[] manualOff;
  int[] manualOn;

  //记录上一次被选中的值, 默认为0
  int lastSelect = 0;

  /**
   * enableEvents lets processWindowEvent see WINDOW_CLOSING even though no WindowListener is
   * added.
   */
  public Dialog_OutletControl(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // A failure in jbInit is only printed, so construction goes on with whatever widgets were
      // set up.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    setTitle(mautil.getResourceMsg("OutletControl"));
	jButtonOK.setText(mautil.getResourceMsg("DialogOK"));
	jButtonCancel.setText(mautil.getResourceMsg("DialogCancel"));
	jButtonApply.setText(mautil.magetResourceMsg("DialogBIApply"));
    
    // init runs before pack so that the combo entries and field values count toward the packed
    // size.
    init();
    pack();
    setResizable(false);
  }

  private void init() {
    //监控模式
    int viewBuffer = mautil.getDataBuffer();
    // A nonzero data buffer triggers a remote fetch of the outlet group before the per-segment
    // values are read below.
    if (viewBuffer != 0) {
          masnmputil.magetRemoteGroupData(SNMPMgr.GROUP_OUTLET_ARRAY,
              Manager2.selPortIndex,
              Manager2.selUPSIndex);
    }

    try {
      int j = 0;
      isSelectedoffDelay = new boolean[outletNumber];
      offDelay = new int[outletNumber];
      isSelectedonDelay = new boolean[outletNumber];
      onDelay = new int[outletNumber];
      manualOff = new int[outletNumber];
      manualOn = new int[outletNumber];
      // Delays start from the UPS's current readings, with 1025 read for shutdown and 1024 for
      // startup, and are normalised by getDisplayDelayValue; every flag starts cleared.
      for (j = 0; j < outletNumber; j++) {
          //默认情况下关机延迟, 开机延迟用真实的数据
          offDelay[j] =
          		getDisplayDelayValue(mautil.magetUPSInfoInt(Manager2.osName, 1025, Manager2.selPortIndex,
            Manager2.selUPSIndex, j, Manager2.ViewBuffer));
          onDelay[j] =
          		getDisplayDelayValue(mautil.magetUPSInfoInt(Manager2.osName, 1024, Manager2.selPortIndex,
            Manager2.selUPSIndex, j, Manager2.ViewBuffer));
          manualOn[j] = 0;
          manualOff[j] = 0;
          isSelectedoffDelay[j] = false;
          isSelectedonDelay[j] = false;
      }

      String itemString;
      for (int i = 0; i < outletNumber; i++) {
 		  itemString = "Load Segment" + Integer.toString(i + 1);
		  jComboBoxOutlet.addItem(itemString);
      }
      // Segment 0 is loaded here because the combo listener is attached only after this try block,
      // so addItem and setSelectedIndex never call saveLastSelect on unfilled widgets.
      jComboBoxOutlet.setSelectedIndex(0);
      updateOneOutlet(0);
      lastSelect = 0;

      jCheckBoxManualOff.setEnabled(true);
      jCheckBoxManualOn.setEnabled(true);

      // Both delay check boxes start unselected, so their text fields start disabled to match.
      jTextFieldOffDelay.setEnabled(false);
      jTextFieldOnDelay.setEnabled(false);
    }
    catch (Exception e) {

    }

    this.jComboBoxOutlet.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The return value of saveLastSelect is ignored here, so the switch still happens after
        // invalid input; only apply stops on it.
        if (jComboBoxOutlet.getItemCount() > 0) {
          saveLastSelect(lastSelect);
          lastSelect = jComboBoxOutlet.getSelectedIndex();
          updateOneOutlet(jComboBoxOutlet.getSelectedIndex());
        }
      }
    });

    // 选择了关机延迟
    this.jCheckBoxOffDelay.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
               if (jCheckBoxOffDelay.isSelected())
               {
                jTextFieldOffDelay.setEnabled(true);
               }
              else
              {
                jTextFieldOffDelay.setEnabled(false);
              }
           }
         });
    //选择了开机延迟
    this.jCheckBoxOnDelay.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
               if (jCheckBoxOnDelay.isSelected())
               {
                jTextFieldOnDelay.setEnabled(true);
               }
              else
              {
                jTextFieldOnDelay.setEnabled(false);
              }
           }
         });
  }

  //保存上次选择状态
  private boolean saveLastSelect(int i) {
    // Copies the widgets into the arrays for segment i and returns false on bad input after
    // warning the user. A value outside -1..32767, such as 40000, is rejected and the field is
    // reset to the stored value. Non-numeric text such as "abc" in the shutdown field throws
    // before anything after it is saved, so the startup delay and manual flags for that segment
    // keep their old values.
    boolean formatValid = true;
    try {
      isSelectedoffDelay[i] = this.jCheckBoxOffDelay.isSelected();
      String string = this.jTextFieldOffDelay.getText();
      int tmpInt = Integer.parseInt(string);
      if (tmpInt < -1 || tmpInt > 32767) {
        formatValid = false;
        jTextFieldOffDelay.setText(Integer.toString(offDelay[i]));
      }
      else {
        offDelay[i] = tmpInt;
      }

      isSelectedonDelay[i] = this.jCheckBoxOnDelay.isSelected();
      string = this.jTextFieldOnDelay.getText();
      tmpInt = Integer.parseInt(string);
      if (tmpInt < -1 || tmpInt > 32767) {
        formatValid = false;
        jTextFieldOnDelay.setText(Integer.toString(onDelay[i]));
      }
      else {
        onDelay[i] = tmpInt;
      }

      if (this.jCheckBoxManualOn.isSelected()) {
        manualOn[i] = 1;
      }
      else {
        manualOn[i] = 0;
      }

      if (this.jCheckBoxManualOff.isSelected()) {
        manualOff[i] = 1;
      }
      else {
        manualOff[i] = 0;
      }
    }
    catch (Exception e) {
      formatValid = false;
    }

    if (!formatValid) {
      JOptionPane.showMessageDialog(this,
                                    mautil.getResourceMsg("WrongTimeFormat"),
                                    SVersionClass.getProductName(),
                                    JOptionPane.WARNING_MESSAGE);
    }

    return formatValid;

  }

  /**
   * Loads segment i from the arrays into the shared widgets and enables each text field only when
   * its check box is ticked. A negative index returns at once.
   */
  private void updateOneOutlet(int i) {
    // 索引超出范围时直接退出
    if (i < 0 || i > outletNumber) {
      return;
    }

    try {
      this.jCheckBoxOffDelay.setSelected(isSelectedoffDelay[i]);
      this.jCheckBoxOnDelay.setSelected(isSelectedonDelay[i]);
      int value;
      value = offDelay[i];
      this.jTextFieldOffDelay.setText(Integer.toString(value));
      value = onDelay[i];
      this.jTextFieldOnDelay.setText(Integer.toString(value));

      jTextFieldOffDelay.setEnabled(this.jCheckBoxOffDelay.isSelected());
      jTextFieldOnDelay.setEnabled(this.jCheckBoxOnDelay.isSelected());

      if (manualOn[i] == 1) {
        this.jCheckBoxManualOn.setSelected(true);
      }
      else {
        this.jCheckBoxManualOn.setSelected(false);
      }

      if (manualOff[i] == 1) {
        this.jCheckBoxManualOff.setSelected(true);
      }
      else {
        this.jCheckBoxManualOff.setSelected(false);
      }
    }
    catch (Exception e) {}
  }

  /**
   * OK and Apply can be clicked only when Manager2.administrator is true; Cancel is always
   * enabled.
   */
  private void jbInit() throws Exception {
    this.setTitle("Load Segment Control");

    jButtonOK.setMnemonic('O');
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setEnabled(Manager2.administrator);
    jButtonOK.addActionListener(this);

    jButtonCancel.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMnemonic('C');

    jButtonApply.setMnemonic('A');
    jButtonApply.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonApply.setEnabled(Manager2.administrator);
    jButtonApply.addActionListener(this);

    addComponents();
  }

  /**
   * Builds a grid with the segment chooser on top, each delay check box followed by its field and
   * a seconds label, then the manual check boxes, with the buttons in a row below.
   */
  private void addComponents() {
    GridBagPanel pane1 = new GridBagPanel();
    pane1.addObject(jComboBoxOutlet);
    pane1.addObjectNewRow(jCheckBoxOffDelay);
    pane1.addObject(jTextFieldOffDelay);
    pane1.addObject(new JLabel("S"));
    pane1.addObjectNewRow(jCheckBoxOnDelay);
    pane1.addObject(jTextFieldOnDelay);
    pane1.addObject(new JLabel("S"));
    pane1.addObjectNewRow(jCheckBoxManualOff);
    pane1.addObjectNewRow(jCheckBoxManualOn);

    JPanel pane2 = new JPanel();
    pane2.add(jButtonOK);
    pane2.add(jButtonApply);
    pane2.add(jButtonCancel);

    JPanel jPanel1 = new JPanel();
    jPanel1.setLayout(new BorderLayout(5, 5));
    jPanel1.add(pane1, BorderLayout.CENTER);
    jPanel1.add(pane2, BorderLayout.SOUTH);

    getContentPane().add(jPanel1, null);
  }

  public Dimension getPreferredSize() {
    // The height is fixed and only the width follows the labels.
    int h = 225;
    return new Dimension(getPreferredWidth(), h);
  }

  //根据字符串的真实长度算条件选项总的最小长度
  protected int getPreferredWidth() {

    // The width is the widest check box plus 60 pixels, but never less than 460; for example, a
    // 300-pixel label gives 360, so 460 is returned.
    int columnOneLen = Math.max(jCheckBoxOnDelay.getPreferredSize().width,
                                jCheckBoxOffDelay.getPreferredSize().width);
    columnOneLen = Math.max(jCheckBoxManualOff.getPreferredSize().width,
                            columnOneLen);
    columnOneLen = Math.max(jCheckBoxManualOn.getPreferredSize().width,
                            columnOneLen);
    int totalLen = columnOneLen + 60;
    return Math.max(totalLen, 460);
  }

  /**
   * Processes window events occurring on this component by dispatching them to
   * any registered WindowListener objects.
   *
   * @param e the WindowEvent
   */
  protected void processWindowEvent(WindowEvent e) {
    // Closing the window takes the same path as Cancel, and the event is then still passed to
    // super.
    switch (e.getID()) {
      case WindowEvent.WINDOW_CLOSING: {
        cancel();
        break;
      }

    }
    super.processWindowEvent(e);
  }

  /**
   * Discards the dialog without saving; values in the arrays are lost with it.
   */
  void cancel() {
    System.gc();
    this.dispose();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == jButtonCancel) {
      cancel();
    }
    else if (e.getSource() == jButtonOK) {
      ok();
    }
    else if (e.getSource() == jButtonApply) {
      apply();
    }
  }

  /**
   * The dialog is disposed even when apply returned early on invalid input, after the warning has
   * been shown.
   */
  private void ok() {
    apply();
    cancel();
  }

  private void apply() {
    // Only the segment visible now needs saving, because the other segment was saved when the
    // combo box last switched away from it.
    if (!saveLastSelect(lastSelect)) {
      return;
    }
    for (int i = 0; i < outletNumber; i++) {
      sendCommandToOutlet(i);
    }
  }

  private String getDelayString(int delay) {
    // -1 becomes "99999". Any other value is prefixed with four zeros and passed to Strtool.right
    // with length 5, so for 45 it receives "000045".
    if (delay == -1) {
      return String.valueOf(99999);
    }
    return Strtool.right("0000" + String.valueOf(delay), 5);
  }

  private int getDisplayDelayValue(int realValue)
  {
      // For example, 0 and 32767 are kept while -5 and 40000 both become -1.
      if((realValue>=0)&&(realValue<=32767))
            return realValue;
      else // 小于0或大于32767的时候都显示成-1即99999
        return -1;
  }



  /**
   * Re-reads each delay from the UPS and sends it only when the stored value differs and its check
   * box is ticked. Segment 0 uses command indexes 193, 191, 189 and 187, and segment 1 uses 201,
   * 199, 197 and 195, for startup, shutdown, manual off and manual on. Both manual commands carry
   * getDelayString(1), and when both are ticked the manual off command is sent before the manual
   * on command.
   */
  private void sendCommandToOutlet(int i) {
    String commandString = "";
    // 开机延迟是否有变化
    if (onDelay[i] !=
        getDisplayDelayValue(mautil.magetUPSInfoInt(Manager2.
        osName,
        1024,
        Manager2.selPortIndex,
        Manager2.selUPSIndex,
        i,
        Manager2.ViewBuffer))) {

          if (this.isSelectedonDelay[i]) {
            commandString = getDelayString(onDelay[i]);
            int commandIndex;
            if (i == 0) {
              commandIndex = 193;
            }
            else {
              commandIndex = 201;
            }
            sendCommand(UpsProt.command[commandIndex] + commandString, commandIndex);
          }
        }

        // 关机延迟是否有变化
        if (offDelay[i] !=
            getDisplayDelayValue(mautil.magetUPSInfoInt(Manager2.
            osName,
            1025,
            Manager2.selPortIndex,
            Manager2.selUPSIndex,
            i,
            Manager2.ViewBuffer))) {
            if (this.isSelectedoffDelay[i]) {
              commandString = getDelayString(offDelay[i]);
              int commandIndex;
              if (i == 0) {
                commandIndex = 191;
              }
              else {
                commandIndex = 199;
              }
              sendCommand(UpsProt.command[commandIndex] + commandString,
                          commandIndex);
            }
          }

          // The manual commands do not use the edited delays; they always carry the string built
          // from 1.
          commandString = getDelayString(1);
          if (manualOff[i] == 1) {
            int commandIndex;
            if (i == 0) {
              commandIndex = 189;
            }
            else {
              commandIndex = 197;
            }
            sendCommand(UpsProt.command[commandIndex] + commandString,
                        commandIndex);
          }
          if (manualOn[i] == 1) {
            int commandIndex;
            if (i == 0) {
              commandIndex = 187;
            }
            else {
              commandIndex = 195;
            }
            sendCommand(UpsProt.command[commandIndex] + commandString,
                        commandIndex);
          }

  }

  private void sendCommand(String commandString, int commandIndex) {
    // Manager2.ViewBuffer picks the route: nonzero sends only the string through masnmputil, and
    // zero also passes the command index to mautil.
    if (Manager2.ViewBuffer != 0) {
      masnmputil.masetRemoteLongCommand(commandString,
                                        Manager2.selPortIndex,
                                        Manager2.selUPSIndex);
    }
    else {
      mautil.sendImediatelyCommand(commandString, commandIndex);
    }
  }
}
