/*
 * Turns numeric device status words, event IDs and working-mode codes into localized display text
 * and a 0/1 color index. Every method builds a ResTool over the given ResourceBundle and looks up
 * captions by key, and every bit test calls sutil.sCheckUPSStatus and treats a result of 1 as a
 * hit. getStatusString(protocol, ...) and getStatusColor choose a path by protocol number: 14 or
 * 25 use the SMR decoder, 21 the ATS decoder, and any other value uses the base status plus
 * extended status and working mode. combineStatusString and addString join the parts, and the
 * "Dialog_Status_Normal" caption gives way whenever a real condition is present. getAlarmData also
 * writes the shared static field Variables.iEMDAlarm1Color.
 */
package common;

import beans.EmdAlarm;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import manager2.Variables;

import sclass.ConvertEpID;
import sclass.EventResConstants;
import sclass.StatusResConstants;

import privozo.sutil;

public class StatusTool
{
    /**
     * Maps battery-management status codes 1 to 5 to captions. Any other value returns the empty
     * string, because status starts as "" and no branch reassigns it. Example: 2 yields the
     * MSG_ABMDISCHARGING caption.
     */
    public static String getABMStatusString(int abmStatus, ResourceBundle res)
    {
        String status = "";
        ResTool resTool = new ResTool(res);
        if (abmStatus == 1)
            status = resTool.getCaption("MSG_ABMCHARGING");
        else if (abmStatus == 3)
            status = resTool.getCaption("MSG_ABMFLOATING");
        else if (abmStatus == 4)
            status = resTool.getCaption("MSG_ABMRESTING");
        else if (abmStatus == 5)
            status = resTool.getCaption("MSG_ABMOFF");
        else if(abmStatus == 2)
            status = resTool.getCaption("MSG_ABMDISCHARGING");
        
        return status;
    }
    
    /**
     * Code 1 uses the InverterOn caption and 2 and 3 use the pending captions. Every other value,
     * including 0 and negatives, falls through to the InverterOff caption, so this method never
     * returns an empty string because of the input code.
     */
    public static String getLSStatus(int status, ResourceBundle res)
    {
        ResTool resTool = new ResTool(res);
        switch(status)
        {
            case 1:
                return resTool.getCaption("Dialog_SMRCtrl_InverterOn");
            case 2:
                return resTool.getCaption("LoadSegmentStatus_OffPending");
            case 3:
                return resTool.getCaption("LoadSegmentStatus_OnPending");
            default:
                return resTool.getCaption("Dialog_SMRCtrl_InverterOff");
        }
    }
    
    /**
     * Turns an event ID into display text. Some IDs use fixed captions, and a few build a unit
     * label in front of the shared fault caption. All other IDs are resolved through
     * EventResConstants.getEPEventResID. s1 starts as " ", but every branch reassigns it.
     */
    public static String getLastEventString(int Last_Event_ID, ResourceBundle res)
    {
        String s1 = " ";

        ResTool resTool = new ResTool(res);
        switch (Last_Event_ID)
        {
            case 0:
                s1 = resTool.getCaption("EVENT_NONE");
                break;
            case 7:
                s1 = resTool.getCaption("EVENT_BYPASS");
                break;
            case 8:
                s1 = resTool.getCaption("EVENT_BYPASS_NO_OUTPUT");
                break;
            case 14:
                s1 = resTool.getCaption("EVENT_COVER_OPEN");
                break;
            case 15:
                s1 = resTool.getCaption("EVENT_BYPASS_ABNORMAL");
                break;
            case 25:
                s1 = resTool.getCaption("EVENT_TEST_ABORTED");
                break;
            case 26:
                s1 = resTool.getCaption("EVENT_TEST_PASSED");
                break;
            case 45:
                s1 = resTool.getCaption("EVENT_TEST_FAILED");
                break;
            case 202:
                // Unlike the other cases, this caption gets a trailing space.
                s1 = resTool.getCaption("snmp_port_bind_fail") + " ";
                break;
            case 317:
                s1 = resTool.getCaption("EVENT_OUTPUT_OFF");
                break;
            case 318:
                s1 = resTool.getCaption("EVENT_OUTPUT_NORMAL");
                break;
            case 402:
                s1 = resTool.getCaption("EVENT_ON_BATTERY");
                break;
            case 403:
                s1 = resTool.getCaption("EVENT_LOAD_NORMAL");
                break;
            case 404:
                s1 = resTool.getCaption("EVENT_AVR");
                break;
            case 405:
                s1 = resTool.getCaption("EVENT_BATTERY_RETURN_NORMAL");
                break;
            case 406:
                s1 = resTool.getCaption("EVENT_TESTING");
                break;
            case 407:
            	s1 = resTool.getCaption("Dialog_UPSCTL_EnableECO");
            	break;
            case 408:
            	s1 = resTool.getCaption("Dialog_UPSCTL_EnableConverter");
            	break;
            // 401 reuses the same caption as 318.
            case 401:
            	s1 = resTool.getCaption("EVENT_OUTPUT_NORMAL");
                break;
            case 409:
            	// 409, 410 and 417 put a literal unit label, a space and the MainLayoutFault
            	// caption together, so 409 gives "CHG1 " followed by that caption.
            	s1 = "CHG1" + " " + resTool.getCaption("MainLayoutFault");
            	break;
            case 410:
            	s1 = "CHG2" + " " +  resTool.getCaption("MainLayoutFault");
            	break;
            case 417:
            	s1 = "STS" + " " +  resTool.getCaption("MainLayoutFault");
            	break;
            // These eight IDs share one branch, and the unit number comes from subtraction. An ID
            // added to this list must keep the same offset of 417 to get the right number.
            case 418:
            case 419:
            case 420:
            case 421:
            case 422:
            case 423:
            case 424:
            case 425:
            	// Event 418 maps to UPS1, 425 to UPS8
            	int upsId = Last_Event_ID - 417;
            	s1 = "UPS" + upsId + " " +  resTool.getCaption("MainLayoutFault");
            	break;
            default:
                // Any ID not listed above, negative ones included, goes here. The key that
                // getEPEventResID returns is passed straight to getCaption.
                String resID = EventResConstants.getEPEventResID(Last_Event_ID);
                s1 = resTool.getCaption(resID);
        }
        return s1;
    }
  
    /**
     * Only modes 1, 4, 7 and 8 have captions. Every other code, including the -1 that the list
     * overload passes, returns "". Callers test for "" to skip a mode.
     */
    private static String getWorkingModeString(int workingMode, ResourceBundle res)
    {
    	String ret = "";
    	ResTool resTool = new ResTool(res);
    	switch (workingMode)
        {
    		case 1:
    			ret = resTool.getCaption("MainLayout5Standby");
    			break;
    		case 4:
    			ret = resTool.getCaption("StatusOutputOnBattery");
    			break;
    		case 7:
    			ret = resTool.getCaption("MainLayout5OnConverter");
    			break;
    		case 8:
    			ret = resTool.getCaption("MainLayout5OnECO");
    			break;
    		default:
    			break;
        }
    	
    	return ret;
    }
    
    /**
     * The list overload first builds the base and extended text with working mode -1, so that call
     * adds no mode caption. It then gathers one caption for each distinct mode in modeList and
     * merges them in. The int extendStatus widens to long. modeList must hold Integer elements,
     * since any other element type fails the cast. Example: [4, 4, 1] adds the on-battery caption
     * once and then the standby caption, joined by ", ".
     */
    public static String magetExtendStatusString(int iStatus, int extendStatus, List modeList, ResourceBundle res)
    {
        String ret = magetExtendStatusString(iStatus, extendStatus, -1, res);
        String sMode = "";
        Iterator it = modeList.iterator();
        while (it.hasNext())
        {
        	int modeId = ((Integer)it.next()).intValue();
        	String newMode = getWorkingModeString(modeId, res);
        	// The duplicate check is a substring test, so a caption that already occurs inside the
        	// accumulated text is dropped as well.
        	if (!"".equals(newMode) && sMode.indexOf(newMode, 0) == -1)
        	{
        		sMode = addString(sMode, newMode);
        	}
        }
        
        // combineStatusString replaces the Normal caption with the mode text if the mode text is
        // not empty.
        ret = combineStatusString(ret, sMode, res);
        
        return ret;
    }

    /**
     * Builds the base status text, then adds the extended-status captions and the working-mode
     * caption through combineStatusString. Passing "" as the fault code means the base text never
     * gets a fault-code suffix.
     */
    public static String magetExtendStatusString(int iStatus, long extendStatus, int workingMode, ResourceBundle res)
    {
        String ret = getStatusString(iStatus, "", res);
        // When the 16 mask tests as set, the base text is returned alone, and the extended status
        // and working mode are not shown.
        if (sutil.sCheckUPSStatus(iStatus, 16) == 1)
            return ret;
        
        ret = combineStatusString(ret, getExtendStatus(extendStatus, res), res);
        String sWorkingMode = getWorkingModeString(workingMode, res);
        ret = combineStatusString(ret, sWorkingMode, res);
        
        return ret;
    }
    
    /**
     * Chooses a decoder by protocol. For 14, 25 and 21, extStatus and mode are ignored, and
     * formatStatusString turns an empty decode into the Normal caption. Other protocols go through
     * the extended path. There, getStatusString already yields Normal when no mask matches.
     */
    public static String getStatusString(int protocol, int status, long extStatus, int mode, ResourceBundle res)
    {
    	String ret = "";
    	if (protocol == 14 || protocol == 25)
    	{
    		ret = magetStatusStringSMR(status, res);
    		ret = formatStatusString(ret, res);
    	}
    	else if (protocol == 21)
    	{
    		ret = magetStatusStringATS(status, res);
    		ret = formatStatusString(ret, res);
    	}
    	else
    	{
    		ret = magetExtendStatusString(status, extStatus, mode, res);
    	}
    	
    	return ret;
    }

    /**
     * ATS decoder. Captions are joined with a bare "," (no space, unlike addString), in the fixed
     * order of the tests below. Example: 4|512 = 516, with 131072 clear, gives the S1 volt-out
     * caption, then "," and the overload-alarm caption, then "," and the no-output caption.
     */
    public static String magetStatusStringATS(int iStatus, ResourceBundle res)
    {
        String tmpString = "";

        ResTool resTool = new ResTool(res);

        // The 268435456 mask short-circuits: when it is set, only the communication-lost caption
        // is returned and every other mask is ignored.
        if (sutil.sCheckUPSStatus(iStatus, (int) 268435456) == 1)
        {
            tmpString = resTool.getCaption("EVENT_SYSTEM_COMMUNICATION_LOST");
        }
        else
        {
            if (sutil.sCheckUPSStatus(iStatus, (int) 4) == 1)
            {
                tmpString = resTool.getCaption("EVENT_S1_VOLT_OUT");
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 8) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_S1_FREQ_OUT");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_S1_FREQ_OUT");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 16) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_S1_UNSTABLE");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_S1_UNSTABLE");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 64) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_S2_VOLT_OUT");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_S2_VOLT_OUT");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 128) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_S2_FREQ_OUT");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_S2_FREQ_OUT");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 256) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_S2_UNSTABLE");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_S2_UNSTABLE");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 512) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_OVERLOAD_ALARM");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_OVERLOAD_ALARM");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 1024) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_OVER_CURRENT");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_OVER_CURRENT");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 2048) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_EPO_ACTIVE");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_EPO_ACTIVE");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 4096) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_OVERLOAD_FAULT");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_OVERLOAD_FAULT");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 8192) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_STICK_FAULT");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_STICK_FAULT");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 16384) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_OVER_TEMP");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_OVER_TEMP");
                }
            }

            // This test is inverted: the caption is added when 131072 is clear. An input of 0
            // therefore yields the no-output caption rather than an empty string.
            if (sutil.sCheckUPSStatus(iStatus, (int) 131072) == 0)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_NO_OUT");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_NO_OUT");
                }
            }
        }

        return tmpString;
    }

    /**
     * SMR decoder. When mask 1 is set, only the communication-lost caption is returned. Otherwise
     * masks are tested from the top bit down to 2, and their captions are joined with ",". An
     * input of 0 yields "", which callers turn into the Normal caption through formatStatusString.
     */
    public static String magetStatusStringSMR(int iStatus, ResourceBundle res)
    {

        String tmpString = "";

        ResTool resTool = new ResTool(res);

        if (sutil.sCheckUPSStatus(iStatus, (int) 1) == 1)
        {
            tmpString = resTool.getCaption("EVENT_SYSTEM_COMMUNICATION_LOST");
        }
        else
        {
            // Integer.MIN_VALUE is the int mask 0x80000000, with only the top bit set.
            if (sutil.sCheckUPSStatus(iStatus, Integer.MIN_VALUE) == 1)
            {
                tmpString = resTool.getCaption("EVENT_SYSTEM_BATTERY_LOW");
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 536870912) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_SYSTEM_BATTERY_HIGH");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_SYSTEM_BATTERY_HIGH");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 268435456) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_SYSTEM_OVER_TEMPERATURE");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_SYSTEM_OVER_TEMPERATURE");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 134217728) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_SYSTEM_EPROM_FAIL");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_SYSTEM_EPROM_FAIL");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 33554432) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_SYSTEM_CANBUS_OFF");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_SYSTEM_CANBUS_OFF");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 8) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_SYSTEM_INVERTER_WARNFAULT");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_SYSTEM_INVERTER_WARNFAULT");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 4) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_SYSTEM_STS_WARNFAULT");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_SYSTEM_STS_WARNFAULT");
                }
            }

            if (sutil.sCheckUPSStatus(iStatus, (int) 2) == 1)
            {
                if (tmpString.equals(""))
                {
                    tmpString = resTool.getCaption("EVENT_SYSTEM_RECTIFIER_WARNFAULT");
                }
                else
                {
                    tmpString = tmpString + ",";
                    tmpString = tmpString + resTool.getCaption("EVENT_SYSTEM_RECTIFIER_WARNFAULT");
                }
            }
        }

        return tmpString;
    }
    
    /**
     * Substitutes the Normal caption only for null or "". Any other string is returned unchanged,
     * so a decoder result is never modified here.
     */
    public static String formatStatusString(String status, ResourceBundle res)
    {
        String ret = status;
        ResTool resTool = new ResTool(res);
      
        if (ret == null || ret.equals(""))
        {
            ret = resTool.getCaption("Dialog_Status_Normal");
        }
        
        return ret;
    }
    
    /**
     * Walks every key of ConvertEpID.extendStatusToEpId and tests it against extendStatus. For
     * each hit it maps the mask to an EP ID, the EP ID to a resource key, and the key to a
     * caption, joining captions with ",". The keys must be Long. The output order follows the
     * map's key iteration order.
     */
    public static String getExtendStatus(long extendStatus, ResourceBundle res)
    {
    	Iterator it = ConvertEpID.extendStatusToEpId.keySet().iterator();

    	String sExtendStatus = "";
    	ResTool resTool = new ResTool(res);
    	while (it.hasNext())
    	{
    	    long statusDefine = ((Long)it.next()).longValue();
    	    long isSet = sutil.sCheckUPSStatus(extendStatus, statusDefine);
    	    if (isSet == 1)
    	    {
    	    	int epId = ConvertEpID.getEpIdFromExtendStatus(statusDefine);
                if (!sExtendStatus.equals(""))
                {
                    sExtendStatus = sExtendStatus + ",";
                }
                
    	    	String resID = EventResConstants.getEPEventResID(epId);
                sExtendStatus = sExtendStatus + resTool.getCaption(resID);
    	    }
           
    	}
    	
    	return sExtendStatus;
    }
    
    /**
     * If status2 is empty, status1 is returned unchanged. If status1 equals the Normal caption,
     * status2 replaces it, so Normal never stands beside a real condition. Otherwise the two parts
     * are joined with ", ". status1 must be non-null whenever status2 is non-empty, because equals
     * is called on it.
     */
    public static String combineStatusString(String status1 , String status2, ResourceBundle res)
    {
        String ret = status1;
        if (!"".equals(status2)) 
        {
            ResTool resTool = new ResTool(res);
	        if (ret.equals(resTool.getCaption("Dialog_Status_Normal"))) 
	        {
	            ret = status2;
	        } 
	        else 
	        {
	            ret = addString(ret, status2);
	        }
	    }
        
        return ret;
    }
    
	/**
	 * Base status decoder. For each mask key in StatusResConstants.statusStrings that tests as
	 * set, it appends that mask's caption through addString, so the order follows the map's
	 * iteration. If no mask matches, the Normal caption is returned instead of "".
	 */
	public static String getStatusString(int status, String faultCode, ResourceBundle res)
    {
        String ret = "";
        ResTool resTool = new ResTool(res);
    
        Iterator it = StatusResConstants.statusStrings.keySet().iterator();
    	while (it.hasNext())
    	{
    	    int statusDefine = ((Integer)it.next()).intValue();
    	    int isSet = sutil.sCheckUPSStatus(status, statusDefine);
    	    if (isSet == 1)
    	    {
    	        String statusId = StatusResConstants.getStatusResID(statusDefine);
    	        ret = addString(ret, resTool.getCaption(statusId));
    	        // Only mask 0x00000001 carries a fault code, and only when faultCode is non-null
    	        // and non-empty.
    	        if ((statusDefine == 0x00000001) 
    	             && (faultCode != null) && !"".equals(faultCode) ) 
    	        {
                    // The suffix is concatenated directly, so it sticks to the caption just added.
                    // Example: faultCode "12" appends "(" plus the Warning_faultcode caption plus
                    // "12)".
                    ret +=  "(" + resTool.getCaption("Warning_faultcode")+ faultCode + ")";
                }
    	    }
    	}
    	
    	if ("".equals(ret)) 
    	{
    	    return resTool.getCaption("Dialog_Status_Normal");
    	}
    	
    	return ret;
	}

    /**
     * Adds messages and places ", " in between.
     */
    private static String addString(String message, String newPart) 
    {
        // Empty sides are dropped so no separator dangles. ("", "B") gives "B", ("A", "") gives
        // "A", and ("A", "B") gives "A, B". message must not be null.
        if (message.equals("")) 
        {
            return newPart;
        }
        if (newPart.equals("")) 
        {
            return message;
        }
        return message + ", " + newPart;
    }
	
	/**
	 * Returns 0 for normal and 1 otherwise. For protocols 14, 25 and 21 it renders the full status
	 * text and compares it with the Normal caption, so the result depends on the same bundle used
	 * for display. Other protocols decide from the raw bits alone, without building any text.
	 */
	public static int getStatusColor(int protocol, int status, long extStatus, int mode, ResourceBundle res)
    {
    	int ret = 0;
    	if (protocol == 14 || protocol == 25)
    	{
    		ret = 1;
    		String statusString = getStatusString(protocol, status, extStatus, mode, res);
    		ResTool resTool = new ResTool(res);
    		if (statusString.equals(resTool.getCaption("Dialog_Status_Normal")))
    		{
    			ret = 0;
    		}
    	}
    	else if (protocol == 21)
    	{
    		ret = 1;
    		String statusString = getStatusString(protocol, status, extStatus, mode, res);
    		ResTool resTool = new ResTool(res);
    		if (statusString.equals(resTool.getCaption("Dialog_Status_Normal")))
    		{
    			ret = 0;
    		}
    	}
    	else
    	{
    		ret = magetExtendColorIndex(status, extStatus);
    	}
    	
    	return ret;
    }

	/**
	 * Any non-zero extended status forces 1, whatever the base bits are. Only when it is 0 do the
	 * base bits decide.
	 */
	public static int magetExtendColorIndex(int iStatus, long extendStatus)
    {
        if (extendStatus != 0)
            return 1;  
        else
            return magetColorIndex(iStatus);
    }

    /**
     * Returns 1 if any listed mask tests as set. The masks 256, 512, 131072, 524288 and the top
     * bit are not in the list, so on their own they give 0. Example: 256 gives 0, while 257 gives
     * 1 because mask 1 is listed.
     */
    public static int magetColorIndex(int iStatus)
    {
        int colorIndex = 0;
        if ((sutil.sCheckUPSStatus(iStatus, (int) 16) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int) 1) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int) 128) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int) 32) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int) 64) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int) 2) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int) 4) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int) 4096) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int) 2048) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int) 8192) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int) 1024) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int) 16384) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int) 32768) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int) 65536) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int) 8) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int)1048576) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int)2097152) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int)4194304) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int)8388608) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int)16777216) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int)33554432) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int)67108864) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int)134217728) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int)268435456) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int)536870912) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int)1073741824) == 1)
 || (sutil.sCheckUPSStatus(iStatus, (int)262144) == 1))
 {
            colorIndex = 1;
        }
        else
        {
            colorIndex = 0;
        }
        return colorIndex;
    }
    
	/**
	 * Alarm types 1 and 2 report active or normal. Every other type gets the disabled caption with
	 * color 0.
	 */
	public static EmdAlarm getAlarmData(int alarmType, boolean alarmActive, ResourceBundle res)
    {
        EmdAlarm alarm = new EmdAlarm();
        ResTool resTool = new ResTool(res);
      
        if (alarmType == 1 || alarmType == 2) 
        {
            if (alarmActive) 
            {
                alarm.setMessage(resTool.getCaption("Layout5_EMDAlarmWaning"));
                alarm.setColor(1);
                // Only the active branch writes the shared static field. The inactive and disabled
                // branches leave it unchanged, so it keeps 1 until other code resets it.
                Variables.iEMDAlarm1Color = 1;
            } 
            else 
            {
                alarm.setMessage(resTool.getCaption("Dialog_Status_Normal"));
                alarm.setColor(0);
            }
        } 
        else 
        {
            alarm.setMessage(resTool.getCaption("Layout5_EMDAlarmDisable"));
            alarm.setColor(0);
        }
        
        return alarm;
    }
}
