/*
 * Holds the build's fixed identity: display names, numeric product codes, data file names and
 * three lookups that turn the one selector PRODUCT_IDENTIFY into a name, a version string and a
 * release string. Each lookup is a switch over that same selector, so the three always answer for
 * the same product code. Because the selector is a compile-time constant, the chosen branch is
 * fixed when the class is built and nothing changes at run time.
 */
package sclass;

public class SVersionClass {

	/**
	 * Candidate display names for getProductName; some share text, for instance PRODUCT_NAME1
	 * matches another name constant and UPS_SAVE_PLUS_NAME matches PRODUCT_NAME_UPS_SAVE_PLUS, so
	 * different codes can return equal strings.
	 */
	public static final String PRODUCT_NAME_SMARTPOWER = "Smart Power";
  public static final String PRODUCT_NAME1 = "Winpower";
  public static final String UPS_SAVE_PLUS_NAME = "UPS SAVE PLUS";
  public static final String PRODUCT_NAME_GXTMT = "GXTMT-monitoring";
  public static final String PRODUCT_NAME_INFOSEC = "UPSurf-Control";
  public static final String PRODUCT_NAME_PK = "POWERSOFT PRO";
  public static final String PRODUCT_NAME_UPS_SAVE_PLUS = "UPS SAVE PLUS";
  public static final String PRODUCT_NAME_POWERTRACK = "PowerTrack";
  public static final String PRODUCT_NAME_BESTIT = "iBall Nirantar Power Manager";
  public static final String PRODUCT_NAME_RIELLO = "PowerShield³ GMT";
  public static final String PRODUCT_NAME_BORRI = "Winpower";
  public static final String PRODUCT_NAME_POWERWALKER = "PowerWalker-WinPower";
  public static final String PRODUCT_NAME_BELKIN= "Belkin Automatic Power Management Software";
  public static final String PRODUCT_NAME_TAROX= "controlUNIT";

  /**
   * Product codes used as case labels in the switches below; each must keep a distinct value,
   * since two labels with the same value in one switch do not compile, but the values need not be
   * consecutive.
   */
  public static final int PRODUCT_IDENTIFY_CTL = 0;          //CTL
  public static final int PRODUCT_IDENTIFY_INFOSEC = 1;      //INFOSEC
  public static final int PRODUCT_IDENTIFY_PK = 2;           //PK

  public static final int PRODUCT_IDENTIFY_SPAIN = 3;
  public static final int PRODUCT_IDENTIFY_ITALIAN = 4;
  public static final int PRODUCT_IDENTIFY_FORZA = 5;

  public static final int PRODUCT_IDENTIFY_UPS_SAVE_PLUS = 6;
  public static final int PRODUCT_IDENTIFY_GXTMT = 7;
  public static final int PRODUCT_IDENTIFY_POWERTRACK = 8;
  public static final int PRODUCT_IDENTIFY_RUSSIAN = 9;
  public static final int PRODUCT_IDENTIFY_TRUST = 10;
  public static final int PRODUCT_IDENTIFY_SMART = 11;
  public static final int PRODUCT_IDENTIFY_BESTIT = 12;
  public static final int PRODUCT_IDENTIFY_RIELLO = 13;
  public static final int PRODUCT_IDENTIFY_EVERCONQUER = 14;
  public static final int PRODUCT_IDENTIFY_BORRI = 15;
	public static final int PRODUCT_IDENTIFY_POWERWALKER = 17;
  public static final int PRODUCT_IDENTIFY_BELKIN = 18;
  public static final int PRODUCT_IDENTIFY_SANTAK = 19;
	public static final int PRODUCT_IDENTIFY_ABB = 20;
	public static final int PRODUCT_IDENTIFY_EATON = 21;
  public static final int PRODUCT_IDENTIFY_TAROX = 22;

  /**
   * The selector read by all three lookups; 0 equals PRODUCT_IDENTIFY_CTL, so getProductName
   * yields PRODUCT_NAME1 and getVersionNumber takes its first case. Switching products needs only
   * this value changed.
   */
  public static final int PRODUCT_IDENTIFY = 0;

  public static final int TRANSFORMER = 0;

  /**
   * Fixed file names with no directory part; any path has to be added by the code that uses them.
   */
  public static final String CFG_FILE_NAME = "UPSPILOT.CFG";
  public static final String EVENT_FILE_NAME = "UPSEVENT.CSV";
  public static final String DATA_FILE_NAME = "PELRENEX.CSV";
  public static final String TRAP_FILE_NAME = "UPSPILOT.TRA";
  public static final String ERROR_FILE_NAME = "UPSPILOT.ERR";
  public static final String TMP_FILE_NAME = "UPSPILOT.TMP";
  public static final String TSF_FILE_NAME = "UPSPILOT.TSF";

  public static final String BESTIT_OFFLINE_UPSNAME_FORMER = "iBall Nirantar Autosave UPS 630";
  public static final String BESTIT_OFFLINE_UPSNAME_LATTER = " - No Loss Boss!";

  /**
   * Maps the selector to a display name: each listed code picks its own constant, several codes
   * reuse PRODUCT_NAME1, and the default catches the rest, so the result is never null.
   */
  public static String getProductName() {
    String productName = PRODUCT_NAME1;
    switch (PRODUCT_IDENTIFY)
    {
      case PRODUCT_IDENTIFY_CTL:
        productName = PRODUCT_NAME1;
        break;

      case PRODUCT_IDENTIFY_INFOSEC:
        productName = PRODUCT_NAME_INFOSEC;
        break;

      case PRODUCT_IDENTIFY_PK:
        productName = PRODUCT_NAME_PK;
        break;

      case PRODUCT_IDENTIFY_SPAIN:
        //copy from CTL
        productName = PRODUCT_NAME1;
        break;

      case PRODUCT_IDENTIFY_ITALIAN:
        productName = PRODUCT_NAME1;
        break;

      case PRODUCT_IDENTIFY_FORZA:
        productName = PRODUCT_NAME1;
        break;

      case PRODUCT_IDENTIFY_UPS_SAVE_PLUS:
        productName = PRODUCT_NAME_UPS_SAVE_PLUS;
        break;

      case PRODUCT_IDENTIFY_GXTMT:
        productName = PRODUCT_NAME_GXTMT;
        break;
      case PRODUCT_IDENTIFY_POWERTRACK:
        productName = PRODUCT_NAME_POWERTRACK;
        break;
      case PRODUCT_IDENTIFY_RUSSIAN:
        //copy from CTL
        productName = PRODUCT_NAME1;
        break;
      case PRODUCT_IDENTIFY_TRUST:
        //copy from CTL
        productName = PRODUCT_NAME1;
        break;
      case PRODUCT_IDENTIFY_SMART:
        productName = PRODUCT_NAME_SMARTPOWER;
        break;
      case PRODUCT_IDENTIFY_BESTIT:
        productName = PRODUCT_NAME_BESTIT;
        break;
      case PRODUCT_IDENTIFY_RIELLO:
        productName = PRODUCT_NAME_RIELLO;
        break;
      case PRODUCT_IDENTIFY_EVERCONQUER:
        productName = PRODUCT_NAME1;
        break;
      case PRODUCT_IDENTIFY_BORRI:
        productName = PRODUCT_NAME_BORRI;
        break;
			case PRODUCT_IDENTIFY_POWERWALKER:
        productName = PRODUCT_NAME_POWERWALKER;
        break;
			case PRODUCT_IDENTIFY_BELKIN:
        productName = PRODUCT_NAME_BELKIN;
        break;
			case PRODUCT_IDENTIFY_TAROX:
        productName = PRODUCT_NAME_TAROX;
        break;
      // Reached by codes 19 to 21, which have no case here, and by any undefined value, giving the
      // same name as the CTL branch.
      default:
	productName = PRODUCT_NAME1;
        break;
    }
    return productName;

  }

  /**
   * Maps the selector to a four-part dotted version string; PRODUCT_IDENTIFY_PK and
   * PRODUCT_IDENTIFY_ITALIAN, among others, have no case and drop to the default, which returns
   * the same string as the CTL branch.
   */
  public static String getVersionNumber() {
    // Every branch, the default included, assigns a value, so this empty start is never what is
    // returned.
    String versionNo = "";
    switch (PRODUCT_IDENTIFY)
    {
      case PRODUCT_IDENTIFY_CTL:
        versionNo = "5.0.0.0";
        break;

      case PRODUCT_IDENTIFY_INFOSEC:
        versionNo = "2.2.0.2";
        break;
      case PRODUCT_IDENTIFY_SPAIN:
        versionNo = "2.3.0.2";
        break;

      case PRODUCT_IDENTIFY_FORZA:
        versionNo = "2.4.0.1";
        break;
      case PRODUCT_IDENTIFY_UPS_SAVE_PLUS:
        versionNo = "1.1.0.2";
        break;
      case PRODUCT_IDENTIFY_GXTMT:
        versionNo = "1.0.0.2";
        break;

      case PRODUCT_IDENTIFY_POWERTRACK:
        versionNo = "1.1.0.0";
        break;
      case PRODUCT_IDENTIFY_RUSSIAN:
        versionNo = "2.7.0.4";
        break;
      case PRODUCT_IDENTIFY_SMART:
        versionNo = "1.5.0.1";
        break;
      case PRODUCT_IDENTIFY_BESTIT:
        versionNo = "1.0.1.3";
        break;
      case PRODUCT_IDENTIFY_RIELLO:
        versionNo = "1.1.0.3";
        break;
      case PRODUCT_IDENTIFY_EVERCONQUER:
        versionNo = "4.5.0.0";
        break;
      case PRODUCT_IDENTIFY_BORRI:
        versionNo = "4.8.0.0";
        break;
			case PRODUCT_IDENTIFY_POWERWALKER:
        versionNo = "4.9.0.0";
        break;
			case PRODUCT_IDENTIFY_BELKIN:
        versionNo = "2.6.0.4";
        break;
      case PRODUCT_IDENTIFY_SANTAK:
        versionNo = "5.0.0.2";
        break;
      case PRODUCT_IDENTIFY_ABB:
        versionNo = "4.7.0.1";
        break;
	  
      case PRODUCT_IDENTIFY_EATON:
        versionNo = "4.6.0.3";
        break;
      case PRODUCT_IDENTIFY_TAROX:
        versionNo = "4.9.0.2";
        break;
      default:
        versionNo = "5.0.0.0";
        break;
    }
    return versionNo;
  }

  /**
   * Only one branch exists and it is shared with default, so every selector value returns the same
   * eight-digit string; it keeps the switch form of the other two lookups.
   */
  public static String getReleaseDate() {
    String dateNo = "";
    switch (PRODUCT_IDENTIFY) {
      case PRODUCT_IDENTIFY_CTL:
      default:
        dateNo = "20160711";
        break;

    }
    return dateNo;

  }

    public static final int LINUX_VERSION_LIMIT = 4;

    /**
     * SNMP configuration and event file names, bare names like the file constants above.
     */
    public static final String SNMPCFG_FILE_NAME = "SNMPCFG.CSV";

    public static final String SNMPEvent_FILE_NAME = "SNMPEVENT.CSV";    
}
