package sclass;

/**
 * OIDs the manager (manager2.masnmputil, replySNMPMgr) uses to read and write a remote monitor's
 * settings and readings through that monitor's SNMP agent. Entry n is the private-MIB OID
 * (instance .0) of the agent command named in its comment, so both sides agree through
 * SSNMPMibClass.Sinetec1Mibs. A request for one UPS appends ".999.&lt;port&gt;.&lt;ups&gt;"; table
 * rows replace the ".0" with the row instance. Entries 204-207, 238 and 239 are only sent by the
 * agent, in its discovery replies, each as "port,count,value,...," for the UPSes of one port.
 * Entry 82 ends a group read: the manager asks for it last and sets GROUP_READ_END_FLAG when its
 * answer arrives.
 */
public class SSNMPProt1Class {

    public static final String[] OID_ARRAY = {
        ".1.3.6.1.4.1.1437.1.1.100.0", // 0: command 100, funsusBroadcastAllUser/setsusBroadcastAllUser
        ".1.3.6.1.4.1.1437.1.1.101.0", // 1: command 101, funsusBroadcastDomainUser/setsusBroadcastDomainUser
        ".1.3.6.1.4.1.1437.1.1.102.0", // 2: command 102, trap: replyAgentInfo
        ".1.3.6.1.4.1.1437.1.1.103.0", // 3: command 103, funsusCountdownSetting/setsusCountdownSetting
        ".1.3.6.1.4.1.1437.1.1.104.0", // 4: command 104, funsusCountdownTimer
        ".1.3.6.1.4.1.1437.1.1.105.0", // 5: command 105, setsusEventActionID
        ".1.3.6.1.4.1.1437.1.1.106.0", // 6: command 106, funsusOffDelayTime/setsusOffDelayTime
        ".1.3.6.1.4.1.1437.1.1.107.0", // 7: command 107, funsusAlarmDelay/setsusAlarmDelay
        ".1.3.6.1.4.1.1437.1.1.108.0", // 8: command 108, funsusAlarmInterval/setsusAlarmInterval
        ".1.3.6.1.4.1.1437.1.1.109.0", // 9: command 109, funsusFaultCode
        ".1.3.6.1.4.1.1437.1.1.110.0", // 10: command 110, funsusShutdownFile/setsusShutdownFile
        ".1.3.6.1.4.1.1437.1.1.111.0", // 11: command 111, funsusAppOffDelay/setsusAppOffDelay
        ".1.3.6.1.4.1.1437.1.1.112.0", // 12: command 112, accepted by setCommandNoData, does nothing
        ".1.3.6.1.4.1.1437.1.1.113.0", // 13: command 113, funsusRemoteDownDelay/setsusRemoteDownDelay
        ".1.3.6.1.4.1.1437.1.1.114.0", // 14: command 114, funsusEnableBatlowShutdown/setsusEnableBatlowShutdown
        ".1.3.6.1.4.1.1437.1.1.115.0", // 15: command 115, funsusOsName
        ".1.3.6.1.4.1.1437.1.1.123.0", // 16: command 123, funsusBatteryVoltNeg
        ".1.3.6.1.4.1.1437.1.1.131.0", // 17: command 131, funsusModuleExistence
        ".1.3.6.1.4.1.1437.1.1.132.0", // 18: command 132, funsusInverterStaticInfo
        ".1.3.6.1.4.1.1437.1.1.133.0", // 19: command 133, funsusInverterDynamicInfo
        ".1.3.6.1.4.1.1437.1.1.134.0", // 20: command 134, funsusSTSStaticInfo
        ".1.3.6.1.4.1.1437.1.1.135.0", // 21: command 135, funsusSTSDynamicInfo
        ".1.3.6.1.4.1.1437.1.1.136.0", // 22: command 136, funsusRectifierStaticInfo
        ".1.3.6.1.4.1.1437.1.1.137.0", // 23: command 137, funsusRectifierDynamicInfo
        ".1.3.6.1.4.1.1437.1.1.138.0", // 24: command 138, funsusSystemPara
        ".1.3.6.1.4.1.1437.1.1.139.0", // 25: command 139, funsusInverterOnOffPara
        ".1.3.6.1.4.1.1437.1.1.140.0", // 26: command 140, funsusInverterPara
        ".1.3.6.1.4.1.1437.1.1.211.0", // 27: command 211, funsusPagerContentCFG/setsusPagerContentCFG
        ".1.3.6.1.4.1.1437.1.1.212.0", // 28: command 212, setsusTestPager
        ".1.3.6.1.4.1.1437.1.1.213.0", // 29: command 213, setsusTestEMail
        ".1.3.6.1.4.1.1437.1.1.214.0", // 30: command 214, funsusEnableEMailAuth/setsusEnableEMailAuth
        ".1.3.6.1.4.1.1437.1.1.215.0", // 31: command 215, funsusEMailPassword/setsussEMailPassword
        ".1.3.6.1.4.1.1437.1.1.141.0", // 32: command 141, funsusSTSPara
        ".1.3.6.1.4.1.1437.1.1.217.0", // 33: command 217, funsusEMailToCnt/setsusEMailToCnt
        ".1.3.6.1.4.1.1437.1.1.142.0", // 34: command 142, funsusRectifierOnOffPara
        ".1.3.6.1.4.1.1437.1.1.219.0", // 35: command 219, funsusEMailSMTPServer/setsusEMailSMTPServer
        ".1.3.6.1.4.1.1437.1.1.300.0", // 36: command 300, funsusMaxEventFileLength/setsusMaxEventFileLength
        ".1.3.6.1.4.1.1437.1.1.143.0", // 37: command 143, funsusRectifierPara
        ".1.3.6.1.4.1.1437.1.1.302.0", // 38: command 302, funsusEMailToAddress/setsusEMailToAddress
        ".1.3.6.1.4.1.1437.1.1.144.0", // 39: command 144, funsusModuleOPVolt
        ".1.3.6.1.4.1.1437.1.1.304.0", // 40: command 304, funsusDataRecordInterval/setsusDataRecordInterval
        ".1.3.6.1.4.1.1437.1.1.305.0", // 41: command 305, funsusMaxDataFileLength/setsusMaxDataFileLength
        ".1.3.6.1.4.1.1437.1.1.145.0", // 42: command 145, funsusATSInputData
        ".1.3.6.1.4.1.1437.1.1.307.0", // 43: command 307, funsusEnableShutdownSystem/setsusEnableShutdownSystem
        ".1.3.6.1.4.1.1437.1.1.146.0", // 44: command 146, funsusATSOutputData
        ".1.3.6.1.4.1.1437.1.1.147.0", // 45: command 147, funsusATSInfoStatus
        ".1.3.6.1.4.1.1437.1.1.310.0", // 46: command 310, funsusEMailEPRC/setsusEMailEPRC
        ".1.3.6.1.4.1.1437.1.1.148.0", // 47: command 148, funsusInverterSystemMode
        ".1.3.6.1.4.1.1437.1.1.401.0", // 48: command 401, funsusSchTestOperator/setsusSchTestOperator
        ".1.3.6.1.4.1.1437.1.1.149.0", // 49: command 149, funsusInverterSystemMBSPosition
        ".1.3.6.1.4.1.1437.1.1.154.0", // 50: command 154, funsusConnectType
        ".1.3.6.1.4.1.1437.1.1.155.0", // 51: command 155, funsusABMState
        ".1.3.6.1.4.1.1437.1.1.501.0", // 52: command 501, setsusSchOnOffOperator
        ".1.3.6.1.4.1.1437.1.1.200.0", // 53: command 200, trap: replyInternetAgentInfo
        ".1.3.6.1.4.1.1437.1.1.204.0", // 54: command 204, funsusAdministratorPassword/setsusAdministratorPassword
        ".1.3.6.1.4.1.1437.1.1.207.0", // 55: command 207, funsusAUPSModuleInfo
        ".1.3.6.1.4.1.1437.1.1.208.0", // 56: command 208, funsusConfigPowerVA
        ".1.3.6.1.4.1.1437.1.1.209.0", // 57: command 209, funsusOutputTotalPowerW
        ".1.3.6.1.4.1.1437.1.1.210.0", // 58: command 210, funsusOutputTotalPowerVA
        ".1.3.6.1.4.1.1437.1.1.218.0", // 59: command 218, funsusLastEvent2/setsusLastEvent2
        ".1.3.6.1.4.1.1437.1.1.605.0", // 60: command 605, funsusSMSTestResult
        ".1.3.6.1.4.1.1437.1.1.606.0", // 61: command 606, funsusSMSNeedPinCode/setsusSMSNeedPinCode
        ".1.3.6.1.4.1.1437.1.1.607.0", // 62: command 607, funsusSMSComment/setsusSMSComment
        ".1.3.6.1.4.1.1437.1.1.608.0", // 63: command 608, funsusSMSRecvPhone/setsusSMSRecvPhone
        ".1.3.6.1.4.1.1437.1.1.609.0", // 64: command 609, funsusSMSPinCode/setsusSMSPinCode
        ".1.3.6.1.4.1.1437.1.1.610.0", // 65: command 610, funsusSMSPort/setsusSMSPort
        ".1.3.6.1.4.1.1437.1.1.611.0", // 66: command 611, funsusSMSBaudrate/setsusSMSBaudrate
        ".1.3.6.1.4.1.1437.1.1.700.0", // 67: command 700, funsusConfigBatteryVoltage/setsusConfigBatteryVoltage
        ".1.3.6.1.4.1.1437.1.1.701.0", // 68: command 701, funsusSMSContentCFG/setsusSMSContentCFG
        ".1.3.6.1.4.1.1437.1.1.800.0", // 69: command 800, setsusSMSTest
        ".1.3.6.1.4.1.1437.1.1.801.0", // 70: command 801, funsusPagerDialOutWay/setsusPagerDialOutWay
        ".1.3.6.1.4.1.1437.1.1.900.0", // 71: command 900, funsusPagerExteriorWait/setsusPagerExteriorWait
        ".1.3.6.1.4.1.1437.1.1.226.0", // 72: command 226, funInteger
        ".1.3.6.1.4.1.1437.1.1.902.0", // 73: command 902, funsusPagerAccessWait/setsusPagerAccessWait
        ".1.3.6.1.4.1.1437.1.1.903.0", // 74: command 903, funsusPagerMsgBeforeWait/setsusPagerMsgBeforeWait
        ".1.3.6.1.4.1.1437.1.1.904.0", // 75: command 904, funsusPagerExteriorCode/setsusPagerExteriorCode
        ".1.3.6.1.4.1.1437.1.1.905.0", // 76: command 905, funsusPagerAccessNumber/setsusPagerAccessNumber
        ".1.3.6.1.4.1.1437.1.1.906.0", // 77: command 906, funsusPagerNumber/setsusPagerNumber
        ".1.3.6.1.4.1.1437.1.1.907.0", // 78: command 907, funsusPagerMsgEndCode/setsusPagerMsgEndCode
        ".1.3.6.1.4.1.1437.1.1.1000.0", // 79: command 1000, funsusPagerPort/setsusPagerPort
        ".1.3.6.1.4.1.1437.1.1.2000.0", // 80: command 2000, funupsIdentCellNo/setupsIdentCellNo
        ".1.3.6.1.4.1.1437.1.1.2001.0", // 81: command 2001, funupsIdentModel/setupsIdentModel
        ".1.3.6.1.4.1.1437.1.1.2002.0", // 82: command 2002, funupsIdentAutoDetect
        ".1.3.6.1.4.1.1437.1.1.301.0", // 83: command 301, funsusEventNumRecords/setsusEventNumRecords
        ".1.3.6.1.4.1.1437.1.1.303.0", // 84: command 303, funsusEventRecord
        ".1.3.6.1.4.1.1437.1.1.306.0", // 85: command 306, funsusDataNumRecords/setsusDataNumRecords
        ".1.3.6.1.4.1.1437.1.1.2100.0", // 86: command 2100, funupsOutputRating/setupsOutputRating
        ".1.3.6.1.4.1.1437.1.1.308.0", // 87: command 308, funsusDataRecord
        ".1.3.6.1.4.1.1437.1.1.309.0", // 88: command 309, funsusBroadcastEPRC/setsusBroadcastEPRC
        ".1.3.6.1.4.1.1437.1.1.400.0", // 89: command 400, funsusNoTestEntry/setsusNoTestEntry
        ".1.3.6.1.4.1.1437.1.1.402.0", // 90: command 402, funsusRemoteDownTaskNumber/setsusRemoteDownTaskNumber
        ".1.3.6.1.4.1.1437.1.1.403.0", // 91: command 403, funsusSchTestSetting/setsusSchTestSetting
        ".1.3.6.1.4.1.1437.1.1.500.0", // 92: command 500, funsusNoOnOffEntry/setsusNoOnOffEntry
        ".1.3.6.1.4.1.1437.1.1.503.0", // 93: command 503, funsusSchOnOffSetting/setsusSchOnOffSetting
        ".1.3.6.1.4.1.1437.1.1.901.0", // 94: command 901, funsusProtocol
        ".1.3.6.1.4.1.1437.1.1.2003.0", // 95: command 2003, funupsIdentAgentSoftwareVersion
        ".1.3.6.1.4.1.1437.1.1.2005.0", // 96: command 2005, funupsIdentAttachedDevices
        ".1.3.6.1.4.1.1437.1.1.2006.0", // 97: command 2006, funupsIdentModelTITAN/setupsIdentModelTITAN
        ".1.3.6.1.4.1.1437.1.1.2600.0", // 98: command 2600, funupsTestId/setupsTestId
        ".1.3.6.1.4.1.1437.1.1.2601.0", // 99: command 2601, setupsTestSpinLock
        ".1.3.6.1.4.1.1437.1.1.2101.0", // 100: command 2101, funupsSecondsOnBattery
        ".1.3.6.1.4.1.1437.1.1.5000.0", // 101: command 5000, funsusAutoSearchComPort/setsusAutoSearchComPort
        ".1.3.6.1.4.1.1437.1.1.5100.0", // 102: command 5100, funsusMailFrom/setsusMailFrom
        ".1.3.6.1.4.1.1437.1.1.5105.0", // 103: command 5105, setsusChgAudAlarm
        ".1.3.6.1.4.1.1437.1.1.2103.0", // 104: command 2103, funupsEstimatedChargeRemaining
        ".1.3.6.1.4.1.1437.1.1.2104.0", // 105: command 2104, funupsBatteryVoltage
        ".1.3.6.1.4.1.1437.1.1.2105.0", // 106: command 2105, funupsBatteryTemperature
        ".1.3.6.1.4.1.1437.1.1.2106.0", // 107: command 2106, funupsEstimatedTimeRemaining
        ".1.3.6.1.4.1.1437.1.1.2107.0", // 108: command 2107, funupsWorkMode
        ".1.3.6.1.4.1.1437.1.1.2108.0", // 109: command 2108, funupsIsSuportOutputFrequency
        ".1.3.6.1.4.1.1437.1.1.2109.0", // 110: command 2109, funsusATSControl
        ".1.3.6.1.4.1.1437.1.1.2110.0", // 111: command 2110, funupsBatteryTemperature2
        ".1.3.6.1.4.1.1437.1.1.2203.0", // 112: command 2203, funupsInputFrequency
        ".1.3.6.1.4.1.1437.1.1.2705.0", // 113: command 2705, funsusRemoteCtl/setsusRemoteCtl
        ".1.3.6.1.4.1.1437.1.1.116.0", // 114: command 116, funsusEnableShutdownFile/setsusEnableShutdownFile
        ".1.3.6.1.4.1.1437.1.1.117.0", // 115: command 117, funsusAcceptRemoteDown/setsusAcceptRemoteDown
        ".1.3.6.1.4.1.1437.1.1.118.0", // 116: command 118, funsusRemoteDownAgentIP/setsusRemoteDownAgentIP
        ".1.3.6.1.4.1.1437.1.1.5500.0", // 117: command 5500, funsusFreqLowLimit/setsusFreqLowLimit
        ".1.3.6.1.4.1.1437.1.1.5501.0", // 118: command 5501, funsusFreqHighLimit/setsusFreqHighLimit
        ".1.3.6.1.4.1.1437.1.1.5502.0", // 119: command 5502, funsusVoltLowLimit/setsusVoltLowLimit
        ".1.3.6.1.4.1.1437.1.1.5503.0", // 120: command 5503, funsusVoltHighLimit/setsusVoltHighLimit
        ".1.3.6.1.4.1.1437.1.1.2204.0", // 121: command 2204, funupsInputVoltage
        ".1.3.6.1.4.1.1437.1.1.5505.0", // 122: command 5505, funsusKeyOn/setsusKeyOn
        ".1.3.6.1.4.1.1437.1.1.2205.0", // 123: command 2205, funupsInputBpsVoltage
        ".1.3.6.1.4.1.1437.1.1.2206.0", // 124: command 2206, funupsInputBpsFrequency
        ".1.3.6.1.4.1.1437.1.1.5508.0", // 125: command 5508, funsusEnableBypass/setsusEnableBypass
        ".1.3.6.1.4.1.1437.1.1.5509.0", // 126: command 5509, funsusEnableReboot/setsusEnableReboot
        ".1.3.6.1.4.1.1437.1.1.5600.0", // 127: command 5600, setsusUPSCtlPara
        ".1.3.6.1.4.1.1437.1.1.5700.0", // 128: command 5700, funsusEPRC/setsusEPRC
        ".1.3.6.1.4.1.1437.1.1.5800.0", // 129: command 5800, funsusCustomerCnt/setsusCustomerCnt
        ".1.3.6.1.4.1.1437.1.1.5801.0", // 130: command 5801, funsusCustomer/setsusCustomer
        ".1.3.6.1.4.1.1437.1.1.2301.0", // 131: command 2301, funupsOutputFrequency
        ".1.3.6.1.4.1.1437.1.1.2304.0", // 132: command 2304, funupsOutputVoltage
        ".1.3.6.1.4.1.1437.1.1.5902.0", // 133: command 5902, funsusSystemDownType/setsusSystemDownType
        ".1.3.6.1.4.1.1437.1.1.2307.0", // 134: command 2307, funupsOutputPercentLoad
        ".1.3.6.1.4.1.1437.1.1.2602.0", // 135: command 2602, funupsTestResultsSummary
        ".1.3.6.1.4.1.1437.1.1.5905.0", // 136: command 5905, funupsGreenFunction/setupsGreenFunction
        ".1.3.6.1.4.1.1437.1.1.5001.0", // 137: command 5001, funsusAutoSearchEnable/setsusAutoSearchEnable
        ".1.3.6.1.4.1.1437.1.1.5114.0", // 138: command 5114, funupsStatus
        ".1.3.6.1.4.1.1437.1.1.5115.0", // 139: command 5115, funsusOutputPhaseType
        ".1.3.6.1.4.1.1437.1.1.5909.0", // 140: command 5909, funsusPCPortInfo/setsusPCPortInfo
        ".1.3.6.1.4.1.1437.1.1.119.0", // 141: command 119, funsusAcceptRemoteDownIP/setsusAcceptRemoteDownIP
        ".1.3.6.1.4.1.1437.1.1.120.0", // 142: command 120, funupsAutoTest/setupsAutoTest
        ".1.3.6.1.4.1.1437.1.1.121.0", // 143: command 121, funupsInputType/setupsInputType
        ".1.3.6.1.4.1.1437.1.1.122.0", // 144: command 122, funupsEBM/setupsEBM
        ".1.3.6.1.4.1.1437.1.1.5116.0", // 145: command 5116, funsusPhaseType
        ".1.3.6.1.4.1.1437.1.1.124.0", // 146: command 124, funupsModeEnable/setupsModeEnable
        ".1.3.6.1.4.1.1437.1.1.125.0", // 147: command 125, funupsSlewRate/setupsSlewRate
        ".1.3.6.1.4.1.1437.1.1.126.0", // 148: command 126, funupsBypassVoltRange/setupsBypassVoltRange
        ".1.3.6.1.4.1.1437.1.1.127.0", // 149: command 127, funupsBypassFreqRange/setupsBypassFreqRange
        ".1.3.6.1.4.1.1437.1.1.128.0", // 150: command 128, funupsECOVoltRange/setupsECOVoltRange
        ".1.3.6.1.4.1.1437.1.1.129.0", // 151: command 129, funupsECOFreqRange/setupsECOFreqRange
        ".1.3.6.1.4.1.1437.1.1.5117.0", // 152: command 5117, funsusLineType
        ".1.3.6.1.4.1.1437.1.1.5118.0", // 153: command 5118, funsusMaxVolt
        ".1.3.6.1.4.1.1437.1.1.5119.0", // 154: command 5119, funsusMinVolt
        ".1.3.6.1.4.1.1437.1.1.5120.0", // 155: command 5120, funsusPositiveBUSVolt
        ".1.3.6.1.4.1.1437.1.1.5121.0", // 156: command 5121, funsusNegativeBUSVolt
        ".1.3.6.1.4.1.1437.1.1.5122.0", // 157: command 5122, funsusOutputCurrent
        ".1.3.6.1.4.1.1437.1.1.5123.0", // 158: command 5123, funupsExtendStatus
        ".1.3.6.1.4.1.1437.1.1.5124.0", // 159: command 5124, funInteger
        ".1.3.6.1.4.1.1437.1.1.5125.0", // 160: command 5125, funInteger
        ".1.3.6.1.4.1.1437.1.1.5126.0", // 161: command 5126, funInteger
        ".1.3.6.1.4.1.1437.1.1.5127.0", // 162: command 5127, funInteger
        ".1.3.6.1.4.1.1437.1.1.5504.0", // 163: command 5504, funsusKeyOff
        ".1.3.6.1.4.1.1437.1.1.5506.0", // 164: command 5506, funsusBypassAlarm
        ".1.3.6.1.4.1.1437.1.1.5507.0", // 165: command 5507, funsusBatAlarm/setsusBatAlarm
        ".1.3.6.1.4.1.1437.1.1.5510.0", // 166: command 5510, funsusFanLockCheck
        ".1.3.6.1.4.1.1437.1.1.5524.0", // 167: command 5524, funsusOutputFreq
        ".1.3.6.1.4.1.1437.1.1.5531.0", // 168: command 5531, funInteger
        ".1.3.6.1.4.1.1437.1.1.5533.0", // 169: command 5533, funInteger
        ".1.3.6.1.4.1.1437.1.1.612.0", // 170: command 612, funsusSMSSendArea/setsusSMSSendArea
        ".1.3.6.1.4.1.1437.1.1.5511.0", // 171: command 5511, funsusEnableECO/setsusEnableECO
        ".1.3.6.1.4.1.1437.1.1.5512.0", // 172: command 5512, funsusEnableEPO/setsusEnableEPO
        ".1.3.6.1.4.1.1437.1.1.5518.0", // 173: command 5518, funsusEnableParallel/setsusEnableParallel
        ".1.3.6.1.4.1.1437.1.1.5517.0", // 174: command 5517, funsusEnablePowerSement/setsusEnablePowerSement
        ".1.3.6.1.4.1.1437.1.1.5513.0", // 175: command 5513, funsusEnableConverter/setsusEnableConverter
        ".1.3.6.1.4.1.1437.1.1.5519.0", // 176: command 5519, funsusEnableShortCurcultClear/setsusEnableShortCurcultClear
        ".1.3.6.1.4.1.1437.1.1.5515.0", // 177: command 5515, funsusEnableAutoDetectFreq/setsusEnableAutoDetectFreq
        ".1.3.6.1.4.1.1437.1.1.5516.0", // 178: command 5516, funsusEnableAutoTransfer/setsusEnableAutoTransfer
        ".1.3.6.1.4.1.1437.1.1.5520.0", // 179: command 5520, funsusEnableDeepDischager/setsusEnableDeepSchager
        ".1.3.6.1.4.1.1437.1.1.5514.0", // 180: command 5514, funsusEnableBuzerAlarm/setsusEnableBuzerAlarm
        ".1.3.6.1.4.1.1437.1.1.5521.0", // 181: command 5521, funupsLineFreqRange/setupsLineFreqRange
        ".1.3.6.1.4.1.1437.1.1.5522.0", // 182: command 5522, funsusOutputVoltAjust/setsusOutputVoltAjust
        ".1.3.6.1.4.1.1437.1.1.5523.0", // 183: command 5523, funsusOutputVolt/setsusOutputVolt
        ".1.3.6.1.4.1.1437.1.1.5534.0", // 184: command 5534, funInteger
        ".1.3.6.1.4.1.1437.1.1.5525.0", // 185: command 5525, funsusMaxActiveW
        ".1.3.6.1.4.1.1437.1.1.5526.0", // 186: command 5526, funsusMaxViewV
        ".1.3.6.1.4.1.1437.1.1.5527.0", // 187: command 5527, funsusMaxChager/setsusMaxChager
        ".1.3.6.1.4.1.1437.1.1.5528.0", // 188: command 5528, funsusBatteryUnix/setsusBatteryUnix
        ".1.3.6.1.4.1.1437.1.1.5535.0", // 189: command 5535, funInteger
        ".1.3.6.1.4.1.1437.1.1.5529.0", // 190: command 5529, funsusEnableAutoBypass/setsusEnableAutoBypass
        ".1.3.6.1.4.1.1437.1.1.5536.0", // 191: command 5536, funInteger
        ".1.3.6.1.4.1.1437.1.1.5566.0", // 192: command 5566, funsusEnableBackupTime/setsusEnableBackupTime
        ".1.3.6.1.4.1.1437.1.1.5537.0", // 193: command 5537, funInteger
        ".1.3.6.1.4.1.1437.1.1.5538.0", // 194: command 5538, funupsOutletControl
        ".1.3.6.1.4.1.1437.1.1.5900.0", // 195: command 5900, funsusBypVoltType
        ".1.3.6.1.4.1.1437.1.1.5901.0", // 196: command 5901, funupsLongTimeDchgModule
        ".1.3.6.1.4.1.1437.1.1.5908.0", // 197: command 5908, funsusUPSPortInfo
        ".1.3.6.1.4.1.1437.1.1.5910.0", // 198: command 5910, funsusMultiplyInput/setsusMultiplyInput
        ".1.3.6.1.4.1.1437.1.1.5911.0", // 199: command 5911, funsusMultiplyOffType/setsusMultiplyOffType
        ".1.3.6.1.4.1.1437.1.1.5912.0", // 200: command 5912, accepted by setCommandNoData, does nothing
        ".1.3.6.1.4.1.1437.1.1.5913.0", // 201: command 5913, funsusParallelCountdownTimer
        ".1.3.6.1.4.1.1437.1.30.202.0", // 202: not used
        ".1.3.6.1.4.1.1437.1.30.203.0", // 203: not used
        ".1.3.6.1.4.1.1437.1.30.204.0", // 204: list only: extended status (767) of each UPS of a port, agent information reply
        ".1.3.6.1.4.1.1437.1.30.205.0", // 205: list only: extended status (767) of each UPS of a port, internet agent information reply
        ".1.3.6.1.4.1.1437.1.30.206.0", // 206: list only: working mode (743) of each UPS of a port, agent information reply
        ".1.3.6.1.4.1.1437.1.30.207.0", // 207: list only: working mode (743) of each UPS of a port, internet agent information reply
        ".1.3.6.1.4.1.1437.1.30.208.0", // 208: not used
        ".1.3.6.1.4.1.1437.1.30.209.0", // 209: not used
        ".1.3.6.1.4.1.1437.1.30.210.0", // 210: not used
        ".1.3.6.1.4.1.1437.1.30.211.0", // 211: not used
        ".1.3.6.1.4.1.1437.1.1.150.0", // 212: command 150, funsusDeviceInternalAlarm
        ".1.3.6.1.4.1.1437.1.1.5530.0", // 213: command 5530, setsusWriteCFG
        ".1.3.6.1.4.1.1437.1.1.5918.0", // 214: command 5918, funsusEnableRemainingTimeShut/setsusEnableRemainingTimeShut
        ".1.3.6.1.4.1.1437.1.1.5919.0", // 215: command 5919, funsusRemainingTimeShut/setsusRemainingTimeShut
        ".1.3.6.1.4.1.1437.1.30.216.0", // 216: not used
        ".1.3.6.1.4.1.1437.1.1.221.0", // 217: command 221, funsusEMailSMTPPort/setsusEMailSMTPPort
        ".1.3.6.1.4.1.1437.1.1.222.0", // 218: command 222, funsusEMailSMTPEncryption/setsusEMailSMTPEncryption
        ".1.3.6.1.4.1.1437.1.1.151.0", // 219: command 151, funsusEnableCapacitySd/setsusEnableCapacitySd
        ".1.3.6.1.4.1.1437.1.1.152.0", // 220: command 152, funsusCapacitySdValue/setsusCapacitySdValue
        ".1.3.6.1.4.1.1437.1.1.153.0", // 221: command 153, getInts/setInts
        ".1.3.6.1.4.1.1437.1.30.222.0", // 222: not used
        ".1.3.6.1.4.1.1437.1.30.223.0", // 223: not used
        ".1.3.6.1.4.1.1437.1.30.224.0", // 224: not used
        ".1.3.6.1.4.1.1437.1.30.225.0", // 225: not used
        ".1.3.6.1.4.1.1437.1.30.226.0", // 226: not used
        ".1.3.6.1.4.1.1437.1.30.227.0", // 227: not used
        ".1.3.6.1.4.1.1437.1.30.228.0", // 228: not used
        ".1.3.6.1.4.1.1437.1.30.229.0", // 229: not used
        ".1.3.6.1.4.1.1437.1.30.230.0", // 230: not used
        ".1.3.6.1.4.1.1437.1.30.231.0", // 231: not used
        ".1.3.6.1.4.1.1437.1.30.232.0", // 232: not used
        ".1.3.6.1.4.1.1437.1.1.130.0", // 233: command 130, funsusSerialNumber
        ".1.3.6.1.4.1.1437.1.30.234.0", // 234: not used
        ".1.3.6.1.4.1.1437.1.30.235.0", // 235: not used
        ".1.3.6.1.4.1.1437.1.1.2007.0", // 236: command 2007, funString/setDataString
        ".1.3.6.1.4.1.1437.1.1.2008.0", // 237: command 2008, funInteger/setDataInt
        ".1.3.6.1.4.1.1437.1.30.238.0", // 238: list only: rename flag (510) of each UPS of a port, agent information replies
        ".1.3.6.1.4.1.1437.1.30.239.0", // 239: list only: rename text (511) of each UPS of a port, agent information replies
        ".1.3.6.1.4.1.1437.1.1.156.0", // 240: command 156, getInts/setInts
        ".1.3.6.1.4.1.1437.1.1.225.0", // 241: command 225, funInteger/setsusWebServer
        ".1.3.6.1.4.1.1437.1.30.242.0", // 242: not used
        ".1.3.6.1.4.1.1437.1.1.157.0", // 243: command 157, funInteger/setDataInt
    };

    private SSNMPProt1Class() {
    }
}
