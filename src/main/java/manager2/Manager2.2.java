package manager2;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import sclass.Products;
import sclass.SVersionClass;

public class Manager2 implements Runnable {
  public static int osName;

  static int ViewBuffer = 0;
  public static JFrame f = new JFrame(SVersionClass.getProductName()+" -- Manager2");
  static int BottomImage=0;
  /**
   * Starts at 3, which showHelp treats as the "/prc" help folder when Chinese is supported.
   */
  static int Language=3;
  static int Protocol = 0;
  static int DateFormat = 0;

  static int selPortIndex = 0;
  static int selUPSIndex = 0;

  static Font cclFont;

  public static Manager2 instance = new Manager2();
  public static String currentCardName;
  
  public void menuHelpContent_actionPerformed(ActionEvent e) {
    // Runs the work on the Swing event thread after the current event has been handled. The other
    // public handlers use the same pattern with a private overload of the same name.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        menuHelpContent_actionPerformed();
      }
    });
  }

  private void menuHelpContent_actionPerformed() {
    showHelp();
  }

  private void showHelp() {
    HelpSet hs = null;
    try {
      ClassLoader loader = this.getClass().getClassLoader();
      String setupPath=mautil.magetDataString(osName, 124, -1, 0);
      String helpPath;
      // Only indices 1 and 3 have their own help folders, and only when Products.supportChinese()
      // is true. Every other language index, including unknown ones, falls back to "/en".
      switch(Language) {
        case 0: //English
          helpPath = "/en"; //Default EN
          break;
        case 1:
          if (Products.supportChinese()) {
            helpPath = "/tch";
          } else {
            helpPath = "/en"; //Default EN
          }
          break;
        case 2:
          helpPath = "/en"; //Default EN
          break;
        case 3:
          if (Products.supportChinese()) {
            helpPath = "/prc";
          } else {
            helpPath = "/en"; //Default EN
          }
          break;
        case 4:
          helpPath = "/en"; //Default EN
          break;
        default:
          helpPath = "/en"; //Default EN
      }
      
      String helpSetURL;
      // A path that already starts with a slash gets "file:" and any other gets "file:/", so both
      // forms give one slash after the scheme. For example, "/opt/app/" gives
      // "file:/opt/app/help/en/Application_Online_Help.hs". An empty setupPath throws here and
      // ends up in the catch below.
      if(setupPath.charAt(0)=='/') {
        helpSetURL = "file:";
      } else helpSetURL = "file:/";
      helpSetURL += setupPath;

      // "help" is appended with no separator, so setupPath must already end with one.
      helpSetURL += "help";
      helpSetURL += helpPath;
      helpSetURL += "/Application_Online_Help.hs";

      URL url = new URL(helpSetURL);
      hs = new HelpSet(loader, url);
      HelpBroker hb = hs.createHelpBroker();
      hb.setDisplayed(true);
    } catch (Exception ee) {
      System.out.println( "create helpset error!" + ee.toString() );
      ee.printStackTrace( );
    }
  }


  //***************************mpanel

  //=========================================================
  /**
   * Summary: Opens the event log dialog.
  */
  //=========================================================
  public void LogsEvent_actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        LogsEvent_actionPerformed();
      }
    });
  }

  private void LogsEvent_actionPerformed() {
    Dialog_EventLog dlg = new Dialog_EventLog(f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    // Centers the dialog over the frame. For example, an 800x600 frame at (100,50) with a 400x300
    // dialog gives (300,200). The result can be negative when the dialog is larger than the frame.
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    // The dialog is modal, so show() blocks until it is closed.
    dlg.show();
  }

  //=========================================================
  /**
   * Summary: Opens the device internal alarm dialog.
  */
  //=========================================================
  public void DeviceInternalAlarm_actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        DeviceInternalAlarm_actionPerformed();
      }
    });
  }

  private void DeviceInternalAlarm_actionPerformed() {
    Dialog_DeviceInternalAlarm dlg = new Dialog_DeviceInternalAlarm(f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }

  //=========================================================
  /**
   * Summary: Opens the data log dialog.
  */
  //=========================================================
  public void LogsData_actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        LogsData_actionPerformed();
      }
    });
  }

  private void LogsData_actionPerformed() {
    Dialog_DataLog dlg = new Dialog_DataLog(f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();

    // keep the dialog's left edge on screen
    int x = (frmSize.width - dlgSize.width) / 2 + loc.x;
    // Only x is clamped; y can still be negative. For example, a 400-wide frame at x 50 with a
    // 600-wide dialog gives -100 + 50 = -50, which becomes 0.
    if (x<0) x = 0;

    dlg.setLocation(x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }
  //=========================================================
  /**
   * Summary: Opens the calendar dialog for scheduled shutdown.
  */
  //=========================================================
  public void ScheduleShutdown_actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ScheduleShutdown_actionPerformed();
      }
    });
  }

  private void ScheduleShutdown_actionPerformed() {
    // Mode 1 is scheduled shutdown, 0 is scheduled tests and 2 is the general calendar.
    Dialog_Calendar2 dlg = new Dialog_Calendar2(f, 1);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }


  //=========================================================
  /**
   * Summary: Opens the calendar dialog for scheduled tests.
  */
  //=========================================================
  public void ScheduleTest_actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ScheduleTest_actionPerformed();
      }
    });
  }

  private void ScheduleTest_actionPerformed() {
    Dialog_Calendar2 dlg = new Dialog_Calendar2(f, 0);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }




  //=========================================================
  /**
   * Summary: Opens the "Test Now" dialog.
  */
  //=========================================================
  public void TestNow_actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        TestNow_actionPerformed();
      }
    });
  }

  private void TestNow_actionPerformed() {
    Dialog_TestNow dlg = new Dialog_TestNow(f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }



  //***************************Control

  //=========================================================
  /**
   * Summary: Opens the "Calendar" dialog.
  */
  //=========================================================
  public void menuControlCalendar_actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        menuControlCalendar_actionPerformed();
      }
    });
  }

  private void menuControlCalendar_actionPerformed() {
    Dialog_Calendar2 dlg = new Dialog_Calendar2(f, 2);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }


  //=========================================================
  /**
   * Summary: "Cancel Testing" is selected.
  */
  //=========================================================
  public static void menuControlCancelTest_actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        menuControlCancelTest_actionPerformed();
      }
    });
  }

  private static void menuControlCancelTest_actionPerformed() {


    int upsIndex=0;
    // For these protocols the command always targets UPS index 0, whatever UPS is selected.
    if( (Protocol==6) || (Protocol==8)||(Protocol ==17)||(Protocol==9) ) {
      upsIndex=0;
    } else {
      upsIndex = selUPSIndex;
    }

    // ViewBuffer 0 sends the cancel command locally and records it in UPS info 605. Any other
    // value sends it through masnmputil instead.
    if(ViewBuffer == 0)
    {
      int tmpInt;
      if (Protocol==9) {
        tmpInt = 999;
      } else {
        tmpInt=mautil.magetDataIntExt(osName,2204,selPortIndex, 0, upsIndex);
      }
      String tmpString = "CT";
      String s1;
      try {
        s1 = Integer.toHexString(tmpInt).toUpperCase();
      } catch (Exception ee) {s1="";}

      // Append the hex value as a two-digit argument
      if( (tmpInt >=0) && (tmpInt<16) ) {
        tmpString += ",0";
        tmpString += s1;
      } else if( (tmpInt >=16) && (tmpInt<256) ) {
        tmpString += ",";
        tmpString += s1;
      }
      mautil.sendImediatelyCommand(tmpString,14);
      // This update runs only on the local path.
      mautil.masetUPSInfoData(osName,605,1,"",-1L,selPortIndex,upsIndex,-1,0);
    }
    else{
      masnmputil.masetRemoteCancelTest(selPortIndex,upsIndex);
    }
  }


  //=========================================================
  /**
   * Summary: Opens the UPS control parameter dialog for the current protocol.
  */
  //=========================================================
  public void menuControlUPSCtlPara_actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        menuControlUPSCtlPara_actionPerformed();
      }
    });
  }

  private void menuControlUPSCtlPara_actionPerformed() {
    JDialog dlg = null;
    if( (Protocol==1) || (Protocol==9) ) {
      dlg = new Dialog_UPSCtlSetting(f);
    } else if((Protocol==4) || (Protocol==104)) {
      // Connection type 3 overrides the protocol choice for protocols 4 and 104.
      if(Variables.connectType==3) //offline HID
        dlg = new Dialog_UPSCtlOfflineHid(f);
      else
        dlg = new Dialog_UPSCtlSetting2(f);
    } else if((Protocol==12) || (Protocol==29)|| (Protocol ==16)) {
      dlg = new Dialog_UPSCtlSetting3(f);
    } else if((Protocol==14) || (Protocol ==25)) {
      dlg = new Dialog_SMRCtlSetting(f);
    } else if((Protocol==19)  ||  (Protocol==15)) {
      dlg = new Dialog_UPSCtlSetting4(f);
    } else if(Protocol==26) {
      dlg = new Dialog_UPSCtlSetting_Conquer(f);
    } else if(Protocol == 21) {
      dlg = new Dialog_ATSCtlSetting(f);
    } else if((Protocol == 13) || (Protocol ==18)){
      dlg = new Dialog_UPSCtlCastle(f);
    }
    // For a protocol not listed above, dlg is still null when it is passed here.
    showDialog(dlg);
  }



  //=========================================================
  /**
   * Summary: Battery Control Parameter.
  */
  //=========================================================
  public void menuControlBatteryCtlPara_actionPerformed(ActionEvent e) {
    // Unlike the other handlers, this one builds the dialog right away on the calling thread
    // rather than through invokeLater.
    JDialog dlg = new Dialog_BatteryCtlSetting(f);
    showDialog(dlg);
  }


  //=========================================================
  /**
   * Summary: Opens the lighting dialog.
  */
  //=========================================================
  public void menuControlLight_actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        menuControlLight_actionPerformed();
      }
    });
  }

  private void menuControlLight_actionPerformed() {
    Dialog_Lighting dlg = new Dialog_Lighting(f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }

  //***************************Configuration

  //=========================================================
  /**
   * Summary: Configuration Identification.
  */
  //=========================================================
  public void ConfigurationIdentification_actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ConfigurationIdentification_actionPerformed();
      }
    });
  }

  private void ConfigurationIdentification_actionPerformed() {
    Dialog_Identify dlg = new Dialog_Identify(f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }


  //***************************View

  //=======================================================================
  /**
   * Summary: Stores the selected bottom image index and writes the
   *          configuration.
  */
  //=======================================================================
  private void updateBottomImage(){
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // Reads BottomImage when the queued task runs, not when it was queued. A later menu click
        // before then is therefore the value that gets stored.
        mautil.masetData(osName,404,BottomImage,"", -1L,0);
        mautil.maWriteCFG(osName);
      }
    });
  }



  public void menuBottomImage1_actionPerformed(ActionEvent e) {
    // Menu items 1 to 6 map to BottomImage 0 to 5.
    BottomImage=0;
    updateBottomImage();
  }

  public void menuBottomImage2_actionPerformed(ActionEvent e) {
    BottomImage=1;
    updateBottomImage();
  }

  public void menuBottomImage3_actionPerformed(ActionEvent e) {
    BottomImage=2;
    updateBottomImage();
  }

  public void menuBottomImage4_actionPerformed(ActionEvent e) {
    BottomImage=3;
    updateBottomImage();
  }

  public void menuBottomImage5_actionPerformed(ActionEvent e) {
    BottomImage=4;
    updateBottomImage();
  }

  public void menuBottomImage6_actionPerformed(ActionEvent e) {
    BottomImage=5;
    updateBottomImage();
  }

  //=========================================================
  /**
   * Summary: Stores the temperature format, requests a redraw and writes
   *          the configuration.
  */
  //=========================================================
  private void updateTempFormat()
  {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // The stored value is 0 for Celsius and 1 for Fahrenheit, matching the two menu handlers
        // below.
        mautil.masetData(osName,1103,Variables.BatteryCFData,"",-1L,0);
        setRedrawFlag();
        mautil.maWriteCFG(osName);
      }
    });
  }

  public void menuTempC_actionPerformed(ActionEvent e) {
    if(Variables.BatteryCFData!=0){
      Variables.BatteryCFData=0;
      updateTempFormat();
    }
  }

  public void menuTempF_actionPerformed(ActionEvent e) {
    if(Variables.BatteryCFData!=1){
      Variables.BatteryCFData=1;
      updateTempFormat();
    }
  }

  private void updateDateFormat()
  {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        mautil.masetData(osName,1102,DateFormat,"",-1L,0);
        updateMessages();
        // Entries 723 and 724 are set only while the chart card is shown, for the selected port
        // and UPS.
        if( "chart".equals(currentCardName) ){
          mautil.masetUPSInfoData(osName,723,1,"",-1L,selPortIndex,selUPSIndex,-1,ViewBuffer);
          mautil.masetUPSInfoData(osName,724,1,"",-1L,selPortIndex,selUPSIndex,-1,ViewBuffer);
        }
        mautil.maWriteCFG(osName);
      }
    });
  }

  public void menuDateFormat1_actionPerformed(ActionEvent e) {
    if(DateFormat!=0){
      DateFormat=0;
      updateDateFormat();
    }
  }

  public void menuDateFormat2_actionPerformed(ActionEvent e) {
    if(DateFormat!=1){
      DateFormat=1;
      updateDateFormat();
    }
  }

  public void menuDateFormat3_actionPerformed(ActionEvent e) {
    if(DateFormat!=2){
      DateFormat=2;
      updateDateFormat();
    }
  }

  public void updateLanguage(){
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // Every language-dependent setting is stored and applied before messages, column names and
        // the tree bar are refreshed. The configuration is written last so that it holds every
        // change.
        cclFont = mautil.cclSetFont(0, 0, 12);
        mautil.masetData(osName,1101,Language,"",-1L,0);
        mautil.masetData(osName,116,1,"",-1L,0);
        mautil.masetLanguage(Language);
        updateMessages();
        updateColumnNames();
        ManagerSnmp.updateSnmpColumnNames();
        TreeManager.instance.updateTreeBar(0);
        DemoSurface.Layout_Low = 1;
        mautil.maWriteCFG(osName);
      }
    });
  }



  /**
   * Language indices run from 0 (English) to 13 (Thai), in the order of these handlers. showHelp
   * reads the same index.
   */
  public void languageEnglish_actionPerformed(ActionEvent e) {
    // The guard skips the whole refresh and configuration write when the chosen language is
    // already active. The same check guards the date and temperature handlers.
    if(Language!=0){
      Language=0;
      updateLanguage();
    }
  }
  public void languageChineseTW_actionPerformed(ActionEvent e) {
    if(Language!=1){
      Language=1;
      updateLanguage();
    }
  }
  public void languageJapanese_actionPerformed(ActionEvent e) {
    if(Language!=2){
      Language=2;
      updateLanguage();
    }
  }
  public void languageChineseCN_actionPerformed(ActionEvent e) {
    if(Language!=3){
      Language=3;
      updateLanguage();
    }
  }
  public void languageGerman_actionPerformed(ActionEvent e) {
    if(Language!=4){
      Language=4;
      updateLanguage();
    }
  }
  public void languageFrench_actionPerformed(ActionEvent e) {
    if(Language!=5){
      Language=5;
      updateLanguage();
    }
  }
  public void languageItalian_actionPerformed(ActionEvent e) {
    if(Language!=6){
      Language=6;
      updateLanguage();
    }
  }
  public void languageSpanish_actionPerformed(ActionEvent e) {
    if(Language!=7){
      Language=7;
      updateLanguage();
    }
  }
  public void languagePolish_actionPerformed(ActionEvent e) {
    if(Language!=8){
      Language=8;
      updateLanguage();
    }
  }

  public void languageTurkish_actionPerformed(ActionEvent e) {
    if(Language!=9){
      Language=9;
      updateLanguage();
    }
  }

  public void languageRussian_actionPerformed(ActionEvent e) {
    if(Language!=10){
      Language=10;
      updateLanguage();
    }
  }

  public void languagePortuguese_actionPerformed(ActionEvent e) {
    if(Language!=11){
      Language=11;
      updateLanguage();
    }
  }

  public void languageIranian_actionPerformed(ActionEvent e) {
    if(Language!=12){
      Language=12;
      updateLanguage();
    }
  }

  public void languageThai_actionPerformed(ActionEvent e) {
    if(Language!=13){
      Language=13;
      updateLanguage();
    }
  }

}
