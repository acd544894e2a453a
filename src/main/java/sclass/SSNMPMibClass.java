package sclass;

/**
 * The MIB the monitor's SNMP agent (monitor1.replySNMPAgent) serves on UDP port 2199. Each row is
 * {OID, command number, table flag}; replySNMPAgent.getCommandNo matches a request OID that
 * begins with the row's OID and a ".", and hands the command number to getCommandNoData or
 * setCommandNoData. Every command number here is one of those two switches, or one the agent's
 * callback handles itself (102 and 200: discovery traps; 2527: remote shutdown trap); 0 marks a
 * row with no command. Flag "1" marks a table: the last OID part is the instance
 * (SNMPAgent.dataIndex). Each table ends with a row whose OID is "mibEnd".
 * <p>
 * Sinetec1Mibs is the private MIB, one OID per command: .1.3.6.1.4.1.1437.1.1.&lt;command&gt;
 * (instance .0; SSNMPProt1Class.OID_ARRAY holds the same OIDs for the manager). Its rows are in
 * ascending text order of OID + ".", which the GETNEXT walk (getNextCommandNo) relies on; the two
 * rows with command 0 in front keep that walk inside the table for any OID.
 * <p>
 * RFC1628Mibs maps the UPS-MIB objects (RFC 1628, .1.3.6.1.2.1.33.1) whose values the agent has a
 * command for; it is in descending text order, the order in which getNextCommandNo's walk of it
 * stops at the object following the request.
 */
public class SSNMPMibClass {

    public static final String[][] Sinetec1Mibs = {
        {".0", "0", "0"}, // start of the walk: sorts before every OID
        {".1.3.6.1.2.1.34", "0", "0"}, // after the UPS-MIB: a GETNEXT of a UPS-MIB OID goes on in RFC1628Mibs
        {".1.3.6.1.4.1.1437.1.1.100", "100", "0"}, // funsusBroadcastAllUser/setsusBroadcastAllUser
        {".1.3.6.1.4.1.1437.1.1.1000", "1000", "0"}, // funsusPagerPort/setsusPagerPort
        {".1.3.6.1.4.1.1437.1.1.101", "101", "0"}, // funsusBroadcastDomainUser/setsusBroadcastDomainUser
        {".1.3.6.1.4.1.1437.1.1.102", "102", "0"}, // trap: replyAgentInfo
        {".1.3.6.1.4.1.1437.1.1.103", "103", "0"}, // funsusCountdownSetting/setsusCountdownSetting
        {".1.3.6.1.4.1.1437.1.1.104", "104", "0"}, // funsusCountdownTimer
        {".1.3.6.1.4.1.1437.1.1.105", "105", "0"}, // setsusEventActionID
        {".1.3.6.1.4.1.1437.1.1.106", "106", "0"}, // funsusOffDelayTime/setsusOffDelayTime
        {".1.3.6.1.4.1.1437.1.1.107", "107", "0"}, // funsusAlarmDelay/setsusAlarmDelay
        {".1.3.6.1.4.1.1437.1.1.108", "108", "0"}, // funsusAlarmInterval/setsusAlarmInterval
        {".1.3.6.1.4.1.1437.1.1.109", "109", "0"}, // funsusFaultCode
        {".1.3.6.1.4.1.1437.1.1.110", "110", "0"}, // funsusShutdownFile/setsusShutdownFile
        {".1.3.6.1.4.1.1437.1.1.111", "111", "0"}, // funsusAppOffDelay/setsusAppOffDelay
        {".1.3.6.1.4.1.1437.1.1.112", "112", "0"}, // accepted by setCommandNoData, does nothing
        {".1.3.6.1.4.1.1437.1.1.113", "113", "0"}, // funsusRemoteDownDelay/setsusRemoteDownDelay
        {".1.3.6.1.4.1.1437.1.1.114", "114", "0"}, // funsusEnableBatlowShutdown/setsusEnableBatlowShutdown
        {".1.3.6.1.4.1.1437.1.1.115", "115", "0"}, // funsusOsName
        {".1.3.6.1.4.1.1437.1.1.116", "116", "0"}, // funsusEnableShutdownFile/setsusEnableShutdownFile
        {".1.3.6.1.4.1.1437.1.1.117", "117", "0"}, // funsusAcceptRemoteDown/setsusAcceptRemoteDown
        {".1.3.6.1.4.1.1437.1.1.118", "118", "0"}, // funsusRemoteDownAgentIP/setsusRemoteDownAgentIP
        {".1.3.6.1.4.1.1437.1.1.119", "119", "0"}, // funsusAcceptRemoteDownIP/setsusAcceptRemoteDownIP
        {".1.3.6.1.4.1.1437.1.1.120", "120", "0"}, // funupsAutoTest/setupsAutoTest
        {".1.3.6.1.4.1.1437.1.1.121", "121", "0"}, // funupsInputType/setupsInputType
        {".1.3.6.1.4.1.1437.1.1.122", "122", "0"}, // funupsEBM/setupsEBM
        {".1.3.6.1.4.1.1437.1.1.123", "123", "0"}, // funsusBatteryVoltNeg
        {".1.3.6.1.4.1.1437.1.1.124", "124", "0"}, // funupsModeEnable/setupsModeEnable
        {".1.3.6.1.4.1.1437.1.1.125", "125", "0"}, // funupsSlewRate/setupsSlewRate
        {".1.3.6.1.4.1.1437.1.1.126", "126", "0"}, // funupsBypassVoltRange/setupsBypassVoltRange
        {".1.3.6.1.4.1.1437.1.1.127", "127", "0"}, // funupsBypassFreqRange/setupsBypassFreqRange
        {".1.3.6.1.4.1.1437.1.1.128", "128", "0"}, // funupsECOVoltRange/setupsECOVoltRange
        {".1.3.6.1.4.1.1437.1.1.129", "129", "0"}, // funupsECOFreqRange/setupsECOFreqRange
        {".1.3.6.1.4.1.1437.1.1.130", "130", "0"}, // funsusSerialNumber
        {".1.3.6.1.4.1.1437.1.1.131", "131", "0"}, // funsusModuleExistence
        {".1.3.6.1.4.1.1437.1.1.132", "132", "0"}, // funsusInverterStaticInfo
        {".1.3.6.1.4.1.1437.1.1.133", "133", "0"}, // funsusInverterDynamicInfo
        {".1.3.6.1.4.1.1437.1.1.134", "134", "0"}, // funsusSTSStaticInfo
        {".1.3.6.1.4.1.1437.1.1.135", "135", "0"}, // funsusSTSDynamicInfo
        {".1.3.6.1.4.1.1437.1.1.136", "136", "0"}, // funsusRectifierStaticInfo
        {".1.3.6.1.4.1.1437.1.1.137", "137", "0"}, // funsusRectifierDynamicInfo
        {".1.3.6.1.4.1.1437.1.1.138", "138", "0"}, // funsusSystemPara
        {".1.3.6.1.4.1.1437.1.1.139", "139", "0"}, // funsusInverterOnOffPara
        {".1.3.6.1.4.1.1437.1.1.140", "140", "0"}, // funsusInverterPara
        {".1.3.6.1.4.1.1437.1.1.141", "141", "0"}, // funsusSTSPara
        {".1.3.6.1.4.1.1437.1.1.142", "142", "0"}, // funsusRectifierOnOffPara
        {".1.3.6.1.4.1.1437.1.1.143", "143", "0"}, // funsusRectifierPara
        {".1.3.6.1.4.1.1437.1.1.144", "144", "0"}, // funsusModuleOPVolt
        {".1.3.6.1.4.1.1437.1.1.145", "145", "0"}, // funsusATSInputData
        {".1.3.6.1.4.1.1437.1.1.146", "146", "0"}, // funsusATSOutputData
        {".1.3.6.1.4.1.1437.1.1.147", "147", "0"}, // funsusATSInfoStatus
        {".1.3.6.1.4.1.1437.1.1.148", "148", "0"}, // funsusInverterSystemMode
        {".1.3.6.1.4.1.1437.1.1.149", "149", "0"}, // funsusInverterSystemMBSPosition
        {".1.3.6.1.4.1.1437.1.1.150", "150", "0"}, // funsusDeviceInternalAlarm
        {".1.3.6.1.4.1.1437.1.1.151", "151", "0"}, // funsusEnableCapacitySd/setsusEnableCapacitySd
        {".1.3.6.1.4.1.1437.1.1.152", "152", "0"}, // funsusCapacitySdValue/setsusCapacitySdValue
        {".1.3.6.1.4.1.1437.1.1.153", "153", "0"}, // getInts/setInts
        {".1.3.6.1.4.1.1437.1.1.154", "154", "0"}, // funsusConnectType
        {".1.3.6.1.4.1.1437.1.1.155", "155", "0"}, // funsusABMState
        {".1.3.6.1.4.1.1437.1.1.156", "156", "0"}, // getInts/setInts
        {".1.3.6.1.4.1.1437.1.1.157", "157", "0"}, // funInteger/setDataInt
        {".1.3.6.1.4.1.1437.1.1.200", "200", "0"}, // trap: replyInternetAgentInfo
        {".1.3.6.1.4.1.1437.1.1.2000", "2000", "0"}, // funupsIdentCellNo/setupsIdentCellNo
        {".1.3.6.1.4.1.1437.1.1.2001", "2001", "0"}, // funupsIdentModel/setupsIdentModel
        {".1.3.6.1.4.1.1437.1.1.2002", "2002", "0"}, // funupsIdentAutoDetect
        {".1.3.6.1.4.1.1437.1.1.2003", "2003", "0"}, // funupsIdentAgentSoftwareVersion
        {".1.3.6.1.4.1.1437.1.1.2005", "2005", "0"}, // funupsIdentAttachedDevices
        {".1.3.6.1.4.1.1437.1.1.2006", "2006", "0"}, // funupsIdentModelTITAN/setupsIdentModelTITAN
        {".1.3.6.1.4.1.1437.1.1.2007", "2007", "0"}, // funString/setDataString
        {".1.3.6.1.4.1.1437.1.1.2008", "2008", "0"}, // funInteger/setDataInt
        {".1.3.6.1.4.1.1437.1.1.204", "204", "0"}, // funsusAdministratorPassword/setsusAdministratorPassword
        {".1.3.6.1.4.1.1437.1.1.207", "207", "0"}, // funsusAUPSModuleInfo
        {".1.3.6.1.4.1.1437.1.1.208", "208", "0"}, // funsusConfigPowerVA
        {".1.3.6.1.4.1.1437.1.1.209", "209", "0"}, // funsusOutputTotalPowerW
        {".1.3.6.1.4.1.1437.1.1.210", "210", "0"}, // funsusOutputTotalPowerVA
        {".1.3.6.1.4.1.1437.1.1.2100", "2100", "0"}, // funupsOutputRating/setupsOutputRating
        {".1.3.6.1.4.1.1437.1.1.2101", "2101", "0"}, // funupsSecondsOnBattery
        {".1.3.6.1.4.1.1437.1.1.2103", "2103", "0"}, // funupsEstimatedChargeRemaining
        {".1.3.6.1.4.1.1437.1.1.2104", "2104", "0"}, // funupsBatteryVoltage
        {".1.3.6.1.4.1.1437.1.1.2105", "2105", "0"}, // funupsBatteryTemperature
        {".1.3.6.1.4.1.1437.1.1.2106", "2106", "0"}, // funupsEstimatedTimeRemaining
        {".1.3.6.1.4.1.1437.1.1.2107", "2107", "0"}, // funupsWorkMode
        {".1.3.6.1.4.1.1437.1.1.2108", "2108", "0"}, // funupsIsSuportOutputFrequency
        {".1.3.6.1.4.1.1437.1.1.2109", "2109", "0"}, // funsusATSControl
        {".1.3.6.1.4.1.1437.1.1.211", "211", "0"}, // funsusPagerContentCFG/setsusPagerContentCFG
        {".1.3.6.1.4.1.1437.1.1.2110", "2110", "0"}, // funupsBatteryTemperature2
        {".1.3.6.1.4.1.1437.1.1.212", "212", "0"}, // setsusTestPager
        {".1.3.6.1.4.1.1437.1.1.213", "213", "0"}, // setsusTestEMail
        {".1.3.6.1.4.1.1437.1.1.214", "214", "0"}, // funsusEnableEMailAuth/setsusEnableEMailAuth
        {".1.3.6.1.4.1.1437.1.1.215", "215", "0"}, // funsusEMailPassword/setsussEMailPassword
        {".1.3.6.1.4.1.1437.1.1.217", "217", "0"}, // funsusEMailToCnt/setsusEMailToCnt
        {".1.3.6.1.4.1.1437.1.1.218", "218", "0"}, // funsusLastEvent2/setsusLastEvent2
        {".1.3.6.1.4.1.1437.1.1.219", "219", "0"}, // funsusEMailSMTPServer/setsusEMailSMTPServer
        {".1.3.6.1.4.1.1437.1.1.2203", "2203", "0"}, // funupsInputFrequency
        {".1.3.6.1.4.1.1437.1.1.2204", "2204", "0"}, // funupsInputVoltage
        {".1.3.6.1.4.1.1437.1.1.2205", "2205", "0"}, // funupsInputBpsVoltage
        {".1.3.6.1.4.1.1437.1.1.2206", "2206", "0"}, // funupsInputBpsFrequency
        {".1.3.6.1.4.1.1437.1.1.221", "221", "0"}, // funsusEMailSMTPPort/setsusEMailSMTPPort
        {".1.3.6.1.4.1.1437.1.1.222", "222", "0"}, // funsusEMailSMTPEncryption/setsusEMailSMTPEncryption
        {".1.3.6.1.4.1.1437.1.1.225", "225", "0"}, // funInteger/setsusWebServer
        {".1.3.6.1.4.1.1437.1.1.226", "226", "0"}, // funInteger
        {".1.3.6.1.4.1.1437.1.1.2301", "2301", "0"}, // funupsOutputFrequency
        {".1.3.6.1.4.1.1437.1.1.2304", "2304", "0"}, // funupsOutputVoltage
        {".1.3.6.1.4.1.1437.1.1.2307", "2307", "0"}, // funupsOutputPercentLoad
        {".1.3.6.1.4.1.1437.1.1.2600", "2600", "0"}, // funupsTestId/setupsTestId
        {".1.3.6.1.4.1.1437.1.1.2601", "2601", "0"}, // setupsTestSpinLock
        {".1.3.6.1.4.1.1437.1.1.2602", "2602", "0"}, // funupsTestResultsSummary
        {".1.3.6.1.4.1.1437.1.1.2705", "2705", "0"}, // funsusRemoteCtl/setsusRemoteCtl
        {".1.3.6.1.4.1.1437.1.1.300", "300", "0"}, // funsusMaxEventFileLength/setsusMaxEventFileLength
        {".1.3.6.1.4.1.1437.1.1.301", "301", "0"}, // funsusEventNumRecords/setsusEventNumRecords
        {".1.3.6.1.4.1.1437.1.1.302", "302", "1"}, // funsusEMailToAddress/setsusEMailToAddress
        {".1.3.6.1.4.1.1437.1.1.303", "303", "1"}, // funsusEventRecord
        {".1.3.6.1.4.1.1437.1.1.304", "304", "0"}, // funsusDataRecordInterval/setsusDataRecordInterval
        {".1.3.6.1.4.1.1437.1.1.305", "305", "0"}, // funsusMaxDataFileLength/setsusMaxDataFileLength
        {".1.3.6.1.4.1.1437.1.1.306", "306", "0"}, // funsusDataNumRecords/setsusDataNumRecords
        {".1.3.6.1.4.1.1437.1.1.307", "307", "0"}, // funsusEnableShutdownSystem/setsusEnableShutdownSystem
        {".1.3.6.1.4.1.1437.1.1.308", "308", "1"}, // funsusDataRecord
        {".1.3.6.1.4.1.1437.1.1.309", "309", "0"}, // funsusBroadcastEPRC/setsusBroadcastEPRC
        {".1.3.6.1.4.1.1437.1.1.310", "310", "0"}, // funsusEMailEPRC/setsusEMailEPRC
        {".1.3.6.1.4.1.1437.1.1.400", "400", "0"}, // funsusNoTestEntry/setsusNoTestEntry
        {".1.3.6.1.4.1.1437.1.1.401", "401", "0"}, // funsusSchTestOperator/setsusSchTestOperator
        {".1.3.6.1.4.1.1437.1.1.402", "402", "0"}, // funsusRemoteDownTaskNumber/setsusRemoteDownTaskNumber
        {".1.3.6.1.4.1.1437.1.1.403", "403", "1"}, // funsusSchTestSetting/setsusSchTestSetting
        {".1.3.6.1.4.1.1437.1.1.500", "500", "0"}, // funsusNoOnOffEntry/setsusNoOnOffEntry
        {".1.3.6.1.4.1.1437.1.1.5000", "5000", "0"}, // funsusAutoSearchComPort/setsusAutoSearchComPort
        {".1.3.6.1.4.1.1437.1.1.5001", "5001", "0"}, // funsusAutoSearchEnable/setsusAutoSearchEnable
        {".1.3.6.1.4.1.1437.1.1.501", "501", "0"}, // setsusSchOnOffOperator
        {".1.3.6.1.4.1.1437.1.1.503", "503", "1"}, // funsusSchOnOffSetting/setsusSchOnOffSetting
        {".1.3.6.1.4.1.1437.1.1.5100", "5100", "0"}, // funsusMailFrom/setsusMailFrom
        {".1.3.6.1.4.1.1437.1.1.5105", "5105", "0"}, // setsusChgAudAlarm
        {".1.3.6.1.4.1.1437.1.1.5114", "5114", "0"}, // funupsStatus
        {".1.3.6.1.4.1.1437.1.1.5115", "5115", "0"}, // funsusOutputPhaseType
        {".1.3.6.1.4.1.1437.1.1.5116", "5116", "0"}, // funsusPhaseType
        {".1.3.6.1.4.1.1437.1.1.5117", "5117", "0"}, // funsusLineType
        {".1.3.6.1.4.1.1437.1.1.5118", "5118", "0"}, // funsusMaxVolt
        {".1.3.6.1.4.1.1437.1.1.5119", "5119", "0"}, // funsusMinVolt
        {".1.3.6.1.4.1.1437.1.1.5120", "5120", "0"}, // funsusPositiveBUSVolt
        {".1.3.6.1.4.1.1437.1.1.5121", "5121", "0"}, // funsusNegativeBUSVolt
        {".1.3.6.1.4.1.1437.1.1.5122", "5122", "0"}, // funsusOutputCurrent
        {".1.3.6.1.4.1.1437.1.1.5123", "5123", "0"}, // funupsExtendStatus
        {".1.3.6.1.4.1.1437.1.1.5124", "5124", "0"}, // funInteger
        {".1.3.6.1.4.1.1437.1.1.5125", "5125", "0"}, // funInteger
        {".1.3.6.1.4.1.1437.1.1.5126", "5126", "0"}, // funInteger
        {".1.3.6.1.4.1.1437.1.1.5127", "5127", "0"}, // funInteger
        {".1.3.6.1.4.1.1437.1.1.5500", "5500", "0"}, // funsusFreqLowLimit/setsusFreqLowLimit
        {".1.3.6.1.4.1.1437.1.1.5501", "5501", "0"}, // funsusFreqHighLimit/setsusFreqHighLimit
        {".1.3.6.1.4.1.1437.1.1.5502", "5502", "0"}, // funsusVoltLowLimit/setsusVoltLowLimit
        {".1.3.6.1.4.1.1437.1.1.5503", "5503", "0"}, // funsusVoltHighLimit/setsusVoltHighLimit
        {".1.3.6.1.4.1.1437.1.1.5504", "5504", "0"}, // funsusKeyOff
        {".1.3.6.1.4.1.1437.1.1.5505", "5505", "0"}, // funsusKeyOn/setsusKeyOn
        {".1.3.6.1.4.1.1437.1.1.5506", "5506", "0"}, // funsusBypassAlarm
        {".1.3.6.1.4.1.1437.1.1.5507", "5507", "0"}, // funsusBatAlarm/setsusBatAlarm
        {".1.3.6.1.4.1.1437.1.1.5508", "5508", "0"}, // funsusEnableBypass/setsusEnableBypass
        {".1.3.6.1.4.1.1437.1.1.5509", "5509", "0"}, // funsusEnableReboot/setsusEnableReboot
        {".1.3.6.1.4.1.1437.1.1.5510", "5510", "0"}, // funsusFanLockCheck
        {".1.3.6.1.4.1.1437.1.1.5511", "5511", "0"}, // funsusEnableECO/setsusEnableECO
        {".1.3.6.1.4.1.1437.1.1.5512", "5512", "0"}, // funsusEnableEPO/setsusEnableEPO
        {".1.3.6.1.4.1.1437.1.1.5513", "5513", "0"}, // funsusEnableConverter/setsusEnableConverter
        {".1.3.6.1.4.1.1437.1.1.5514", "5514", "0"}, // funsusEnableBuzerAlarm/setsusEnableBuzerAlarm
        {".1.3.6.1.4.1.1437.1.1.5515", "5515", "0"}, // funsusEnableAutoDetectFreq/setsusEnableAutoDetectFreq
        {".1.3.6.1.4.1.1437.1.1.5516", "5516", "0"}, // funsusEnableAutoTransfer/setsusEnableAutoTransfer
        {".1.3.6.1.4.1.1437.1.1.5517", "5517", "0"}, // funsusEnablePowerSement/setsusEnablePowerSement
        {".1.3.6.1.4.1.1437.1.1.5518", "5518", "0"}, // funsusEnableParallel/setsusEnableParallel
        {".1.3.6.1.4.1.1437.1.1.5519", "5519", "0"}, // funsusEnableShortCurcultClear/setsusEnableShortCurcultClear
        {".1.3.6.1.4.1.1437.1.1.5520", "5520", "0"}, // funsusEnableDeepDischager/setsusEnableDeepSchager
        {".1.3.6.1.4.1.1437.1.1.5521", "5521", "0"}, // funupsLineFreqRange/setupsLineFreqRange
        {".1.3.6.1.4.1.1437.1.1.5522", "5522", "0"}, // funsusOutputVoltAjust/setsusOutputVoltAjust
        {".1.3.6.1.4.1.1437.1.1.5523", "5523", "0"}, // funsusOutputVolt/setsusOutputVolt
        {".1.3.6.1.4.1.1437.1.1.5524", "5524", "0"}, // funsusOutputFreq
        {".1.3.6.1.4.1.1437.1.1.5525", "5525", "0"}, // funsusMaxActiveW
        {".1.3.6.1.4.1.1437.1.1.5526", "5526", "0"}, // funsusMaxViewV
        {".1.3.6.1.4.1.1437.1.1.5527", "5527", "0"}, // funsusMaxChager/setsusMaxChager
        {".1.3.6.1.4.1.1437.1.1.5528", "5528", "0"}, // funsusBatteryUnix/setsusBatteryUnix
        {".1.3.6.1.4.1.1437.1.1.5529", "5529", "0"}, // funsusEnableAutoBypass/setsusEnableAutoBypass
        {".1.3.6.1.4.1.1437.1.1.5530", "5530", "0"}, // setsusWriteCFG
        {".1.3.6.1.4.1.1437.1.1.5531", "5531", "0"}, // funInteger
        {".1.3.6.1.4.1.1437.1.1.5533", "5533", "0"}, // funInteger
        {".1.3.6.1.4.1.1437.1.1.5534", "5534", "0"}, // funInteger
        {".1.3.6.1.4.1.1437.1.1.5535", "5535", "0"}, // funInteger
        {".1.3.6.1.4.1.1437.1.1.5536", "5536", "0"}, // funInteger
        {".1.3.6.1.4.1.1437.1.1.5537", "5537", "0"}, // funInteger
        {".1.3.6.1.4.1.1437.1.1.5538", "5538", "0"}, // funupsOutletControl
        {".1.3.6.1.4.1.1437.1.1.5566", "5566", "0"}, // funsusEnableBackupTime/setsusEnableBackupTime
        {".1.3.6.1.4.1.1437.1.1.5600", "5600", "0"}, // setsusUPSCtlPara
        {".1.3.6.1.4.1.1437.1.1.5700", "5700", "1"}, // funsusEPRC/setsusEPRC
        {".1.3.6.1.4.1.1437.1.1.5800", "5800", "0"}, // funsusCustomerCnt/setsusCustomerCnt
        {".1.3.6.1.4.1.1437.1.1.5801", "5801", "1"}, // funsusCustomer/setsusCustomer
        {".1.3.6.1.4.1.1437.1.1.5900", "5900", "0"}, // funsusBypVoltType
        {".1.3.6.1.4.1.1437.1.1.5901", "5901", "0"}, // funupsLongTimeDchgModule
        {".1.3.6.1.4.1.1437.1.1.5902", "5902", "0"}, // funsusSystemDownType/setsusSystemDownType
        {".1.3.6.1.4.1.1437.1.1.5905", "5905", "0"}, // funupsGreenFunction/setupsGreenFunction
        {".1.3.6.1.4.1.1437.1.1.5908", "5908", "0"}, // funsusUPSPortInfo
        {".1.3.6.1.4.1.1437.1.1.5909", "5909", "0"}, // funsusPCPortInfo/setsusPCPortInfo
        {".1.3.6.1.4.1.1437.1.1.5910", "5910", "0"}, // funsusMultiplyInput/setsusMultiplyInput
        {".1.3.6.1.4.1.1437.1.1.5911", "5911", "0"}, // funsusMultiplyOffType/setsusMultiplyOffType
        {".1.3.6.1.4.1.1437.1.1.5912", "5912", "0"}, // accepted by setCommandNoData, does nothing
        {".1.3.6.1.4.1.1437.1.1.5913", "5913", "0"}, // funsusParallelCountdownTimer
        {".1.3.6.1.4.1.1437.1.1.5918", "5918", "0"}, // funsusEnableRemainingTimeShut/setsusEnableRemainingTimeShut
        {".1.3.6.1.4.1.1437.1.1.5919", "5919", "0"}, // funsusRemainingTimeShut/setsusRemainingTimeShut
        {".1.3.6.1.4.1.1437.1.1.605", "605", "0"}, // funsusSMSTestResult
        {".1.3.6.1.4.1.1437.1.1.606", "606", "0"}, // funsusSMSNeedPinCode/setsusSMSNeedPinCode
        {".1.3.6.1.4.1.1437.1.1.607", "607", "0"}, // funsusSMSComment/setsusSMSComment
        {".1.3.6.1.4.1.1437.1.1.608", "608", "0"}, // funsusSMSRecvPhone/setsusSMSRecvPhone
        {".1.3.6.1.4.1.1437.1.1.609", "609", "0"}, // funsusSMSPinCode/setsusSMSPinCode
        {".1.3.6.1.4.1.1437.1.1.610", "610", "0"}, // funsusSMSPort/setsusSMSPort
        {".1.3.6.1.4.1.1437.1.1.611", "611", "0"}, // funsusSMSBaudrate/setsusSMSBaudrate
        {".1.3.6.1.4.1.1437.1.1.612", "612", "0"}, // funsusSMSSendArea/setsusSMSSendArea
        {".1.3.6.1.4.1.1437.1.1.700", "700", "0"}, // funsusConfigBatteryVoltage/setsusConfigBatteryVoltage
        {".1.3.6.1.4.1.1437.1.1.701", "701", "0"}, // funsusSMSContentCFG/setsusSMSContentCFG
        {".1.3.6.1.4.1.1437.1.1.800", "800", "0"}, // setsusSMSTest
        {".1.3.6.1.4.1.1437.1.1.801", "801", "0"}, // funsusPagerDialOutWay/setsusPagerDialOutWay
        {".1.3.6.1.4.1.1437.1.1.900", "900", "0"}, // funsusPagerExteriorWait/setsusPagerExteriorWait
        {".1.3.6.1.4.1.1437.1.1.901", "901", "0"}, // funsusProtocol
        {".1.3.6.1.4.1.1437.1.1.902", "902", "0"}, // funsusPagerAccessWait/setsusPagerAccessWait
        {".1.3.6.1.4.1.1437.1.1.903", "903", "0"}, // funsusPagerMsgBeforeWait/setsusPagerMsgBeforeWait
        {".1.3.6.1.4.1.1437.1.1.904", "904", "0"}, // funsusPagerExteriorCode/setsusPagerExteriorCode
        {".1.3.6.1.4.1.1437.1.1.905", "905", "0"}, // funsusPagerAccessNumber/setsusPagerAccessNumber
        {".1.3.6.1.4.1.1437.1.1.906", "906", "0"}, // funsusPagerNumber/setsusPagerNumber
        {".1.3.6.1.4.1.1437.1.1.907", "907", "0"}, // funsusPagerMsgEndCode/setsusPagerMsgEndCode
        {"mibEnd", "0", "0"},
    };

    public static final String[][] RFC1628Mibs = {
        {".1.3.6.1.2.1.33.1.9.5", "208", "0"}, // upsConfigOutputVA
        {".1.3.6.1.2.1.33.1.9.3", "2100", "0"}, // upsConfigOutputVoltage
        {".1.3.6.1.2.1.33.1.7.3", "2602", "0"}, // upsTestResultsSummary
        {".1.3.6.1.2.1.33.1.7.2", "2601", "0"}, // upsTestSpinLock
        {".1.3.6.1.2.1.33.1.7.1", "2600", "0"}, // upsTestId
        {".1.3.6.1.2.1.33.1.6.3.25", "2527", "0"}, // remote shutdown trap (sendShutdownCommand)
        {".1.3.6.1.2.1.33.1.5.3.1.2", "2205", "1"}, // upsBypassVoltage
        {".1.3.6.1.2.1.33.1.5.1", "2206", "0"}, // upsBypassFrequency
        {".1.3.6.1.2.1.33.1.4.4.1.5", "2307", "1"}, // upsOutputPercentLoad
        {".1.3.6.1.2.1.33.1.4.4.1.3", "5122", "1"}, // upsOutputCurrent
        {".1.3.6.1.2.1.33.1.4.4.1.2", "2304", "1"}, // upsOutputVoltage
        {".1.3.6.1.2.1.33.1.4.2", "2301", "0"}, // upsOutputFrequency
        {".1.3.6.1.2.1.33.1.3.3.1.3", "2204", "1"}, // upsInputVoltage
        {".1.3.6.1.2.1.33.1.3.3.1.2", "2203", "1"}, // upsInputFrequency
        {".1.3.6.1.2.1.33.1.3.2", "5116", "0"}, // upsInputNumLines
        {".1.3.6.1.2.1.33.1.2.7", "2105", "0"}, // upsBatteryTemperature
        {".1.3.6.1.2.1.33.1.2.5", "2104", "0"}, // upsBatteryVoltage
        {".1.3.6.1.2.1.33.1.2.4", "2103", "0"}, // upsEstimatedChargeRemaining
        {".1.3.6.1.2.1.33.1.2.3", "2106", "0"}, // upsEstimatedMinutesRemaining
        {".1.3.6.1.2.1.33.1.2.2", "2101", "0"}, // upsSecondsOnBattery
        {".1.3.6.1.2.1.33.1.1.6", "2005", "0"}, // upsIdentAttachedDevices
        {".1.3.6.1.2.1.33.1.1.5", "2007", "0"}, // upsIdentName
        {".1.3.6.1.2.1.33.1.1.4", "2003", "0"}, // upsIdentAgentSoftwareVersion
        {".1.3.6.1.2.1.33.1.1.2", "2001", "0"}, // upsIdentModel
        {"mibEnd", "0", "0"},
    };

    private SSNMPMibClass() {
    }
}
