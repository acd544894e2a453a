package monitor1;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import privozo.sutil;

/**
 * Turns SNMP set values into UPS command strings sent through util, and answers agent-info
 * requests with host, port, UPS and IP lists packed into comma-separated strings.
 */
public class replySNMPAgent implements SnmpClient {

    /**
     * Sends the "MV" command with the value zero-padded to five digits.
     * @param setDataString value to send, accepted from 500 to 10000
     * @param remoteProtocol remote protocol
     * @param remoteBuffer remote buffer index
     * @param portIndex port array index
     * @param upsIndex UPS index on the port
     */
    public void setsusMaxViewV(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        int tmpInt = 0;
        String tmpString = "";
        try
        {
            tmpInt = Integer.parseInt(setDataString);

            // Values outside 500 to 10000 and non-numeric text are ignored, and nothing is sent.
            // The padding prefixes setDataString as received, so 500 gives "MV00500", 1000 gives
            // "MV01000" and 10000 gives "MV10000".
            if ((tmpInt >= 500) && (tmpInt <= 10000))
            {
                if (tmpInt < 1000)
                    tmpString = "MV00" + setDataString;
                else if ((tmpInt >= 1000) && (tmpInt < 10000))
                    tmpString = "MV0" + setDataString;
                else
                    tmpString = "MV" + setDataString;

                util.sendImediatelyCommand(tmpString, 114, portIndex, upsIndex);
            }
        }
        catch(NumberFormatException nfe)
        {

        }
    }

    public void setupsModeEnable(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        int tmpInt = 0;
        String tmpString = "";
        try
        {
            tmpInt = Integer.parseInt(setDataString);

            // Only 0 and 2 are accepted. Any other value or non-numeric text sends nothing.
            if ((tmpInt == 0) || (tmpInt == 2))
            {
                if (tmpInt == 0)
                    tmpString = "MT0";
                else
                    tmpString = "MT2";

                util.sendImediatelyCommand(tmpString, 47, portIndex, upsIndex);
            }
        }
        catch(NumberFormatException nfe)
        {

        }
    }

    public void setupsSlewRate(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        int tmpInt = 0;
        String tmpString = "";

        try
        {
            tmpInt = Integer.parseInt(setDataString);

            // 1 to 3 map to "SR1" to "SR3". Anything else sends nothing.
            if ((tmpInt >= 1) && (tmpInt <= 3))
            {
                tmpString = "SR" + String.valueOf(tmpInt);
                util.sendImediatelyCommand(tmpString, 45, portIndex, upsIndex);
            }
        }
        catch(NumberFormatException nfe)
        {

        }
    }


    public void setupsBypassVoltRange(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        String sCommand;
        int first;
        int tmpInt;
        String tmpString;

        // Input must be "low;high". Nothing is sent if there is no ';', if either half fails to
        // parse, or if either half lies outside 5 to 30. Each half is padded to three digits, e.g.
        // "7;15" gives "BV007 015".
        first = setDataString.indexOf(";", 0);

        if (first == -1)
            return;

        tmpString = setDataString.substring(0, first);

        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 5) || (tmpInt > 30))
            return;
        if (tmpInt < 10)
        {
            sCommand = "BV00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = "BV0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        sCommand = sCommand + " ";

        first += 1;
        // The upper part is everything after the first ';', so "5;10;3" fails to parse and nothing
        // is sent.
        tmpString = setDataString.substring(first, setDataString.length());

        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 5) || (tmpInt > 30))
            return;
        if (tmpInt < 10)
        {
            sCommand = sCommand + "00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = sCommand + "0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        util.sendImediatelyCommand(sCommand, 54, portIndex, upsIndex);

        return;
    }

    public void setupsBypassFreqRange(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        String sCommand;
        int first;
        int tmpInt;
        String tmpString;

        // Same "low;high" format, with each half 2 to 20, e.g. "2;20" gives "BF002 020".
        first = setDataString.indexOf(";", 0);

        if (first == -1)
            return;

        tmpString = setDataString.substring(0, first);

        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 2) || (tmpInt > 20))
            return;
        if (tmpInt < 10)
        {
            sCommand = "BF00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = "BF0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        sCommand = sCommand + " ";

        first += 1;
        tmpString = setDataString.substring(first, setDataString.length());
        
        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 2) || (tmpInt > 20))
            return;
        if (tmpInt < 10)
        {
            sCommand = sCommand + "00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = sCommand + "0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        util.sendImediatelyCommand(sCommand, 52, portIndex, upsIndex);

        return;
    }

    public void setupsECOVoltRange(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        String sCommand;
        int first;
        int tmpInt;
        String tmpString;

        // Same "low;high" format, with each half 1 to 10, e.g. "3;10" gives "EV003 010".
        first = setDataString.indexOf(";", 0);

        if (first == -1)
            return;

        tmpString = setDataString.substring(0, first);

        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }
        
        if ((tmpInt < 1) || (tmpInt > 10))
            return;

        // The lower value is stored under 737 as soon as it passes the range check. If the upper
        // value then fails, that store stays and no EV command is sent.
        util.cclsetUPSInfoData(Monitor1.osName, 737, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);

        if (tmpInt < 10)
        {
            sCommand = "EV00";
            sCommand = sCommand + String.valueOf(tmpInt);
            sCommand = sCommand + " ";
        }
        else
        {
            sCommand = "EV0";
            sCommand = sCommand + String.valueOf(tmpInt);
            sCommand = sCommand + " ";
        }

        first += 1;
        tmpString = setDataString.substring(first, setDataString.length());
        
        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 1) || (tmpInt > 10))
            return;

        util.cclsetUPSInfoData(Monitor1.osName, 738, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);

        if (tmpInt < 10)
        {
            sCommand = sCommand + "00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = sCommand + "0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        util.sendImediatelyCommand(sCommand, 43, portIndex, upsIndex);

        return;
    }

    public void setupsECOFreqRange(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        String sCommand;
        int first;
        int tmpInt;
        String tmpString;

        // Same "low;high" format, with each half 2 to 10, e.g. "2;10" gives "EF002 010".
        first = setDataString.indexOf(";", 0);

        if (first == -1)
            return;

        tmpString = setDataString.substring(0, first);

        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 2) || (tmpInt > 10))
            return;

        // The lower value is stored under 739 before the upper value is checked, so a bad upper
        // value leaves it stored with nothing sent.
        util.cclsetUPSInfoData(Monitor1.osName, 739, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);

        if (tmpInt < 10)
        {
            sCommand = "EF00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = "EF0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        sCommand = sCommand + " ";

        first += 1;
        tmpString = setDataString.substring(first, setDataString.length());
        
        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 2) || (tmpInt > 10))
            return;

        util.cclsetUPSInfoData(Monitor1.osName, 740, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);

        if (tmpInt < 10)
        {
            sCommand = sCommand + "00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = sCommand + "0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        util.sendImediatelyCommand(sCommand, 41, portIndex, upsIndex);

        return;
    }


    public void setupsLineFreqRange(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        String sCommand;
        int first;
        int tmpInt;
        String tmpString;

        // Same "low;high" format, with each half 2 to 10, e.g. "4;6" gives "LF004 006".
        first = setDataString.indexOf(";", 0);

        if (first == -1)
            return;

        tmpString = setDataString.substring(0, first);

        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 2) || (tmpInt > 10))
            return;

        // The lower value is stored under 746 and the upper under 745, the reverse of the
        // ascending order the ECO setters use. A bad upper value leaves the lower one stored with
        // nothing sent.
        util.cclsetUPSInfoData(Monitor1.osName, 746, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);

        if (tmpInt < 10)
        {
            sCommand = "LF00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = "LF0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        sCommand = sCommand + " ";

        first += 1;
        tmpString = setDataString.substring(first, setDataString.length());
        
        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 2) || (tmpInt > 10))
            return;

        util.cclsetUPSInfoData(Monitor1.osName, 745, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);

        if (tmpInt < 10)
        {
            sCommand = sCommand + "00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = sCommand + "0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        util.sendImediatelyCommand(sCommand, 116, portIndex, upsIndex);

        return;
    }

    /*
     *	Writes the configuration when setDataString is "1".
     */
    public void setsusWriteCFG(String setDataString, int remoteProtocol, int remoteBuffer)
    {
        int tmpInt = 0;
        try
        {
            tmpInt = Integer.parseInt(setDataString);
        }
        catch(NumberFormatException nfe)
        {
            return;
        }
        // Out-of-range values fall back to 0, so only exactly 1 writes the configuration.
        // Non-numeric input returns before this check.
        if ((tmpInt < 0) || (tmpInt > 1))
            tmpInt = 0;

        if (tmpInt == 1)
        {
            new util();
            util.mWriteCFG(Monitor1.osName);
        }
    }

    public void setsusEnableRemainingTimeShut(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex)
    {
        setArrayDataInt(setDataString, 819, portIndex, remoteBuffer);
    }

    public void setsusRemainingTimeShut(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex)
    {
        setArrayDataInt(setDataString, 820, portIndex, remoteBuffer);
    }

    public void setsusEnableCapacitySd(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex)
    {
        setArrayDataInt(setDataString, 823, portIndex, remoteBuffer);
    }

    public void setsusCapacitySdValue(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex)
    {
        setArrayDataInt(setDataString, 824, portIndex, remoteBuffer);
    }

    public String getGeneralCommunity(String ipString, int flag)
    {
        // Always "public", whatever ipString and flag are.
        String cclReturn = "public";

        return cclReturn;
    }

    /**
     * Replies to the sender with the host name, port, UPS and IP list information.
     * @param pdu SnmpPDU containing the message of client.
     */
    void replyAgentInfo(SnmpPDU pdu)
    {
            int i, j, k, portIndex, upsNo, tmpInt, ipNo;
            SnmpOID oid;
            SnmpPDU pdu2 = new SnmpPDU();
            String tmpStr1, tmpStr2, tmpString, IPs, tmpIP;

            sutil.getIpFromPdu(pdu);

            SnmpAPI api = SNMPAgent.api;
            // 0xA3 is the SNMP SetRequest PDU tag, so the reply is built as a set request rather
            // than a response.
            pdu2.setCommand((byte)0xA3);

            try
            {
                tmpStr2 = Monitor1.localHostName;
            }
            catch(Exception e)
            {
                // If the host name cannot be read, the host field is empty, but the comma after it
                // is still written.
                tmpStr2 = "";
            }

            // The first varbind has the layout
            // "host,portCount,name,upsCount,...#portIndex;...#ip,...". For example, host "h" with
            // ports "A" (index 0, 1 UPS) and "B" (index 3, 2 UPSs) and one IP gives
            // "h,2,A,1,B,2,#0;3;#ip,".
            tmpString = tmpStr2 + ",";

            tmpInt = util.cclgetDataInt(Monitor1.osName, 2201, -1, 0);
            tmpStr2 = String.valueOf(tmpInt);
            tmpString = tmpString + tmpStr2;
            tmpString = tmpString + ",";
            tmpStr1 = "";
            for (i = 0; i < tmpInt; i ++) 
            {
                tmpStr2 = util.cclgetDataString(Monitor1.osName, 2202, i, 0);
                tmpString = tmpString + tmpStr2;
                tmpString = tmpString + ",";

                // Position i is mapped to a port index through 2209. The UPS count is keyed by
                // that port index, not by i.
                portIndex = util.cclgetDataInt(Monitor1.osName, 2209, i, 0);
                j = util.cclgetDataInt(Monitor1.osName, 2203, portIndex, 0);
                tmpStr2 = String.valueOf(j);
                tmpString = tmpString + tmpStr2;
                tmpString = tmpString + ",";
                tmpStr1 = tmpStr1 + String.valueOf(portIndex);
                tmpStr1 = tmpStr1 + ";";
            }
            tmpString = tmpString + "#";
            tmpString = tmpString + tmpStr1;
            
            new util();
            ipNo = util.cclgetDataInt(Monitor1.osName, 1926, -1, 0);
            IPs = "";
            for (int ipIndex = 0; ipIndex < ipNo; ipIndex++)
            {
                new util();
                tmpIP = util.cclgetDataString(Monitor1.osName, 1925, ipIndex, 0);
                IPs += tmpIP;
                IPs += ",";
            }
            
            // The second '#' and the IP list appear only when at least one IP is configured.
            if (!IPs.equals("" )) {
                tmpString = tmpString + "#";
                tmpString = tmpString + IPs;
            }
	    
            oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.1.0");
            addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);

            k = util.cclgetDataInt(Monitor1.osName, 2201, -1, 0);
            // Each pass adds the same OIDs again for another port, so one PDU can hold several
            // varbinds per OID. The leading portIndex in each value tells them apart.
            for (i = 0; i < k; i ++) 
            {
                tmpStr2 = util.cclgetDataString(Monitor1.osName, 2202, i, 0);
                portIndex = util.cclgetDataInt(Monitor1.osName, 2209, i, 0);
                upsNo = util.cclgetDataInt(Monitor1.osName, 2203, portIndex, 0);
                // Per-port lists have the form "portIndex,upsNo,v0,v1,...," with a trailing comma,
                // e.g. port 2 with 2 UPSs gives "2,2,v0,v1,".
                tmpString = String.valueOf(portIndex) + ",";
                tmpString = tmpString + String.valueOf(upsNo);
                tmpString = tmpString + ",";

                for (j = 0; j < upsNo; j ++) {
                    tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2204, portIndex, 0, j);
                    tmpStr2 = String.valueOf(tmpInt);
                    tmpString = tmpString + tmpStr2;
                    tmpString = tmpString + ",";
                }

                oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.2.0");
                addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);

                tmpString = String.valueOf(portIndex) + ",";
                tmpString = tmpString + String.valueOf(upsNo);
                tmpString = tmpString + ",";
                for (j = 0; j < upsNo; j ++) {
                    tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, j);
                    tmpStr2 = String.valueOf(tmpInt);
                    tmpString = tmpString + tmpStr2;
                    tmpString = tmpString + ",";
                }

                oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.3.1.1.0");
                addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);
                tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);
                if ((tmpInt == 0x08) || (tmpInt == 0x11))
                    upsNo = 129;
                else if (tmpInt == 0x06)
                    upsNo = 7;
                tmpString = String.valueOf(portIndex) + ",";
                tmpString = tmpString + String.valueOf(upsNo);
                tmpString = tmpString + ",";
                for (j = 0; j < upsNo; j ++) 
                {
                    if (tmpInt == 0x15)
                        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 765, portIndex, j, -1, 0);
                    else
                        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 701, portIndex, j, -1, 0);                    
                    tmpStr2 = String.valueOf(tmpInt);
                    tmpString = tmpString + tmpStr2;
                    tmpString = tmpString + ",";
                }
                oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.3.1.2.0");
                addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);
                tmpString = String.valueOf(portIndex) + ",";
                tmpString = tmpString + String.valueOf(upsNo);
                tmpString = tmpString + ",";
                for (j = 0; j < upsNo; j ++) 
                {
                    tmpStr2 = util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex, j, -1, 0);
                    tmpString = tmpString + tmpStr2;
                    tmpString = tmpString + ",";
                }

                oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.4.0");
                addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);
                tmpString = String.valueOf(portIndex) + ",";
                tmpString = tmpString + String.valueOf(upsNo);
                tmpString = tmpString + ",";
                for (j = 0; j < upsNo; j ++) 
                {
                    tmpStr2 = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, j, -1, 0);

                    tmpString = tmpString + sutil.getValidSerialNum(tmpStr2);
                    tmpString = tmpString + ",";
                }

                oid = new SnmpOID(".1.3.6.1.4.1.1437.1.29.1.0");
                addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);

                // tmpInt was overwritten by the per-UPS values in the loops above, so the type of
                // UPS 0 is read again before it is tested.
                tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);
                if ((tmpInt != 0x0e) && (tmpInt != 0x19))
                {
                    tmpString = String.valueOf(portIndex) + ",";
                    tmpString = tmpString + String.valueOf(upsNo);
                    tmpString = tmpString + ",";
                    for (j = 0; j < upsNo; j ++)
                    {
                        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 1004, portIndex, j, -1, 0);
                        tmpStr2 = String.valueOf(tmpInt);
                        tmpString = tmpString + tmpStr2;
                        tmpString = tmpString + ",";
                    }

                    oid = new SnmpOID(".1.3.6.1.2.1.33.1.1.5.0");
                    addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);


                    // The type is read again here because the 1004 loop above reused tmpInt.
                    tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);

                    if ((tmpInt == 0x08) || (tmpInt == 0x11))
                    {
                        // Unlike the other per-port lists, the 28.4 string leads with the type and
                        // then portIndex. For example, type 8 on port 1 gives "8,1,<726>,<eight
                        // 731 values>,<732>,".
                        tmpString = String.valueOf(tmpInt) + ",";
                        tmpString = tmpString + String.valueOf(portIndex);
                        tmpString = tmpString + ",";

                        tmpInt = util.cclgetDataInt(Monitor1.osName, 726, portIndex, 0);
                        tmpString = tmpString + String.valueOf(tmpInt) + ",";

                        for (j = 0; j < 8; j ++) 
                        {
                            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 731, portIndex, j, -1, 0);
                            tmpString = tmpString + String.valueOf(tmpInt) + ",";
                        }

                        tmpInt = util.cclgetDataInt(Monitor1.osName, 732, portIndex, 0);
                        tmpString = tmpString + String.valueOf(tmpInt) + ",";

                        oid = new SnmpOID(".1.3.6.1.4.1.1437.1.28.4.0");
                        addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);
                    }
                    else if (tmpInt == 0x06)
                    {
                        tmpString = String.valueOf(tmpInt) + ",";
                        tmpString = tmpString + String.valueOf(portIndex);
                        tmpString = tmpString + ",";
                        
                        tmpInt = util.cclgetDataInt(Monitor1.osName, 726, portIndex, 0);
                        tmpString = tmpString + String.valueOf(tmpInt);
                        tmpString = tmpString + ",";

                        oid = new SnmpOID(".1.3.6.1.4.1.1437.1.28.4.0");
                        addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);
                    }
                }
                else
                {
                    tmpString = String.valueOf(tmpInt) + ",";
                    tmpString = tmpString + String.valueOf(portIndex) + ",";

                    // A literal 0 fills slot 0, so the 730 values for j = 1 to 51 land at
                    // positions 1 to 51 of the list.
                    tmpString = tmpString + "0";
                    tmpString = tmpString + ",";

                    for (j = 1; j < 52; j ++) 
                    {
                        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 730, portIndex, j, -1, 0);
                        tmpString = tmpString + String.valueOf(tmpInt);
                        tmpString = tmpString + ",";
                    }

                    oid = new SnmpOID(".1.3.6.1.4.1.1437.1.28.4.0");
                    addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);                
                }
                
                addIntToPDU(pdu2, portIndex, upsNo, 743, 206);
                addIntToPDU(pdu2, portIndex, upsNo, 767, 204);

                addIntToPDU(pdu2, portIndex, upsNo, 510, 238);
                addStringToPDU(pdu2, portIndex, upsNo, 511, 239);
            }

            // The reply goes to the requesting address and its source port.
            SNMPSend(sutil.getIpFromPdu(pdu), pdu2, pdu.getRemotePort());
    }

}
