/*
 * Shows a modal-style picker where the user chooses one inverter, STS or rectifier module and, on
 * OK, sends a single command naming that module. The constructor fills each combo box with the
 * module numbers whose status query returns 1. The OK handler reads the number back from the
 * selected box and turns it into two uppercase hex digits. It prefixes that with a code chosen by
 * module type and protocol, and sends the result either remotely or immediately, depending on
 * Manager2.ViewBuffer. The UPS index captured at construction is the one used when sending.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class Dialog_Lighting
    extends JDialog implements ActionListener {

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JComboBox jComboBoxInverter = new JComboBox();
  JComboBox jComboBoxSTS = new JComboBox();
  JComboBox jComboBoxRectifier = new JComboBox();
  JRadioButton jRadioButtonInverter = new JRadioButton();
  JRadioButton jRadioButtonSTS = new JRadioButton();
  JRadioButton jRadioButtonRectifier = new JRadioButton();
  ButtonGroup buttonTypeModule = new ButtonGroup();

  /**
   * UPS index captured once at construction, so the OK handler targets the unit that was selected
   * when the dialog opened.
   */
  int tmpIndex;

  public Dialog_Lighting(Frame parent) {
    super(parent);
    // Enabling window events is what lets processWindowEvent see WINDOW_CLOSING and route it
    // through cancel().
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    try {
      // jbInit runs first and sets English defaults; the resource texts below then overwrite
      // titles and labels.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    tmpIndex = Manager2.selUPSIndex;
    // In remote view mode the group data is fetched before the per-module status queries below
    // read it.
    if (Manager2.ViewBuffer != 0) {
      masnmputil.magetRemoteGroupData(23,
                                   Manager2.selPortIndex, tmpIndex);
    }

    this.setTitle(mautil.magetResourceMsg("Dialog_Lighting_Tile"));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jRadioButtonInverter.setText(mautil.magetResourceMsg(
        "Dialog_Lighting_Inverter"));
    jRadioButtonSTS.setText(mautil.magetResourceMsg("Dialog_Lighting_STS"));
    jRadioButtonRectifier.setText(mautil.magetResourceMsg(
        "Dialog_Lighting_Rectifier"));

    //Inverter
    for (int i = 1; i < 25; i++) {
      int tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
                                          730,
                                          Manager2.selPortIndex,
                                          i,
                                          -1,
                                          Manager2.ViewBuffer);
      if (tmpInt == 1) {
        String tmpString;
        if (i < 11) {
          tmpString = "0" + String.valueOf(i - 1);
        }
        else {
          tmpString = String.valueOf(i - 1);
        }
        jComboBoxInverter.addItem(tmpString);
      }
    }

    //STS
    for (int i = 25; i < 28; i++) {
      int tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
                                          730,
                                          Manager2.selPortIndex,
                                          i,
                                          -1,
                                          Manager2.ViewBuffer);
      if (tmpInt == 1) {
        String tmpString;
        if (i < 35) {
          tmpString = "0" + String.valueOf(i - 25);
        }
        else {
          tmpString = String.valueOf(i - 25);
        }
        jComboBoxSTS.addItem(tmpString);
      }
    }

    //Rectifier
    for (int i = 28; i < 52; i++) {
      int tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
                                          730,
                                          Manager2.selPortIndex,
                                          i,
                                          -1,
                                          Manager2.ViewBuffer);
      if (tmpInt == 1) {
        String tmpString;
        if (i < 38) {
          tmpString = "0" + String.valueOf(i - 28);
        }
        else {
          tmpString = String.valueOf(i - 28);
        }
        jComboBoxRectifier.addItem(tmpString);
      }
    }

    // Inverter starts selected, and the group keeps exactly one of the three radio buttons on at a
    // time.
    jRadioButtonInverter.setSelected(true);
    jRadioButtonSTS.setSelected(false);
    jRadioButtonRectifier.setSelected(false);
    buttonTypeModule.add(jRadioButtonInverter);
    buttonTypeModule.add(jRadioButtonSTS);
    buttonTypeModule.add(jRadioButtonRectifier);

    // The XY layout's fixed 300x250 size becomes the packed dialog size.
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(300);
    xYLayout1.setHeight(250);
    jButtonOK.setText("OK");
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setNextFocusableComponent(jButtonCancel);
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new
                                Dialog_Lighting_jButtonOK_actionAdapter(this));
    jButtonCancel.setText("Cancel");
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.addActionListener(new Dialog_Lighting_jButtonCancel_actionAdapter(this))
        ;

    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jButtonCancel, new XYConstraints(170, 180, 80, 30));
    jPanel1.add(jButtonOK, new XYConstraints(80, 180, 80, 30));
    jPanel1.add(jRadioButtonInverter, new XYConstraints(50, 30, 100, 23));
    jPanel1.add(jComboBoxInverter, new XYConstraints(170, 30, 100, 23));
    jPanel1.add(jRadioButtonSTS, new XYConstraints(50, 80, 100, 23));
    jPanel1.add(jComboBoxSTS, new XYConstraints(170, 80, 100, 23));
    jPanel1.add(jRadioButtonRectifier, new XYConstraints(50, 130, 100, 23));
    jPanel1.add(jComboBoxRectifier, new XYConstraints(170, 130, 100, 23));
  }

  protected void processWindowEvent(WindowEvent e) {
    // Closing the window takes the same path as Cancel, disposing the dialog before the default
    // handling runs.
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
    // Only a source equal to the Cancel button is handled here; any other source is ignored.
    if (e.getSource() == jButtonCancel) {
      cancel();
    }

  }

  void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  /**
   * Builds a command from the checked module type and its selected number, sends it only when the
   * number parsed, and always closes the dialog afterwards.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    String dataString = "";
    String enableString = "";
    String disableString = "";
    // -2 marks "no valid number"; it stays -2 if no radio button branch runs, so nothing is sent.
    int tmpInt = -2;

    if (jRadioButtonInverter.isSelected()) {
      String string;
      try {
        // An empty combo box yields a null selection; the resulting exception leaves an empty
        // string, which fails parsing below and yields -2.
        string = jComboBoxInverter.getSelectedItem().toString();
      }
      catch (Exception ee) {
        string = "";
      }
      try {
        // The zero-padded label is parsed as decimal: "07" gives 7, "12" gives 12.
        tmpInt = Integer.parseInt(string);
      }
      catch (NumberFormatException nfe) {
        tmpInt = -2;
      } //If result is -2, means the input value is invalid.
      if (tmpInt != -2) {


        try {
          // Converts to uppercase hex: 12 gives "C", then padding gives "0C"; 23 gives "17",
          // already two digits.
          string = Integer.toHexString(tmpInt).toUpperCase();
        }
        catch (Exception ee) {
          tmpInt = -2;
        }
        if (tmpInt >= 0 && tmpInt < 16) {
          string = "0" + string; //pad to two hex digits
        }
      }

      // Protocol 25 uses the "QN1," prefix and other protocols use "QI1,"; "12" thus becomes
      // "QN1,0C" or "QI1,0C".
      if (Manager2.Protocol == 25) {
        dataString = "QN1," + string;

      }
      else {
        dataString = "QI1," + string;
      }
    }
    else if (jRadioButtonSTS.isSelected()) {
      String string;
      try {
        string = jComboBoxSTS.getSelectedItem().toString();
      }
      catch (Exception ee) {
        string = "";
      }
      try {
        tmpInt = Integer.parseInt(string);
      }
      catch (NumberFormatException nfe) {
        tmpInt = -2;
      } //If result is -2, means the input value is invalid.
      if (tmpInt != -2) {

        try {
          string = Integer.toHexString(tmpInt).toUpperCase();
        }
        catch (Exception ee) {
          tmpInt = -2;
        }
        if (tmpInt >= 0 && tmpInt < 16) {
          string = "0" + string; //pad to two hex digits
        }
      }

      // STS numbers are 0..2, so the string is always padded, e.g. "QS1,02".
      dataString = "QS1," + string;
    }
    else if (jRadioButtonRectifier.isSelected()) {
      String string;
      try {
        string = jComboBoxRectifier.getSelectedItem().toString();
      }
      catch (Exception ee) {
        string = "";
      }

      try {
        tmpInt = Integer.parseInt(string);
      }
      catch (NumberFormatException nfe) {
        tmpInt = -2;
      } //If result is -2, means the input value is invalid.
      if (tmpInt != -2) {

        try {
          string = Integer.toHexString(tmpInt).toUpperCase();
        }
        catch (Exception ee) {
          tmpInt = -2;
        }
        if (tmpInt >= 0 && tmpInt < 16) {
          string = "0" + string; //pad to two hex digits
        }
      }
      // Rectifier label "15" becomes 15, then "F", then "0F", giving "QR1,0F".
      dataString = "QR1," + string;
    }
    else {
      dataString = "";
    }

    if (tmpInt != -2) {
      // Remote view sends through SNMP to the port and UPS index captured in the constructor;
      // local view sends the string directly.
      if (Manager2.ViewBuffer != 0) {
        masnmputil.masetRemoteLongCommand(dataString,
                                       Manager2.selPortIndex,
                                       tmpIndex);

      }
      else {
        mautil.sendImediatelyCommand(dataString,
                                     55);
      }
    }
    cancel();
  }

}
