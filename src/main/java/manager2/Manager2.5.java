package manager2;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import sclass.Products;
import sclass.SVersionClass;

/**
 * Holds the main frame and every menu item as static fields; createMenuBar wires the items to
 * their handlers, arranges them into menus and installs the bar on f.
 */
public class Manager2 implements Runnable {

  /**
   * Passed to mautil.magetDataInt when the stored temperature unit is read in createMenuBar, so it
   * must be set before the menu bar is built.
   */
  public static int osName;

  /**
   * Created when the class loads, titled with the product name followed by " -- Manager2".
   */
  public static JFrame f = new JFrame(SVersionClass.getProductName()+" -- Manager2");

  /**
   * Index of the checked bottom image entry: 0 to 5 check menuBottomImage1 to menuBottomImage6;
   * any other value leaves none of them checked.
   */
  static int BottomImage=0;
  /**
   * Language code read by the switch at the end of the language section. The codes do not follow
   * menu order, and the default 3 checks menuLanguageChineseCN.
   */
  static int Language=3;
  /**
   * Index of the checked date format entry: 0 to 2 check menuDateFormat1 to menuDateFormat3; any
   * other value leaves none of them checked.
   */
  static int DateFormat=0;

  // menu definitions
  static JMenuItem menuUPSExit;
  static JMenu menuSystem;
  static JMenu menuMonitor;
  static JMenuItem menuCustomAgent;
  static JMenuItem menuAutoSearchUPS;
  static JMenuItem menuCOMPortSetting;
  static JMenu menuSetup;

  static JMenuItem menuSetupByManagement;
  static JMenuItem menuSetupEventSetup;
  static JMenuItem menuSetupShutdownArgument;
  static JMenuItem menuSetupRecords;
  static JMenuItem menuSetupSMTPSetup;
  static JMenuItem menuSetupSMSSetup;
  static JMenuItem menuSetupAgentPermissionSetup;
  static JMenuItem menuSetupModel;

  static JMenu menuPreference;
  static JMenu menuPreferenceBottomImage;
  static JRadioButtonMenuItem menuBottomImage1;
  static JRadioButtonMenuItem menuBottomImage2;
  static JRadioButtonMenuItem menuBottomImage3;
  static JRadioButtonMenuItem menuBottomImage4;
  static JRadioButtonMenuItem menuBottomImage5;
  static JRadioButtonMenuItem menuBottomImage6;

  static JMenu menuPreferenceTemp;
  static JRadioButtonMenuItem menuTempC;
  static JRadioButtonMenuItem menuTempF;

  static JMenu menuPreferenceDateFormat;
  static JRadioButtonMenuItem menuDateFormat1;
  static JRadioButtonMenuItem menuDateFormat2;
  static JRadioButtonMenuItem menuDateFormat3;

  static private ButtonGroup bottomImgGroup=new ButtonGroup();
  static private ButtonGroup tempGroup=new ButtonGroup();
  static private ButtonGroup dateformatGroup=new ButtonGroup();

  static JMenuItem menuPreferenceAdvance;
  static JMenu menuHelp;
  static JMenuItem menuHelpAbout;
  static JMenuItem menuHelpContent;
  static JMenu menuControl;

  static JMenuItem menuScheduleShutdown;
  static JMenuItem menuControlImmediately;
  static JMenuItem menuControlCancelTest;
  static JMenuItem menuControlUPSCtlPara;
  static JMenuItem menuControlCalendar;
  static JMenuItem menuControlBatteryCtlPara;
  static JMenuItem menuScheduleTest;
  static JMenuItem menuControlLight;
  static JMenuItem menuControlOutlet;

  static JMenu menuLogs;
  static JMenuItem menuLogsEvent;
  static JMenuItem menuLogsData;
  static JMenuItem menuDeviceInternalAlarm;

  static JMenu menuLanguage;
  static JRadioButtonMenuItem menuLanguageEnglish;
  static JRadioButtonMenuItem menuLanguageChineseTW;
  static JRadioButtonMenuItem menuLanguageChineseCN;
  static JRadioButtonMenuItem menuLanguageGerman;
  static JRadioButtonMenuItem menuLanguageFrench;
  static JRadioButtonMenuItem menuLanguageItalian;
  static JRadioButtonMenuItem menuLanguageSpanish;
  static JRadioButtonMenuItem menuLanguagePolish;
  static JRadioButtonMenuItem menuLanguageTurkish;
  static JRadioButtonMenuItem menuLanguageRussian;
  /**
   * These start out null but are dereferenced in createMenuBar without checks, so each must be
   * assigned before that method runs.
   */
  static JRadioButtonMenuItem menuLanguagePortuguese=null;
  static JRadioButtonMenuItem menuLanguageIranian=null;
  static JRadioButtonMenuItem menuLanguageThai=null;
  static JRadioButtonMenuItem menuLanguageJapanese=null;

  static JMenu menuLogin=null;

  static JCheckBoxMenuItem menuSystemRemoteCtl=null;

  static JMenuItem menuWebControl;

  static JMenuBar menuBar1;

  /**
   * Shared instance, created during class initialisation after f.
   */
  public static Manager2 instance = new Manager2();

  /**
   * Builds the whole menu bar and attaches it to f. Call it only once: a second call attaches
   * every listener again, so each click would run its handler twice, and it adds extra separators.
   */
  public void createMenuBar() {
    // Must come first. Everything below dereferences the menu fields without null checks.
    updateMessages();

    mautil.formatMenuItem(menuSystem,'y');
    menuSystem.addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        menuSystem_focusGained(e);
      }
    });
    mautil.formatMenuItem(menuLogin,'n');

      mautil.formatMenuItem(menuMonitor,'I');
      menuMonitor.addFocusListener(new FocusAdapter()
                                 {
                                   public void focusGained(FocusEvent e)
                                   {
                                     menuMonitor_focusGained(e);
                                   }
                                 });
      mautil.formatMenuItem(menuCustomAgent,'m');
      menuCustomAgent.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuCustomAgent_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuAutoSearchUPS,'A');
      menuAutoSearchUPS.addActionListener(new ActionListener()
                                          {
                                            public void actionPerformed(ActionEvent e)
                                            {
                                              menuAutoSearchUPS_actionPerformed(e);
                                            }
                                          });
      mautil.formatMenuItem(menuCOMPortSetting,'C');
      menuCOMPortSetting.addActionListener(new ActionListener()
                                           {
                                             public void actionPerformed(ActionEvent e)
                                             {
                                               menuCOMPortSetting_actionPerformed(e);
                                             }
                                           });

      mautil.formatMenuItem(menuUPSExit,'x');
      menuUPSExit.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          fileExit_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuSystemRemoteCtl,'O');
      menuSystemRemoteCtl.addActionListener(new ActionListener()
                                            {
                                              public void actionPerformed(ActionEvent e)
                                              {
                                                acceptRemoteCtl_actionPerformed(e);
                                              }
                                            });
    mautil.formatMenuItem(menuWebControl,'W');
    menuWebControl.addActionListener(new ActionListener()
                                     {
                                       public void actionPerformed(ActionEvent e)
                                       {
                                        showDialog(new Dialog_WebServerControl(f));
                                       }
                                     });

    // These items are added here but get their listeners further down. That order is fine because
    // the menu holds the same object the listener is later attached to. Despite their names, both
    // entries appear in the System menu.
    menuSystem.add(menuSetupByManagement);
    menuSystem.add(menuSetupAgentPermissionSetup);
    menuSystem.addSeparator();

    menuSystem.add(menuAutoSearchUPS);
    menuSystem.addSeparator();

    menuSystem.add(menuCOMPortSetting);
    menuSystem.addSeparator();

    menuSystem.add(menuUPSExit);


    menuMonitor.add(menuCustomAgent);
    menuMonitor.addSeparator();
    // The web control entry is shown only for products that support it. Its listener is attached
    // above either way.
    if (Products.supportWeb()) {
      menuMonitor.add(menuWebControl);
      menuMonitor.addSeparator();
    }
    menuMonitor.add(menuSystemRemoteCtl);

    mautil.formatMenuItem(menuSetup,'t');

      mautil.formatMenuItem(menuSetupByManagement,'A');
      menuSetupByManagement.addActionListener(new java.awt.event.ActionListener()
                                              {
                                                public void actionPerformed(ActionEvent e)
                                                {
                                                  menuSetupByManagement_actionPerformed(e);
                                                }
                                              });
      mautil.formatMenuItem(menuSetupEventSetup,'E');
      menuSetupEventSetup.addActionListener(new java.awt.event.ActionListener()
                                            {
                                              public void actionPerformed(ActionEvent e)
                                              {
                                                menuSetupEventSetup_actionPerformed(e);
                                              }
                                            });

      mautil.formatMenuItem(menuSetupShutdownArgument,'D');
      menuSetupShutdownArgument.addActionListener(new java.awt.event.ActionListener()
                                                  {
                                                    public void actionPerformed(ActionEvent e)
                                                    {
                                                      menuSetupShutdownArgument_actionPerformed(e);
                                                    }
                                                  });
      mautil.formatMenuItem(menuSetupRecords,'O');
      menuSetupRecords.addActionListener(new ActionListener()
                                         {
                                           public void actionPerformed(ActionEvent e)
                                           {
                                             menuSetupRecords_actionPerformed(e);
                                           }
                                         });
      mautil.formatMenuItem(menuSetupSMTPSetup,'M');
      menuSetupSMTPSetup.addActionListener(new java.awt.event.ActionListener()
                                           {
                                             public void actionPerformed(ActionEvent e)
                                             {
                                               menuSetupSMTPSetup_actionPerformed(e);
                                             }
                                           });
      mautil.formatMenuItem(menuSetupSMSSetup, 'S');
      menuSetupSMSSetup.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          menuSetupSMSSetup_actionPerformed(e);
        }
      });

      mautil.formatMenuItem(menuSetupAgentPermissionSetup,'M');
      menuSetupAgentPermissionSetup.addActionListener(new java.awt.event.ActionListener()
                                                      {
                                                        public void actionPerformed(ActionEvent e)
                                                        {
                                                          menuSetupAgentPermissionSetup_actionPerformed(e);
                                                        }
                                                      });

    // The Setup menu holds only the SMTP and SMS entries. The other menuSetup* items are placed
    // under System, Control and Logs.
    menuSetup.add(menuSetupSMTPSetup);
    menuSetup.add(menuSetupSMSSetup);

    mautil.formatMenuItem(menuPreference,'P');

      mautil.formatMenuItem(menuPreferenceBottomImage,'B');
      // Opaque so the submenu paints its own background.
      menuPreferenceBottomImage.setOpaque(true);
      menuPreferenceBottomImage.addFocusListener(new FocusAdapter()
      {
        public void focusGained(FocusEvent e)
        {
          menuPreferenceBottomImage_focusGained(e);
        }
      });
      mautil.formatMenuItem(menuBottomImage1,'N');
      menuBottomImage1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuBottomImage1_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuBottomImage2,'O');
      menuBottomImage2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuBottomImage2_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuBottomImage3,'A');
      menuBottomImage3.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuBottomImage3_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuBottomImage4,'X');
      menuBottomImage4.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuBottomImage4_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuBottomImage5,'r');
      menuBottomImage5.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuBottomImage5_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuBottomImage6,'C');
      menuBottomImage6.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuBottomImage6_actionPerformed(e);
        }
      });

      mautil.formatMenuItem(menuPreferenceTemp,'E');
      menuPreferenceTemp.addFocusListener(new FocusAdapter()
                                          {
                                            public void focusGained(FocusEvent e)
                                            {
                                              menuPreferenceTemp_focusGained(e);
                                            }
                                          });
      mautil.formatMenuItem(menuTempC,'C');
      menuTempC.addActionListener(new ActionListener()
                                  {
                                    public void actionPerformed(ActionEvent e)
                                    {
                                      menuTempC_actionPerformed(e);
                                    }
                                  });
      mautil.formatMenuItem(menuTempF,'F');
      menuTempF.addActionListener(new ActionListener()
                                  {
                                    public void actionPerformed(ActionEvent e)
                                    {
                                      menuTempF_actionPerformed(e);
                                    }
                                  });

      mautil.formatMenuItem(menuPreferenceDateFormat,'F');
      mautil.formatMenuItem(menuDateFormat1,'Y');
      menuDateFormat1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuDateFormat1_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuDateFormat2,'M');
      menuDateFormat2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuDateFormat2_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuDateFormat3,'D');
      menuDateFormat3.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuDateFormat3_actionPerformed(e);
        }
      });

      menuPreferenceBottomImage.add(menuBottomImage1);
      menuPreferenceBottomImage.add(menuBottomImage2);
      menuPreferenceBottomImage.add(menuBottomImage3);
      menuPreferenceBottomImage.add(menuBottomImage4);
      menuPreferenceBottomImage.add(menuBottomImage5);
      menuPreferenceBottomImage.add(menuBottomImage6);
      // The group keeps at most one bottom image entry checked, so selecting one clears the
      // previous choice.
      bottomImgGroup.add(menuBottomImage1);
      bottomImgGroup.add(menuBottomImage2);
      bottomImgGroup.add(menuBottomImage3);
      bottomImgGroup.add(menuBottomImage4);
      bottomImgGroup.add(menuBottomImage5);
      bottomImgGroup.add(menuBottomImage6);
      // The entry is checked after it joins the group, so the group records it as the current
      // choice. For example, BottomImage 2 checks menuBottomImage3.
      switch (BottomImage) {
        case 0:
          menuBottomImage1.setSelected(true);
          break;
        case 1:
          menuBottomImage2.setSelected(true);
          break;
        case 2:
          menuBottomImage3.setSelected(true);
          break;
        case 3:
          menuBottomImage4.setSelected(true);
          break;
        case 4:
          menuBottomImage5.setSelected(true);
          break;
        case 5:
          menuBottomImage6.setSelected(true);
          break;
      }
    mautil.formatMenuItem(menuPreferenceAdvance,'V');
    menuPreferenceAdvance.addActionListener(new java.awt.event.ActionListener()
                                            {
                                              public void actionPerformed(ActionEvent e)
                                              {
                                                menuPreferenceAdvance_actionPerformed(e);
                                              }
                                            });
      // The submenu gets its two entries before the stored unit decides which one is checked.
      menuPreferenceTemp.add(menuTempC);
      menuPreferenceTemp.add(menuTempF);
      menuPreferenceTemp.setOpaque(true);
      tempGroup.add(menuTempC);
      tempGroup.add(menuTempF);
      // Stores the temperature unit in Variables.BatteryCFData so the rest of the program sees the
      // value shown here. A result of 0 checks Celsius, 1 checks Fahrenheit, and any other result
      // leaves neither checked.
      Variables.BatteryCFData = mautil.magetDataInt(osName,1103,-1,0);
      switch (Variables.BatteryCFData) {
        case 0:
          menuTempC.setSelected(true);
          break;
        case 1:
          menuTempF.setSelected(true);
          break;
        default:
      }
      menuPreferenceDateFormat.add(menuDateFormat1);
      menuPreferenceDateFormat.add(menuDateFormat2);
      menuPreferenceDateFormat.add(menuDateFormat3);
      menuPreferenceDateFormat.setOpaque(true);
      dateformatGroup.add(menuDateFormat1);
      dateformatGroup.add(menuDateFormat2);
      dateformatGroup.add(menuDateFormat3);
      // For example, DateFormat 1 checks menuDateFormat2. The default branch leaves nothing
      // checked.
      switch (DateFormat) {
        case 0:
          menuDateFormat1.setSelected(true);
          break;
        case 1:
          menuDateFormat2.setSelected(true);
          break;
        case 2:
          menuDateFormat3.setSelected(true);
          break;
        default:
      }

    // Builds the Preference menu: the three option submenus, then a separator, then the advanced
    // entry.
    menuPreference.add(menuPreferenceBottomImage);
    menuPreference.add(menuPreferenceTemp);
    menuPreference.add(menuPreferenceDateFormat);
    menuPreference.addSeparator();
    menuPreference.add(menuPreferenceAdvance);

    mautil.formatMenuItem(menuLanguage,'L');

      mautil.formatMenuItem(menuLanguageEnglish,'E');
      menuLanguageEnglish.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageEnglish_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageChineseTW,'I');
      menuLanguageChineseTW.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageChineseTW_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageChineseCN,'N');
      menuLanguageChineseCN.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageChineseCN_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageGerman,'M');
      menuLanguageGerman.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageGerman_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageFrench,'F');
      menuLanguageFrench.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageFrench_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageItalian,'T');
      menuLanguageItalian.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageItalian_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageSpanish,'A');
      menuLanguageSpanish.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageSpanish_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguagePolish,'O');
      menuLanguagePolish.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languagePolish_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageTurkish,'K');
      menuLanguageTurkish.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageTurkish_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageRussian,'R');
      menuLanguageRussian.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageRussian_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguagePortuguese,'S');
      menuLanguagePortuguese.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languagePortuguese_actionPerformed(e);
        }
      });

      mautil.formatMenuItem(menuLanguageIranian,'I');
      menuLanguageIranian.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageIranian_actionPerformed(e);
        }
      });

      mautil.formatMenuItem(menuLanguageThai, 'T');
      menuLanguageThai.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageThai_actionPerformed(e);
        }
      });

      mautil.formatMenuItem(menuLanguageJapanese, 'J');
      menuLanguageJapanese.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageJapanese_actionPerformed(e);
        }
      });

    // This call order is the order shown in the Language menu. Both Chinese entries appear only
    // when the product supports Chinese.
    addLanguage(menuLanguageEnglish);
    if (Products.supportChinese()) {
      addLanguage(menuLanguageChineseTW);
      addLanguage(menuLanguageChineseCN);
    }
    addLanguage(menuLanguageGerman);
    addLanguage(menuLanguageFrench);
    addLanguage(menuLanguageItalian);
    addLanguage(menuLanguageSpanish);
    addLanguage(menuLanguagePolish);
    addLanguage(menuLanguageTurkish);
    addLanguage(menuLanguageRussian);
    addLanguage(menuLanguagePortuguese);
    addLanguage(menuLanguageThai);
    addLanguage(menuLanguageJapanese);
    // The codes follow their own numbering, not menu order: 0 English, 1 ChineseTW, 2 Japanese, 3
    // ChineseCN, 4 German, 5 French, 6 Italian, 7 Spanish, 8 Polish, 9 Turkish, 10 Russian, 11
    // Portuguese, 12 Iranian, 13 Thai. A code with no case leaves nothing checked.
    switch (Language) {
      case 0:
        menuLanguageEnglish.setSelected(true);
        break;
      case 1:
        menuLanguageChineseTW.setSelected(true);
        break;
      case 2:
        menuLanguageJapanese.setSelected(true);
        break;
      case 3:
        menuLanguageChineseCN.setSelected(true);
        break;
      case 4:
        menuLanguageGerman.setSelected(true);
        break;
      case 5:
        menuLanguageFrench.setSelected(true);
        break;
      case 6:
        menuLanguageItalian.setSelected(true);
        break;
      case 7:
        menuLanguageSpanish.setSelected(true);
        break;
      case 8:
        menuLanguagePolish.setSelected(true);
        break;
      case 9:
        menuLanguageTurkish.setSelected(true);
        break;
      case 10:
        menuLanguageRussian.setSelected(true);
        break;
      case 11:
        menuLanguagePortuguese.setSelected(true);
        break;
      case 12:
        menuLanguageIranian.setSelected(true);
        break;
      case 13:
        menuLanguageThai.setSelected(true);
        break;
    }

    mautil.formatMenuItem(menuHelp,'H');

      mautil.formatMenuItem(menuHelpContent,'T');
      menuHelpContent.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuHelpContent_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuHelpAbout,'A');
      menuHelpAbout.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuHelpAbout_actionPerformed(e);
        }
      });
    // Only the contents entry is placed in the Help menu here.
    menuHelp.add(menuHelpContent);

    mautil.formatMenuItem(menuControl,'C');
      menuControl.addFocusListener(new FocusAdapter()
      {
        public void focusGained(FocusEvent e)
        {
          menuControl_focusGained();
        }
      });
      mautil.formatMenuItem(menuControlImmediately,'W');
      menuControlImmediately.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          TestNow_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuScheduleTest,'B');
      menuScheduleTest.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          ScheduleTest_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuScheduleShutdown,'F');
      menuScheduleShutdown.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          ScheduleShutdown_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuControlCalendar,'V');
      menuControlCalendar.addActionListener(new java.awt.event.ActionListener()
                                            {
                                              public void actionPerformed(ActionEvent e)
                                              {
                                                menuControlCalendar_actionPerformed(e);
                                              }
                                            });
      mautil.formatMenuItem(menuControlCancelTest,'n');
      menuControlCancelTest.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuControlCancelTest_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuControlUPSCtlPara,'O');
      menuControlUPSCtlPara.addActionListener(new java.awt.event.ActionListener()
                                              {
                                                public void actionPerformed(ActionEvent e)
                                                {
                                                  menuControlUPSCtlPara_actionPerformed(e);
                                                }
                                              });

      mautil.formatMenuItem(menuControlBatteryCtlPara,'P');
      menuControlBatteryCtlPara.addActionListener(new java.awt.event.ActionListener()
                                                  {
                                                    public void actionPerformed(ActionEvent e)
                                                    {
                                                      menuControlBatteryCtlPara_actionPerformed(e);
                                                    }
                                                  });
      mautil.formatMenuItem(menuControlLight,'O');
      menuControlLight.addActionListener(new java.awt.event.ActionListener()
                                         {
                                           public void actionPerformed(ActionEvent e)
                                           {
                                             menuControlLight_actionPerformed(e);
                                           }
                                         });
    // In SMR products the light entry is added before the others, so it comes first in the Control
    // menu.
    if (Products.supportSMR()) {
      menuControl.add(menuControlLight);
    }
    mautil.formatMenuItem(menuControlOutlet,'L');
    menuControlOutlet.addActionListener(new java.awt.event.ActionListener()
                                        {
                                          public void actionPerformed(ActionEvent e)
                                          {
                                            menuOutletControl_actionPerformed(e);
                                          }
                                        });

    mautil.formatMenuItem(menuSetupModel,'N');
    menuSetupModel.addActionListener(new java.awt.event.ActionListener()
                                     {
                                       public void actionPerformed(ActionEvent e)
                                       {
                                         menuSetupModel_actionPerformed(e);
                                       }
                                     });

    // Control menu layout: parameter and outlet entries plus the event and shutdown setup, then
    // the immediate test and cancel, then the scheduling entries. Each addSeparator splits these
    // groups.
    menuControl.add(menuControlUPSCtlPara);
    menuControl.add(menuControlBatteryCtlPara);
    menuControl.add(menuControlOutlet);
    menuControl.add(menuSetupEventSetup);
    menuControl.add(menuSetupShutdownArgument);
    menuControl.addSeparator();

    menuControl.add(menuControlImmediately);
    menuControl.add(menuControlCancelTest);
    menuControl.addSeparator();

    menuControl.add(menuScheduleTest);
    menuControl.add(menuScheduleShutdown);
    menuControl.add(menuControlCalendar);

    mautil.formatMenuItem(menuLogs,'g');
      menuLogs.addFocusListener(new FocusAdapter()
                                {
                                  public void focusGained(FocusEvent e)
                                  {
                                    menuLogs_focusGained(e);
                                  }
                                });
      mautil.formatMenuItem(menuLogsEvent,'E');
      menuLogsEvent.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          LogsEvent_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuDeviceInternalAlarm,'I');
      menuDeviceInternalAlarm.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          DeviceInternalAlarm_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLogsData,'D');
      menuLogsData.addActionListener(new java.awt.event.ActionListener()
                                     {
                                       public void actionPerformed(ActionEvent e)
                                       {
                                         LogsData_actionPerformed(e);
                                       }
                                     });

    menuLogs.add(menuLogsEvent);
    menuLogs.add(menuLogsData);
    // The internal alarm log is listed only for SMR products, between the data log and the
    // separator.
    if (Products.supportSMR()) {
      menuLogs.add(menuDeviceInternalAlarm);
    }
    menuLogs.addSeparator();
    // The records setup entry is shown under Logs, after the separator.
    menuLogs.add(menuSetupRecords);

    // Left-to-right order on the bar follows these add calls: System, Logs, Control, Setup,
    // Monitor, then SNMP when supported, then Preference, Language and Help.
    mautil.formatMenuBar(menuBar1);
    menuBar1.add(menuSystem);
    menuBar1.add(menuLogs);
    menuBar1.add(menuControl);
    menuBar1.add(menuSetup);
    
    menuBar1.add(menuMonitor);    
    // The SNMP menu is built and added only for products that support SNMP devices. It sits
    // between Monitor and Preference.
    if (Products.supportSnmpDevice()) {
      ManagerSnmp.createSnmpMenuBar();
      menuBar1.add(ManagerSnmp.menuSNMP);
    }

    menuBar1.add(menuPreference);
    menuBar1.add(menuLanguage);
    menuBar1.add(menuHelp);

    // Installed only after every menu is filled, so the frame receives the complete bar.
    f.setJMenuBar(menuBar1);

    // The tree popup menu is created last, after the frame's menu bar is in place.
    TreeManager.instance.createPopupMenu();

  }
}
