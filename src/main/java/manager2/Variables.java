/*
 * Holds the whole display state as public static fields, so every class that reads or writes a
 * value shares one copy and no instance is needed. Values flow one way: a writer stores raw
 * numbers and their formatted text, and the drawing code reads them later, with nothing here
 * deriving one from the other. The fields are plain statics with no locking, so any ordering
 * between a writing thread and a reading thread has to come from the callers. The arrays are
 * created once when the class loads and keep their sizes, while their contents and the scalar
 * fields persist until overwritten. showNotZeroData is the shared test for whether a raw number is
 * worth showing.
 */
package manager2;

/**
 * Values shown by the manager's charts and tables. maTimer fills them from the data store once a
 * second for the selected device, Manager2.updateMessages fills the labels from the bundle, and
 * the layouts draw them. Raw values are in the units the store keeps (voltages and frequencies in
 * tenths); the ...String members hold the text shown.
 */
public class Variables
{
	// Labels, set by Manager2.updateMessages from the bundle
	public static String AString = "";
	/**
	 * Every label starts as an empty string rather than null, so text built from one before it is
	 * filled comes out blank instead of throwing or printing the word null.
	 */
	public static String BatteryCapacity = "";
	public static String BatteryTemp = "";
	public static String BatteryV = "";
	public static String BpsFrequencyString = "";
	public static String BpsVoltageString = "";
	public static String BpsVoltageStringR = "";
	public static String BpsVoltageStringS = "";
	public static String BpsVoltageStringT = "";
	public static String BpsVoltageStringRS = "";
	public static String BpsVoltageStringST = "";
	public static String BpsVoltageStringTR = "";
	public static String CapacityString = "";
	public static String ComPortString = "";
	public static String CurrentString = "";
	public static String CurrentStringR = "";
	public static String CurrentStringS = "";
	public static String CurrentStringT = "";
	public static String FrequencyString = "";
	public static String HzString = "";
	public static String IdentModel = "";
	public static String InputFreq = "";
	public static String InputVolt = "";
	public static String KVAString = "";
	public static String KWString = "";
	public static String LoadString = "";
	public static String LoadVAString = "";
	public static String LoadVAStringR = "";
	public static String LoadVAStringS = "";
	public static String LoadVAStringT = "";
	public static String LoadWString = "";
	public static String LoadWStringR = "";
	public static String LoadWStringS = "";
	public static String LoadWStringT = "";
	public static String Main1String = "";
	public static String Main2String = "";
	public static String MaxVolt = "";
	public static String MinVolt = "";
	public static String ModelString = "";
	public static String NegativeBUSVolt = "";
	public static String NegativeVolt = "";
	public static String OnBattery = "";
	public static String OutputLoad = "";
	public static String PercentString = "";
	public static String PositiveBUSVolt = "";
	public static String PositiveVolt = "";
	public static String RedundantNumString = "";
	public static String SecsBattery = "";
	public static String SerialNumberString = "";
	public static String StandardVolt = "";
	public static String TemperatureString = "";
	public static String UpsStatusString = "";
	public static String VAString = "";
	public static String VoltageString = "";
	public static String VoltageStringR = "";
	public static String VoltageStringS = "";
	public static String VoltageStringT = "";
	public static String VoltageStringRS = "";
	public static String VoltageStringST = "";
	public static String VoltageStringTR = "";
	public static String WString = "";
	public static String abmStateLabel = "";
	public static String batteryRemainTime = "";
	/** A label, like batterytmpDataString; the battery count itself is batterynumberData. */
	public static String batterynumberDataString = "";
	public static String batterytmpDataString = "";
	public static String firmwareVersion = "";
	public static String manufacturer = "";
	public static String masterSourceString = "";
	public static String modelName = "";
	public static String sEMDHumString = "";
	public static String sEMDTempString = "";
	public static String serialNumberATS = "";

	// Last two events (UPSInfo 705/706, times 709/710)
	public static int LastEvent1Data = 0;
	public static String LastEvent1String = "";
	public static int LastEvent1_1Data = 0;
	public static String LastEvent1_1String = "";
	public static long LastEvent1_1Time = 0L;
	public static int LastEvent2Data = 0;
	public static String LastEvent2String = "";
	public static int LastEvent2_1Data = 0;
	public static String LastEvent2_1String = "";
	public static long LastEvent2_1Time = 0L;

	// ATS (protocol 21)
	public static String firmwareVersionData = "";
	/**
	 * These ATS values are held as text with no raw int beside them, so showNotZeroData cannot
	 * gate them; an unfilled one is simply an empty string.
	 */
	public static String inputFreqS1Data = "";
	public static String inputFreqS2Data = "";
	public static String inputVoltS1Data = "";
	public static String inputVoltS2Data = "";
	public static String manufacturerData = "";
	public static String modelNameData = "";
	public static String outputCurrentData = "";
	public static String outputFreqData = "";
	public static String outputLoadData = "";
	public static String outputVoltData = "";
	public static String serialNumberATSData = "";
	/** ATS status text; UPSStatusData (int) is a different member. */
	public static String UpsStatusData = "";
	/**
	 * masterSource and statusATS start at 0, which showNotZeroData reports as nothing to show.
	 */
	public static int masterSource = 0;
	public static int statusATS = 0;

	// SMR (protocols 14 and 25), STS values read from slot 25
	public static int INVHighLossVolt = -1;
	public static int INVInputVolt = -1;
	public static int INVLowLossVolt = -1;
	public static int INVOutputFreq = -1;
	public static int isOffline = -1;
	public static int mainsHighLossVolt = -1;
	public static int mainsLowLossVolt = -1;
	/**
	 * stsType alone in this group starts at 0, not -1, so a -1 test cannot tell whether it was
	 * ever written.
	 */
	public static int stsType = 0;
	public static String MBSStstus = "";
	public static String systemName = "";
	public static String ComPortDataString = "";

	/**
	 * Per-slot module values: slots 1 to 24 are inverters, 25 the STS, 28 to 51 rectifiers. The MP
	 * modular layouts reuse entries 0 to 7, and moduleType[0] holds the STS type.
	 */
	public static int[] MBSPosition = new int[52];
	public static int[] currentRunMode = new int[52];
	public static int[] inverterPriority = new int[52];
	public static int[] lineFrequency = new int[52];
	public static int[] lineVoltage = new int[52];
	public static int[] batteryVolt = new int[52];
	public static int[] isModuleExist = new int[52];
	public static int[] isThreePhrase = new int[52];
	public static int[] mainsInputFreq = new int[52];
	public static int[] mainsInputVolt = new int[52];
	public static int[] maxOutputPower = new int[52];
	public static int[] outputCurrent = new int[52];
	public static int[] outputFreq = new int[52];
	public static int[] outputHighLossVolt = new int[52];
	public static int[] outputLowLossVolt = new int[52];
	public static int[] outputPower = new int[52];
	public static int[] outputVolt = new int[52];
	public static int[] ratingInputVolt = new int[52];
	public static int[] ratingOutputFreq = new int[52];
	public static int[] ratingOutputPower = new int[52];
	public static int[] ratingOutputVolt = new int[52];
	public static int[] temperature = new int[52];
	public static int[] moduleStatus = new int[52];
	public static int[] moduleType = new int[52];
	/**
	 * String arrays start with every entry null, unlike the int arrays whose entries start at 0,
	 * so a reader must test an entry for null before calling a method on it; plain concatenation
	 * would show the text null.
	 */
	public static String[] hardwareVersion = new String[52];
	public static String[] runTime = new String[52];
	public static String[] serialNumber = new String[52];
	public static String[] softwareVersion = new String[52];
	public static String[] upsStatusArray = new String[52];

	// MP modular UPS (protocol 11): eight modules, row upsIndex-1 per module
	public static int UPSModuleNO = 0;
	public static int CHGModuleNO = 0;
	/**
	 * upsMasterStatusData, sysStatusData and stsStatusData start at -1 while the module counts
	 * start at 0, so a status never written reads as -1 and fails showNotZeroData.
	 */
	public static int upsMasterStatusData = -1;
	public static int sysStatusData = -1;
	public static int stsStatusData = -1;
	/**
	 * Starts at 0 like the module counts, so a stored 0 and a value never written look the same.
	 */
	public static int RedundantNumData = 0;
	/**
	 * For upsIndex 3 the row is 2; modules 1 to 8 map to entries 0 to 7, and upsIndex 0 or 9 would
	 * give -1 or 8 and throw ArrayIndexOutOfBoundsException.
	 */
	public static int[] ModuleLedColor = new int[8];
	/** Number of current rows of ModuleStatusArray per module. */
	public static int[] ModuleStatusCount = new int[8];
	/**
	 * Eight modules of 64 rows each, with every row null until written, so a count in
	 * ModuleStatusCount has to stay between 0 and 64, and rows at or past a module's count may
	 * hold older text or null.
	 */
	public static String[][] ModuleStatusArray = new String[8][64];

	// SNMP device buffer (idx 41xx)
	public static int InputBpsFreqData = 0;
	public static int InputBpsVoltDataR = 0;
	public static int InputBpsVoltDataS = 0;
	public static int InputBpsVoltDataT = 0;
	public static int InputCurrentDataR = 0;
	public static int InputCurrentDataS = 0;
	public static int InputCurrentDataT = 0;
	/**
	 * A long rather than an int, so it can carry more than 32 bits of status; it starts at 0L.
	 */
	public static long dellExtendStatus = 0L;
	public static String InputCurrentDataStringR = "";
	public static String InputCurrentDataStringS = "";
	public static String InputCurrentDataStringT = "";
	public static String CumulativeConsumptionDataString = "";
	public static String CumulativeTimestampDataString = "";
	public static String PeakConsumptionDataString = "";
	public static String PeakHeadroomDataString = "";
	public static String PeakHeadroomTimestampDataString = "";
	public static String PeakTimestampDataString = "";
	public static String PresentConsumptionDataString = "";
	public static String PresentHeadroomDataString = "";
	public static String RTCDataString = "";
	public static String SerialNumberDataString = "";
	public static String VendorDataString = "";
	public static String VersionDataString = "";

	// EMD sensor
	public static int iEMDType = 0;
	public static int iEMDTempData = 0;
	public static int iEMDHumData = 0;
	public static int iEMDTempColor = 0;
	public static int iEMDHumColor = 0;
	public static int iEMDAlarm1Color = 0;
	public static int iEMDAlarm2Color = 0;
	public static String sEMDTempDataString = "";
	public static String sEMDHumDataString = "";
	public static String sEMDAlarm1String = "";
	public static String sEMDAlarm1DataString = "";
	public static String sEMDAlarm2String = "";
	public static String sEMDAlarm2DataString = "";

	// Standard UPS values: raw data and the text shown
	public static int InputVoltDataR = 0;
	public static int InputVoltDataS = 0;
	public static int InputVoltDataT = 0;
	public static int InputFreqData = 0;
	public static int OutputVoltData = 0;
	public static int OutputVoltDataR = 0;
	public static int OutputVoltDataS = 0;
	public static int OutputVoltDataT = 0;
	public static int OutputFreqData = 0;
	public static int OutputLoadData = 0;
	public static int CurrentDataR = 0;
	public static int CurrentDataS = 0;
	public static int CurrentDataT = 0;
	/**
	 * Per-phase members come with a plain total beside them, such as LoadW with LoadWR, LoadWS and
	 * LoadWT; nothing here keeps the total equal to the sum of its parts, so each must be written
	 * on its own.
	 */
	public static int LoadWR = 0;
	public static int LoadWS = 0;
	public static int LoadWT = 0;
	public static int LoadW = 0;
	public static int LoadVAR = 0;
	public static int LoadVAS = 0;
	public static int LoadVAT = 0;
	public static int LoadVA = 0;
	public static int BatteryVData = 0;
	public static int BatteryPosVoltData = 0;
	public static int BatteryNegVoltData = 0;
	public static int BatteryStandardVoltData = 0;
	public static int BatteryTempData = 0;
	public static int BatteryCapacityPData = 0;
	/**
	 * batterRemainTimeData is spelled without the y, unlike its text member
	 * batteryRemainTimeDataString, so a search on one name will not find the other.
	 */
	public static int batterRemainTimeData = 0;
	public static int SysTempData = 0;
	public static int PositiveBUSVoltData = 0;
	public static int NegativeBUSVoltData = 0;
	public static int MaxVoltData = 0;
	public static int MinVoltData = 0;
	public static int cfgPowerKVA = 0;
	public static int SecsBatteryData = 0;
	public static int OnBatteryData = 0;
	public static int CountdownTimerData = 0;
	public static String InputVoltStringR = "";
	public static String InputVoltStringS = "";
	public static String InputVoltStringT = "";
	public static String InputFreqString = "";
	public static String InputBpsFreqString = "";
	public static String InputBpsVoltStringR = "";
	public static String InputBpsVoltStringS = "";
	public static String InputBpsVoltStringT = "";
	public static String OutputVoltString = "";
	public static String OutputVoltStringR = "";
	public static String OutputVoltStringS = "";
	public static String OutputVoltStringT = "";
	public static String OutputFreqString = "";
	public static String CurrentDataStringR = "";
	public static String CurrentDataStringS = "";
	public static String CurrentDataStringT = "";
	public static String LoadWDataString = "";
	public static String LoadWDataStringR = "";
	public static String LoadWDataStringS = "";
	public static String LoadWDataStringT = "";
	public static String LoadVADataString = "";
	public static String LoadVADataStringR = "";
	public static String LoadVADataStringS = "";
	public static String LoadVADataStringT = "";
	public static String BatteryVString = "";
	public static String BatteryPosVoltDataString = "";
	public static String BatteryNegVoltDataString = "";
	public static String BatteryStandardVoltDataString = "";
	public static String BatteryTempString = "";
	public static String BatteryCapacityPString = "";
	public static String BatteryCapacityPString2 = "";
	public static String batteryRemainTimeDataString = "";
	/**
	 * Held as a String, not an int like the other raw battery values, so it cannot be passed to
	 * showNotZeroData without parsing first.
	 */
	public static String batterynumberData = "";
	public static String SysTempString = "";
	public static String PositiveBUSVoltDataString = "";
	public static String NegativeBUSVoltDataString = "";
	public static String MaxVoltDataString = "";
	public static String MinVoltDataString = "";
	public static String cfgPowerKVADataString = "";
	public static String SecsBatteryDataString = "";
	public static String OnBatteryString = "";
	public static String CountdownTimerString = "";
	public static String IdentModelData = "";
	public static String SerialNumberData = "";

	// Status, mode and flags
	/** 3 = offline HID, 4 = SNMP device. */
	public static int connectType = 0;
	public static int iWorkingMode = 0;
	public static int iTestStatus = 0;
	public static int iLineType = 0;
	public static int InputLineType = 0;
	/**
	 * InputPhase and OutputPhase start at 1 where the other counts here start at 0, so a reader
	 * branching on them sees 1 before any device value is stored.
	 */
	public static int InputPhase = 1;
	public static int OutputPhase = 1;
	public static int InputSourceNum = 0;
	public static int OutputVoltFlag = 0;
	public static int InputStatusData = 0;
	public static int OutputStatusData = 0;
	public static int batteryStatusData = 0;
	public static int loadStatusData = 0;
	public static int bypassStatusData = 0;
	public static int UPSStatusData = 0;
	public static int UPSStatusColor = 0;
	public static int iUPSBaseStatus = 0;
	public static int abmStateData = 0;
	/** Temperature unit (idx 1103): 0 Celsius, 1 Fahrenheit. */
	public static int BatteryCFData = 0;
	/** Sub-unit of the selected UPS: the module of a protocol 6 unit, else 0. */
	public static int aups_sel_index = 0;
	public static int timeData = 0;
	/** Two load segments (outlets); -1 when the device has none. */
	public static int[] LoadSegmentStatus = new int[2];
	public static String abmStateString = "";
	public static String WarningString = "";
	public static String BatteryCF = "";
	public static String timeString = "";
	public static boolean bNoModule = false;
	public static boolean isCharging = false;

	/**
	 * Values of 0 mean "not reported" and negative values are the "not supported" marks (-1,
	 * -100), so only a positive value is shown.
	 */
	public static boolean showNotZeroData(int value)
	{
		// A strict greater-than test: 0, -1, -100 and Integer.MIN_VALUE all return false, and 1 is
		// the smallest value that returns true; for example a raw 2301 is shown, while a field
		// still at its starting 0 or -1 is not.
		return value > 0;
	}
}
