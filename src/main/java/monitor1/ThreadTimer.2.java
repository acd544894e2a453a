package monitor1;

import sclass.EventResConstants;

import privozo.sutil;

/**
 * A Thread subclass. Its shown member, EventHandle, turns one pending event record into
 * notifications on each call.
 */
public class ThreadTimer extends Thread

{

    /**
     * Handles one event record read from data id 138 and fans it out to the event log, e-mail, a
     * message, SMS and pager. The record is "code,port,unit,module", for example "61,0,3,-1". A
     * missing record, a missing comma or a non-numeric field ends the method before anything is
     * sent. Ports on protocol 14 or 25 take the TPS branch; all others take the generic branch.
     */
    void EventHandle()
    {

        // i, j and k hold the positions of the first three commas in the record.
        int i =0, j=0,k=0;
        String content ="";
        String sPort = "";
        String sEmailContent= "";
        String sEmailTitle="";
        String sMessage = "";

        String tmpString="";

        // cclReturn is the event code. portIndex, upsIndex and moduleIndex come from fields two to
        // four of the record.
        int cclReturn =0, portIndex=0, upsIndex=0, moduleIndex=0;
        // Filled only for events 173 to 175 on protocols 14 and 25.
        String serial="";

        // read data from CCL
        // data ids 312, 319 and 320 hold the per-event flags for event log, SMS and pager

        tmpString = util.cclgetDataString(Monitor1.osName, 138, -1, 0);
        // No pending record means there is nothing to report.
        if(tmpString == null) {
            return;
        }

        //error event data
        i = tmpString.indexOf(',', 0 );
        if(i == -1){
            return;
        }
        j = tmpString.indexOf(',', i+1);
        if(j == -1){
            return;
        }
        k = tmpString.indexOf(',', j+1);
        if(k == -1){
            return;
        }

        content = tmpString.substring(0, i);
        // A non-numeric event code drops the record, and nothing is sent.
        try {
            cclReturn = Integer.parseInt(content);
        }
        catch(Exception ex) {
            cclReturn = -1;
            return;
        }

        // The port field must be numeric as well. It selects the protocol read and, later, the
        // port name.
        try {
            content = tmpString.substring(i+1, j);
            portIndex = Integer.parseInt(content);
        }
        catch(Exception ex) {
            portIndex = -1;
            return;
        }

        // The protocol is read at unit 0 of the port. Case 3 in the generic branch reuses this
        // port-level value for module naming and for the event log.
        int currentProtocol = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);
        // For events 173 to 175 on protocols 14 and 25, the third field is a serial string, not a
        // unit index. It is kept as text and upsIndex stays 0; for example "173,1,A12,0" gives
        // serial "A12". Every other event needs a numeric third field, or the record is dropped.
        if((currentProtocol == 14 || currentProtocol == 25) &&
           (cclReturn == 173 || cclReturn == 174 || cclReturn == 175)) {
             try {
                 content = tmpString.substring(j+1, k);
                 serial = content;
             }
             catch(Exception ex) {
                serial = "";
            }
        }
        else{
            // Here the third field must be a numeric unit index; text drops the record.
            try {
                content = tmpString.substring(j+1, k);
                upsIndex = Integer.parseInt(content);
            }
            catch(Exception ex) {
                upsIndex = -1;
                return;
            }
        }

        try {
            // The fourth field runs to the end of the string. A record with more than four fields
            // therefore carries a comma in it, parseInt fails, and the whole record is dropped;
            // for example "3,0,1,2,5" yields "2,5" here. A literal "-1" parses fine and is kept as
            // "no module", which case 3 below relies on.
            content = tmpString.substring(k+1, tmpString.length());
            moduleIndex = Integer.parseInt(content);
        }
        catch(Exception ex) {
            moduleIndex = -1;
            return;
        }

        // In the TPS branch, sUPS2 is the event log label. In the generic branch, case 3 uses it
        // for the warning code text.
        sEmailTitle = "";
        sEmailContent = "";
        int tmpInt= 0;
        String sUPS = "";
        String sUPS2 = "";

        //for multi-TPS
        int tmpProtocol = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);
        // Protocols 14 and 25 use the TPS labels and event list below; every other protocol takes
        // the generic branch. This reads the same value as currentProtocol.
        if(tmpProtocol == 14 || tmpProtocol == 25) {
            // The port must be 0 to 4 and the unit 0 to 51. Outside that range sPort and
            // sEmailContent stay empty, yet the switch below still runs and notifies with no
            // location text.
            if(portIndex >=0 && portIndex <5 && upsIndex >=0 && upsIndex <= 51){
                sPort = util.getPortName(portIndex);

                // get UPS Name
                tmpString = util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex, 0, -1, 0);
                if(tmpString == null || tmpString.equals("")){
                    tmpString = "TPS";
                }
                sUPS = tmpString;
                // sUPS2 is the label handed to the event log and always begins with "TPS",
                // whatever name is configured. sUPS, built on the configured name, goes into the
                // e-mail and message text.
                sUPS2 = "TPS";

                // Events 173 to 175 take their suffix from the serial in the record. Other events
                // take it from the unit index range and the serial stored under id 2212. Parts are
                // joined with no separator: name "TPS" and serial "A12" give "TPS(InverterA12)".
                if(cclReturn == 173){ // inverter
                    sUPS += "(";
                    sUPS += "Inverter";
                    sUPS += serial;
                    sUPS += ")";
                    sUPS2 += "(";
                    sUPS2 += "Inverter";
                    sUPS2 += serial;
                    sUPS2 += ")";
                }
                else if(cclReturn == 174){ // STS
                    sUPS += "(";
                    sUPS += "STS";
                    sUPS += serial;
                    sUPS += ")";
                    sUPS2 += "(";
                    sUPS2 += "STS";
                    sUPS2 += serial;
                    sUPS2 += ")";
                }
                else if(cclReturn == 175){ // Rectifier
                    sUPS += "(";
                    sUPS += "Rectifier";
                    sUPS += serial;
                    sUPS += ")";
                    sUPS2 += "(";
                    sUPS2 += "Rectifier";
                    sUPS2 += serial;
                    sUPS2 += ")";
                }
                else if(upsIndex >= 1 && upsIndex <=24){ // inverter
                    tmpString = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, upsIndex, -1, 0);
                    // An empty or missing stored serial leaves the label without any suffix, so no
                    // "()" appears. For example, unit 26 with stored serial "S9" gives
                    // "TPS(STSS9)".
                    if((tmpString != null) && !tmpString.equals("")){
                        sUPS += "(";
                        sUPS += "Inverter";
                        sUPS += tmpString;
                        sUPS += ")";
                        sUPS2 += "(";
                        sUPS2 += "Inverter";
                        sUPS2 += tmpString;
                        sUPS2 += ")";
                    }
                }
                else if(upsIndex >= 25 && upsIndex <=27){ // STS
                    tmpString = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, upsIndex, -1, 0);
                    if((tmpString != null) && !tmpString.equals("")){
                        sUPS += "(";
                        sUPS += "STS";
                        sUPS += tmpString;
                        sUPS += ")";
                        sUPS2 += "(";
                        sUPS2 += "STS";
                        sUPS2 += tmpString;
                        sUPS2 += ")";
                    }
                }
                else if(upsIndex >= 28 && upsIndex <=51){ // Rectifier
                    tmpString = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, upsIndex, -1, 0);
                    if((tmpString != null) && !tmpString.equals("")){
                        sUPS += "(";
                        sUPS += "Rectifier";
                        sUPS += tmpString;
                        sUPS += ")";
                        sUPS2 += "(";
                        sUPS2 += "Rectifier";
                        sUPS2 += tmpString;
                        sUPS2 += ")";
                    }
                }

                if(sUPS!=null && !sUPS.equals("")) {
                    // The location text is the label, then the localized EVENT_UPSINPORT text,
                    // then the port name.
                    sEmailContent = sUPS + util.mgetResourceMsg("EVENT_UPSINPORT");
                    sEmailContent += sPort;
                }
                else{
                    sEmailContent = "TPS" + util.mgetResourceMsg("EVENT_UPSINPORT");
                    sEmailContent += sPort;
                }
            }

            // Every case here follows one order: build the message text; write the event log if
            // flag 312 is 1; send the e-mail, then the message; then SMS if flag 319 is 1 and
            // pager if flag 320 is 1. Codes with no case send nothing from this switch.
            switch (cclReturn) {
                case 61:
                    // Message and SMS text is the location, a space, then the localized event
                    // text. The e-mail keeps the title and the location apart.
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_FAILURE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_FAILURE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        // The log gets sUPS2 rather than the configured name, an empty fourth
                        // argument and -1 for the module.
                        util.writeEventLog(61, sPort, sUPS2, "", -1);
                    }
                    // The e-mail body is only the location; the event text travels in the title.
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    // The pager receives the event code, not the text.
                    if(tmpInt == 1)
                        util.SendPager(61);
                    break;
                case 62:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_OVERLOADING");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_OVERLOADING");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(62, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(62);
                    break;
                case 63:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_FANFAILURE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_FANFAILURE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(63, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(63);
                    break;
                case 64:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_POWERLIMITTEMP");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_POWERLIMITTEMP");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(64, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(64);
                    break;
                case 65:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_INPUTABNORMAL");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_INPUTABNORMAL");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(65, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(65);
                    break;
                case 66:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_LOWVOLTOFF");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_LOWVOLTOFF");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(66, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(66);
                    break;
                // Code 67 has no case, so it reaches default and sends nothing in this branch.
                case 68:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_BUSOVER");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_BUSOVER");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(68, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(68);
                    break;
                case 69:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_BUSUNDER");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_BUSUNDER");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(69, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(69);
                    break;
                case 70:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_BUSSOFTFAIL");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_BUSSOFTFAIL");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(70, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(70);
                    break;
                case 71:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_OUTPUTSHORT");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_OUTPUTSHORT");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(71, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(71);
                    break;
                case 72:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_VOLTLOW");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_VOLTLOW");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(72, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(72);
                    break;
                case 73:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_VOLTHIGH");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_VOLTHIGH");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(73, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(73);
                    break;
                case 74:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_OVERTEMPERATURE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_OVERTEMPERATURE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(74, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(74);
                    break;
                case 75:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_NEGPOWERPROTECT");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_NEGPOWERPROTECT");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(75, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(75);
                    break;
                case 76:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_SYNPULSEFAULT");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_SYNPULSEFAULT");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(76, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(76);
                    break;
                case 77:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_EPO");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_EPO");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(77, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(77);
                    break;
                case 78:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_POWERICOVERTEMP");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_POWERICOVERTEMP");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(78, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(78);
                    break;
                case 79:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_SOFTFAIL");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_SOFTFAIL");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(79, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(79);
                    break;
                case 80:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_EPROMFAILURE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_EPROMFAILURE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(80, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(80);
                    break;
                case 81:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_BYPASSSCRSHORT");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_BYPASSSCRSHORT");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(81, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(81);
                    break;
                case 82:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_MBSPOSITIONERROR");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_MBSPOSITIONERROR");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(82, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(82);
                    break;
                case 83:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_BACKFEEDRELAYOPEN");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_BACKFEEDRELAYOPEN");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(83, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(83);
                    break;
                case 84:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_HARDWAREDETECTIONERROR");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_HARDWAREDETECTIONERROR");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(84, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(84);
                    break;
                case 85:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_MAINSUNAVAILABLE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_MAINSUNAVAILABLE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(85, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(85);
                    break;
                case 86:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_MAINTENANCEBYPASS");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_MAINTENANCEBYPASS");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(86, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(86);
                    break;
                case 87:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_OUTPUT");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_OUTPUT");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(87, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(87);
                    break;
                // Codes 88 to 92 have no case. From here to 112 the resource keys belong to the
                // EVENT_STS_ family.
                case 93:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_BYPASSNOUSE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_BYPASSNOUSE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(93, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(93);
                    break;
                // Code 94 has no case.
                case 95:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_RELAYOPEN");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_RELAYOPEN");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(95, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(95);
                    break;
                case 96:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_SR1SHORT");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_SR1SHORT");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(96, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(96);
                    break;
                case 97:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_SR2SHORT");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_SR2SHORT");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(97, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(97);
                    break;
                case 98:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_FAULTMODE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_FAULTMODE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(98, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(98);
                    break;
                case 99:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_FANFAILURE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_FANFAILURE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(99, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(99);
                    break;
                case 100:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_EPROMFAILURE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_EPROMFAILURE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(100, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(100);
                    break;
                // Code 101 has no case.
                case 102:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_INVERTERNOTUSE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_INVERTERNOTUSE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(102, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(102);
                    break;
                case 103:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_MAINSNOTUSE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_MAINSNOTUSE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(103, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(103);
                    break;
                case 104:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_OUTPUTOVERLOAD");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_OUTPUTOVERLOAD");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(104, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(104);
                    break;
                case 105:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_OUTPUTSHORTCIRCUIT");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_OUTPUTSHORTCIRCUIT");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(105, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(105);
                    break;
                case 106:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_INVCAPABLIMIT");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_INVCAPABLIMIT");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(106, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(106);
                    break;
                case 107:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_INVERTERBYPASS");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_INVERTERBYPASS");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(107, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(107);
                    break;
                case 108:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_OVERTEMPERATURE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_OVERTEMPERATURE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(108, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(108);
                    break;
                case 109:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_MBSABNORMAL");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_MBSABNORMAL");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(109, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(109);
                    break;
                case 110:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_CONTROLPOWERFAIL");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_CONTROLPOWERFAIL");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(110, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(110);
                    break;
                // Code 111 has no case.
                case 112:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_OUTPUTABNORMAL");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_OUTPUTABNORMAL");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(112, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(112);
                    break;
                // Codes 113 to 124 have no case. Codes 125 to 129 use the EVENT_SYSTEM_ keys.
                case 125:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_SYSTEM_BATTERY_LOW");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_SYSTEM_BATTERY_LOW");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(125, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(125);
                    break;
                case 126:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_SYSTEM_OVER_TEMPERATURE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_SYSTEM_OVER_TEMPERATURE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(126, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(126);
                    break;
                case 127:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_SYSTEM_EPROM_FAIL");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_SYSTEM_EPROM_FAIL");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(127, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(127);
                    break;
                case 128:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(128, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(128);
                    break;
                case 129:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_SYSTEM_CANBUS_OFF");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_SYSTEM_CANBUS_OFF");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(129, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(129);
                    break;
                // Codes 130 to 156 have no case. Codes 157 to 165 use the EVENT_RECTIFIER_ keys.
                case 157://TPS
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_RECTIFIER_OVERVOLT");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_RECTIFIER_OVERVOLT");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(157, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(157);
                    break;
                case 158://TPS
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_RECTIFIER_OVERTEMPERATURE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_RECTIFIER_OVERTEMPERATURE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(158, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(158);
                    break;
                case 159://TPS
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_RECTIFIER_FUSEBROKEN");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_RECTIFIER_FUSEBROKEN");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(159, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(159);
                    break;
                case 160://TPS
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_RECTIFIER_PROTECTION");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_RECTIFIER_PROTECTION");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(160, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(160);
                    break;
                case 161://TPS
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_RECTIFIER_FANFAILURE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_RECTIFIER_FANFAILURE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(161, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(161);
                    break;
                case 162://TPS
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_RECTIFIER_EPROMFAILURE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_RECTIFIER_EPROMFAILURE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(162, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(162);
                    break;
                case 163://TPS
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_RECTIFIER_ACPOWERLIMIT");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_RECTIFIER_ACPOWERLIMIT");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(163, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(163);
                    break;
                case 164://TPS
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_RECTIFIER_POWERLIMITTEMP");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_RECTIFIER_POWERLIMITTEMP");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(164, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(164);
                    break;
                case 165://TPS
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_RECTIFIER_ACFAULT");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_RECTIFIER_ACFAULT");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(165, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(165);
                    break;
                // Codes 166 to 171 have no case.
                case 172://TPS
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_SYSTEM_COMMUNICATION_LOST");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_SYSTEM_COMMUNICATION_LOST");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(172, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(172);
                    break;
                // For 173 to 175, the label suffix came from the serial carried in the record, not
                // from id 2212.
                case 173://TPS
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_LOST");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_LOST");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(173, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(173);
                    break;
                case 174://TPS
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_STS_LOST");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_STS_LOST");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(174, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(174);
                    break;
                case 175://TPS
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_RECTIFIER_LOST");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_RECTIFIER_LOST");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(175, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(175);
                    break;
                case 176://TPS
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_SYSTEM_COMMUNICATION_RESTORE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_SYSTEM_COMMUNICATION_RESTORE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(176, sPort, sUPS2, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);
                    util.sendMessage(Monitor1.osName, content, cclReturn);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendSMS(content);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, cclReturn, 0);
                    if(tmpInt == 1)
                        util.SendPager(176);
                    break;
                // Codes without a case send nothing from this switch. Codes 0 to 60 still reach
                // the SMS step after it.
                default:
                    break;

            }
        }
        else{
            // The port must be 0 to 4 and the unit 0 to 255. Outside that range sPort and sUPS
            // stay empty, and the location falls back to the generic UPS text below.
            if(portIndex >=0 && portIndex <5 && upsIndex >=0 && upsIndex <256){
                sPort = util.getPortName(portIndex);

                // get UPS Name
                tmpString = util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex, upsIndex, -1, 0);
                if(tmpString == null || tmpString.equalsIgnoreCase("")){
                    // With no stored name, a unit whose protocol reads 21 is called "ATS" and any
                    // other unit "UPS".
                    if(util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, upsIndex) == 21)
                        tmpString = "ATS";
                    else
                        tmpString = "UPS";
                }

                // When flag 510 is 1 and a non-empty name is stored under 511, that name is
                // appended in parentheses. For example, "UPS" with "Lab" becomes "UPS(Lab)".
                int enableRename = util.cclgetUPSInfoInt(Monitor1.osName, 510, portIndex, upsIndex, -1, 0);
                if(enableRename == 1)
                {
                    String sRename = util.cclgetUPSInfoString(Monitor1.osName, 511, portIndex, upsIndex, -1, 0);
                    if(sRename != null && !sRename.equalsIgnoreCase(""))
                        tmpString += "(" + sRename + ")";
                }

                // The final label comes from sutil.formatModelString, given the name, the value
                // under id 2204 and the serial under id 2212.
                tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2204, portIndex, 0, upsIndex);
                String serialNm = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, upsIndex, -1, 0);

                sUPS = sutil.formatModelString(tmpString, tmpInt, serialNm);
            }

            // sEmailContent is the plain text for the e-mail, sUPSInPort the localized text for messages
            String sUPSInPort;
            // sEmailContent stays plain English, joined with " in ", for the e-mail. sUPSInPort
            // uses the localized EVENT_UPSINPORT text for messages. If either the port name or the
            // label is empty, both fall back to a generic UPS name.
            if(sPort.equalsIgnoreCase("") || sUPS.equalsIgnoreCase("")) {
                sEmailContent = "UPS";
                sUPSInPort = util.mgetResourceMsg("UPS_NAME");
            }
            else{
                sEmailContent = sUPS + " in ";
                sEmailContent += sPort;
                sUPSInPort = sUPS + util.mgetResourceMsg("EVENT_UPSINPORT");
                sUPSInPort += sPort;
            }

            switch(cclReturn)
            {
                // Case 3 sends the log entry, e-mail and message here. Its SMS comes only from the
                // code 0 to 60 step after the switch, and it has no pager step.
                case 3:
                    String sWarningCode = "";
                    // A module index other than -1 puts the module name into the location, and the
                    // warning code is read for the module instead of the unit. This rebuilt
                    // location replaces the UPS_NAME fallback even when sPort or sUPS was empty.
                    if(moduleIndex != -1)
                    {
                        sUPSInPort = sUPS + util.getModuleNameM(currentProtocol, moduleIndex);
                        sUPSInPort += util.mgetResourceMsg("EVENT_UPSINPORT");
                        sUPSInPort += sPort;
                        sWarningCode = util.cclgetUPSInfoString(Monitor1.osName, 725, portIndex, moduleIndex, -1, 0);
                    }
                    else
                    {
                        sWarningCode = util.cclgetUPSInfoString(Monitor1.osName, 725, portIndex, upsIndex, -1, 0);
                    }

                    // With a warning code, the title is the UPS_FAIL text combined with the
                    // location, then "(", the Warning_faultcode text, the code and ").". Without a
                    // code, the title ends in a plain ".".
                    if((sWarningCode!=null) && !sWarningCode.equalsIgnoreCase(""))
                    {
                        sUPS2 = "(" + util.mgetResourceMsg("Warning_faultcode") + sWarningCode;
                        sUPS2 += ")";
                        sEmailTitle = util.mgetResourceMsg("UPS_FAIL");
                        sEmailTitle = util.utilTransferUPS(sEmailTitle, sUPSInPort) + "(";
                        sEmailTitle += util.mgetResourceMsg("Warning_faultcode");
                        sEmailTitle += sWarningCode;
                        sEmailTitle += ").";

                        // This reads the protocol for the unit itself, unlike the port-level read
                        // above. Only protocol 104 stores the fault text, with "[1,1,0]" appended,
                        // under id 140, and only when a warning code exists.
                        tmpProtocol = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, upsIndex);
                        if(tmpProtocol == 104){

                            util.cclsetUPSInfoData(Monitor1.osName, 140, 0,
                              sUPS2 + "[1,1,0]", 0L, 0,0,0,0);
                        }
                    }
                    else{
                        // A null warning code is turned into "" so the event log call below
                        // receives an empty string rather than null.
                        sUPS2 = "";
                        sWarningCode = "";
                        sEmailTitle = util.mgetResourceMsg("UPS_FAIL");
                        sEmailTitle = util.utilTransferUPS(sEmailTitle, sUPSInPort) + ".";
                    }

                    // The message is the full title. The e-mail body becomes the localized
                    // location rather than the plain English one built above.
                    sMessage = sEmailTitle;
                    sEmailContent = sUPSInPort;
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        // Only case 3 uses the six-argument log call. It passes the configured
                        // label, the warning code, the module index and the port-level protocol.
                        util.writeEventLog(3, sPort, sUPS, sWarningCode, moduleIndex, currentProtocol);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, cclReturn);
                    break;

                case 177:
                    // Codes 177 to 189 build a localized message. The e-mail title, however, is
                    // fixed English text with a leading and trailing space, and the body is the
                    // plain location.
                    sMessage =  sUPSInPort + " ";
                    sMessage += util.mgetResourceMsg("EVENT_S1_VOLT_OUT");
                    content =  sEmailContent + " Voltage of S1 out of range" + ".";
                    sEmailTitle = " Voltage of S1 out of range ";

                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(177, sPort, sUPS, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    // The literal code here equals cclReturn, so the message and the SMS and pager
                    // flags match the logged event.
                    util.sendMessage(Monitor1.osName, sMessage, 177);

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, 177, 0);
                    if(tmpInt == 1)
                        util.SendSMS(sMessage);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, 177, 0);
                    if(tmpInt == 1)
                        util.SendPager(177);

                    break;

                case 178:
                    sMessage =  sUPSInPort + " ";
                    sMessage += util.mgetResourceMsg("EVENT_S1_FREQ_OUT");
                    content =  sEmailContent + " Frequency of S1 out of range" + ".";
                    sEmailTitle = " Frequency of S1 out of range ";

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(178, sPort, sUPS, "", -1);
                    }

                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, 178);

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, 178, 0);
                    if(tmpInt == 1)
                        util.SendSMS(sMessage);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, 178, 0);
                    if(tmpInt == 1)
                        util.SendPager(178);
                    break;

                case 179:
                    sMessage =  sUPSInPort + " ";
                    sMessage += util.mgetResourceMsg("EVENT_S1_UNSTABLE");
                    content =  sEmailContent + " S1 is unstable" + ".";
                    sEmailTitle = " S1 is unstable ";

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(179, sPort, sUPS, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, 179);

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, 179, 0);
                    if(tmpInt == 1)
                        util.SendSMS(sMessage);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, 179, 0);
                    if(tmpInt == 1)
                        util.SendPager(179);
                    break;

                case 180:
                    sMessage =  sUPSInPort + " ";
                    sMessage += util.mgetResourceMsg("EVENT_S2_VOLT_OUT");
                    content =  sEmailContent + " Voltage of S2 out of range" + ".";
                    sEmailTitle = " Voltage of S2 out of range ";

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(180, sPort, sUPS, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, 180);

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, 180, 0);
                    if(tmpInt == 1)
                        util.SendSMS(sMessage);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, 180, 0);
                    if(tmpInt == 1)
                        util.SendPager(180);
                    break;

                case 181:
                    sMessage =  sUPSInPort + " ";
                    sMessage += util.mgetResourceMsg("EVENT_S2_FREQ_OUT");
                    content =  sEmailContent + " Frequency of S2 out of range" + ".";
                    sEmailTitle = " Frequency of S2 out of range ";

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(181, sPort, sUPS, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, 181);

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, 181, 0);
                    if(tmpInt == 1)
                        util.SendSMS(sMessage);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, 181, 0);
                    if(tmpInt == 1)
                        util.SendPager(181);
                    break;

                case 182:
                    sMessage =  sUPSInPort + " ";
                    sMessage += util.mgetResourceMsg("EVENT_S2_UNSTABLE");
                    content =  sEmailContent + " S2 is unstable" + ".";
                    sEmailTitle = " S2 is unstable ";

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(182, sPort, sUPS, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, 182);

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, 182, 0);
                    if(tmpInt == 1)
                        util.SendSMS(sMessage);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, 182, 0);
                    if(tmpInt == 1)
                        util.SendPager(182);
                    break;

                case 183:
                    sMessage =  sUPSInPort + " ";
                    sMessage += util.mgetResourceMsg("EVENT_OVERLOAD_ALARM");
                    content =  sEmailContent + " Overload alarm" + ".";
                    sEmailTitle = " Overload alarm ";

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(183, sPort, sUPS, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, 183);

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, 183, 0);
                    if(tmpInt == 1)
                        util.SendSMS(sMessage);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, 183, 0);
                    if(tmpInt == 1)
                        util.SendPager(183);
                    break;

                case 184:
                    sMessage =  sUPSInPort + " ";
                    sMessage += util.mgetResourceMsg("EVENT_OVER_CURRENT");
                    content =  sEmailContent + " Over current" + ".";
                    sEmailTitle = " Over current ";

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(184, sPort, sUPS, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, 184);

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, 184, 0);
                    if(tmpInt == 1)
                        util.SendSMS(sMessage);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, 184, 0);
                    if(tmpInt == 1)
                        util.SendPager(184);
                    break;

                case 185:
                    sMessage =  sUPSInPort + " ";
                    sMessage += util.mgetResourceMsg("EVENT_EPO_ACTIVE");
                    content =  sEmailContent + " EPO active" + ".";
                    sEmailTitle = " EPO active ";

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(185, sPort, sUPS, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, 185);

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, 185, 0);
                    if(tmpInt == 1)
                        util.SendSMS(sMessage);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, 185, 0);
                    if(tmpInt == 1)
                        util.SendPager(185);
                    break;

                case 186:
                    sMessage =  sUPSInPort + " ";
                    sMessage += util.mgetResourceMsg("EVENT_OVERLOAD_FAULT");
                    content =  sEmailContent + " Overload fault" + ".";
                    sEmailTitle = " Overload fault ";

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(186, sPort, sUPS, "", -1);
                    }

                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, 186);

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, 186, 0);
                    if(tmpInt == 1)
                        util.SendSMS(sMessage);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, 186, 0);
                    if(tmpInt == 1)
                        util.SendPager(186);
                    break;

                case 187:
                    sMessage =  sUPSInPort + " ";
                    sMessage += util.mgetResourceMsg("EVENT_STICK_FAULT");
                    content =  sEmailContent + " Stick fault" + ".";
                    sEmailTitle = " Stick fault ";

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(187, sPort, sUPS, "", -1);
                    }

                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, 187);

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, 187, 0);
                    if(tmpInt == 1)
                        util.SendSMS(sMessage);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, 187, 0);
                    if(tmpInt == 1)
                        util.SendPager(187);
                    break;

                case 188:
                    sMessage =  sUPSInPort + " ";
                    sMessage += util.mgetResourceMsg("EVENT_OVER_TEMP");
                    content =  sEmailContent + " Over temperature" + ".";
                    sEmailTitle = " Over temperature ";

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(188, sPort, sUPS, "", -1);
                    }

                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, 188);

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, 188, 0);
                    if(tmpInt == 1)
                        util.SendSMS(sMessage);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, 188, 0);
                    if(tmpInt == 1)
                        util.SendPager(188);
                    break;

                case 189:
                    sMessage =  sUPSInPort + " ";
                    sMessage += util.mgetResourceMsg("EVENT_NO_OUT");
                    content =  sEmailContent + " No output" + ".";
                    sEmailTitle = " No output ";

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(189, sPort, sUPS, "", -1);
                    }

                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, 189);

                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 319, 189, 0);
                    if(tmpInt == 1)
                        util.SendSMS(sMessage);
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 320, 189, 0);
                    if(tmpInt == 1)
                        util.SendPager(189);
                    break;

                case 190:
                    // Code 190 is only logged. It sends no e-mail, message, SMS or pager.
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(190, sPort, sUPS, "", -1);
                    }
                    break;

                default:
                    // Codes without their own case are looked up through
                    // EventResConstants.getEPEventResID. An empty resource text means the code is
                    // not handled here, and nothing is logged or sent.
                    sEmailTitle = util.mgetResourceMsg(EventResConstants.getEPEventResID(cclReturn));
                    if("".equals(sEmailTitle)) {
                        // break leaves only the switch. Codes 0 to 60 still reach the SMS step
                        // after it, with sMessage still empty.
                        break;
                    }
                    sMessage =  util.utilTransferUPS(sEmailTitle, sUPSInPort); //UPS Name plus error reason

                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(cclReturn, sPort, sUPS, "", -1);
                    }

                    // As in the other cases, the e-mail body is the plain location and the title
                    // is the event text.
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, cclReturn);

                    // Code 19 also wakes a waiter on the Monitor1 class lock, after its log entry,
                    // e-mail and message are out.
                    if( cclReturn == 19) // wake the thread waiting on Monitor1
                    {
                        // notify must run while this thread holds the Monitor1.class lock, or Java
                        // throws IllegalMonitorStateException. It wakes at most one waiting
                        // thread.
                        synchronized(Monitor1.class) {
                            Monitor1.class.notify();
                        }
                    }
                    break;
            }
        }

        // Codes 0 to 60 have no SMS step inside either switch, so their SMS is sent only here,
        // gated by the per-event flag at id 319. The text is whatever sMessage holds after the
        // branch above. The TPS branch never assigns it, and a default case that breaks early
        // leaves it untouched, so in those paths it is still the empty string it started as.
        if(cclReturn >= 0 && cclReturn <= 60){
            tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
            if(tmpInt == 1)
                util.SendSMS(sMessage);
        }


    }
}
