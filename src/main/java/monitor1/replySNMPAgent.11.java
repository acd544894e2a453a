package monitor1;
import com.adventnet.snmp.snmp2.SnmpClient;
import sclass.SSettingsClass;

public class replySNMPAgent implements SnmpClient {

    /**
     * Accepts only "V" followed by exactly three characters whose integer value is in
     * SSettingsClass.RATINGV; "V220" checks 220. Integer.parseInt also accepts a sign, so "V-12"
     * is tested as -12 instead of being rejected by its format.
     */
    private boolean isSetV(String sCmd) {
        if (sCmd.startsWith("V") && sCmd.length() == 4) {
            try {
                int tmpInt = Integer.parseInt(sCmd.substring(1, 4));
                if (!SSettingsClass.RATINGV.contains(tmpInt)) {
                    return false;
                }
            } catch (NumberFormatException nfe) {
                return false;
            }
            return true;
        }
        return false;
    }
    /** 
     * CCL Extend function
     */
    // sms configuration
    public void setsusSMSNeedPinCode(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Numeric settings store nothing when the text does not parse. Integer.parseInt throws
        // NumberFormatException for null as well, so null input is also ignored.
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 266, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusSMSBaudrate(String setDataString, int remoteProtocol, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 271, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusSMSSendArea(String setDataString, int remoteProtocol, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 279, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusSMSRecvPhone(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Text settings are passed through unchanged, with -1 in the integer slot.
        util.cclsetData(Monitor1.osName, 268, -1, setDataString, -1L, remoteBuffer);
    }

    public void setsusSMSPinCode(String setDataString, int remoteProtocol, int remoteBuffer) {
        util.cclsetData(Monitor1.osName, 269, -1, setDataString, -1L, remoteBuffer);
    }

    public void setsusSMSComment(String setDataString, int remoteProtocol, int remoteBuffer) {
        util.cclsetData(Monitor1.osName, 267, -1, setDataString, -1L, remoteBuffer);
    }

    public void setsusSMSPort(String setDataString, int remoteProtocol, int remoteBuffer) {
        util.cclsetData(Monitor1.osName, 270, -1, setDataString, -1L, remoteBuffer);
    }

    /**
     * Each item must end with a comma, and text after the last comma is dropped, so "3,,7" stores
     * only indexes 0 and 1. An item that does not parse becomes 0 instead of stopping the loop:
     * "3,,7," writes index 0 as 3, index 1 as 0 and index 2 as 7. At most 401 items are written,
     * indexes 0 to 400.
     */
    public void setsusSMSContentCFG(String setDataString, int remoteProtocol, int remoteBuffer) {
        String string = setDataString;
        int first = 0;
        int tmpInt;
        for (int i = 0; i < 401; i++) {
            int second = string.indexOf(",", first);
            if (second == -1) {
                break;
            }
            String tmpString = string.substring(first, second);
            try {
                tmpInt = Integer.parseInt(tmpString);
            } catch (Exception e) {
                tmpInt = 0;
            }
            util.cclsetData(Monitor1.osName, 319, tmpInt, "", i, remoteBuffer);
            first = second + 1;
        }
    }

    /**
     * Needs at least seven commas. The seven fields are the text before each comma, and anything
     * after the seventh comma is ignored. Fields one, two and seven must be integers; the others
     * are stored as text. Example: "1,2,a,b,c,d,3,".
     */
    public void setsusSMSTest(String setDataString, int remoteProtocol, int remoteBuffer) {
        int tmpInt;
        int first = setDataString.indexOf(",", 0);
        int second = setDataString.indexOf(",", first + 1);
        int third = setDataString.indexOf(",", second + 1);
        int forth = setDataString.indexOf(",", third + 1);
        int fifth = setDataString.indexOf(",", forth + 1);
        int sixth = setDataString.indexOf(",", fifth + 1);
        int seventh = setDataString.indexOf(",", sixth + 1);
        // The check comes after all the searches. A missing comma gives -1, and the next search
        // then restarts from the beginning, so later positions mean nothing until this test
        // rejects them.
        if (first == -1 || second == -1 || third == -1 || forth == -1 || fifth == -1 || sixth == -1 || seventh == -1) {
            return;
        }
        // Each field is written as soon as it is parsed. A bad field two or seven therefore
        // returns after the earlier fields are already stored.
        String tmpString = setDataString.substring(0, first);
        try {
            tmpInt = Integer.parseInt(tmpString);
        } catch (Exception e) {
            return;
        }
        util.cclsetData(Monitor1.osName, 273, tmpInt, "", -1L, remoteBuffer);

        tmpString = setDataString.substring(first + 1, second);
        try {
            tmpInt = Integer.parseInt(tmpString);
        } catch (Exception e) {
            return;
        }
        util.cclsetData(Monitor1.osName, 274, tmpInt, "", -1L, remoteBuffer);

        tmpString = setDataString.substring(second + 1, third);
        util.cclsetData(Monitor1.osName, 272, -1, tmpString, -1L, remoteBuffer);

        tmpString = setDataString.substring(third + 1, forth);
        util.cclsetData(Monitor1.osName, 275, -1, tmpString, -1L, remoteBuffer);

        tmpString = setDataString.substring(forth + 1, fifth);
        util.cclsetData(Monitor1.osName, 276, -1, tmpString, -1L, remoteBuffer);

        tmpString = setDataString.substring(fifth + 1, sixth);
        util.cclsetData(Monitor1.osName, 277, -1, tmpString, -1L, remoteBuffer);

        tmpString = setDataString.substring(sixth + 1, seventh);
        try {
            tmpInt = Integer.parseInt(tmpString);
        } catch (Exception e) {
            return;
        }
        util.cclsetData(Monitor1.osName, 278, tmpInt, "", -1L, remoteBuffer);

        // Reached only when all seven fields were valid, so 116 gets 15 only after every field is
        // stored.
        util.cclsetData(Monitor1.osName, 116, 15, "", -1L, remoteBuffer);
    }
    //pager configration
    public void setsusPagerDialOutWay(String setDataString, int remoteProtocol, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 281, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusPagerExteriorWait(String setDataString, int remoteProtocol, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 282, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusPagerAccessWait(String setDataString, int remoteProtocol, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 283, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusPagerMsgBeforeWait(String setDataString, int remoteProtocol, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 284, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusPagerExteriorCode(String setDataString, int remoteProtocol, int remoteBuffer) {
        util.cclsetData(Monitor1.osName, 287, -1, setDataString, -1L, remoteBuffer);
    }

    public void setsusPagerAccessNumber(String setDataString, int remoteProtocol, int remoteBuffer) {
        util.cclsetData(Monitor1.osName, 289, -1, setDataString, -1L, remoteBuffer);
    }

    public void setsusPagerNumber(String setDataString, int remoteProtocol, int remoteBuffer) {
        util.cclsetData(Monitor1.osName, 290, -1, setDataString, -1L, remoteBuffer);
    }

    public void setsusPagerMsgEndCode(String setDataString, int remoteProtocol, int remoteBuffer) {
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 291, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusPagerPort(String setDataString, int remoteProtocol, int remoteBuffer) {
        util.cclsetData(Monitor1.osName, 296, -1, setDataString, -1L, remoteBuffer);
    }

    /**
     * Same list format and rules as setsusSMSContentCFG, written under 320.
     */
    public void setsusPagerContentCFG(String setDataString, int remoteProtocol, int remoteBuffer) {
        int tmpInt;
        String string = setDataString;
        int first = 0;
        for (int i = 0; i < 401; i++) {
            int second = string.indexOf(",", first);
            if (second == -1) {
                break;
            }
            String tmpString = string.substring(first, second);
            try {
                tmpInt = Integer.parseInt(tmpString);
            } catch (Exception e) {
                tmpInt = 0;
            }
            util.cclsetData(Monitor1.osName, 320, tmpInt, "", i, remoteBuffer);
            first = second + 1;
        }
    }

    /**
     * Needs two semicolons. The text before the first goes to 297 and the text before the second
     * to 298, and 116 gets 6 only after both are stored.
     */
    public void setsusTestPager(String setDataString, int remoteProtocol, int remoteBuffer) {
        int first = setDataString.indexOf(";", 0);
        int second = setDataString.indexOf(";", first + 1);
        if (first == -1 || second == -1) {
            return;
        }
        String tmpString = setDataString.substring(0, first);
        util.cclsetData(Monitor1.osName, 297, -1, tmpString, -1L, remoteBuffer);

        tmpString = setDataString.substring(first + 1, second);
        util.cclsetData(Monitor1.osName, 298, -1, tmpString, -1L, remoteBuffer);
        
        util.cclsetData(Monitor1.osName, 116, 6, "", -1L, remoteBuffer);
    }
    //PC Server COM Port
    public void setsusPCPortInfo(String setDataString, int remoteProtocol, int remoteBuffer) {
        // The first comma-separated field must be an integer for 2207. Each later comma-terminated
        // field goes to 2208 with a running index. "2,COM1,COM2," stores 2, then COM1 at index 0
        // and COM2 at index 1. A trailing field without a comma is dropped.
        int tmpInt;
        int first = setDataString.indexOf(",", 0);
        if (first == -1) {
            return;
        }
        String tmpString = setDataString.substring(0, first);
        try {
            tmpInt = Integer.parseInt(tmpString);
        } catch (Exception e) {
            return;
        }
        util.cclsetData(Monitor1.osName, 2207, tmpInt, "", -1L, remoteBuffer);
        first++;
        int second = setDataString.indexOf(",", first);
        // From here tmpInt is reused as the 2208 index, not as the parsed value.
        tmpInt = 0;
        while (second != -1) {
            tmpString = setDataString.substring(first, second);
            util.cclsetData(Monitor1.osName, 2208, -1, tmpString, tmpInt, remoteBuffer);
            tmpInt++;
            first = second + 1;
            second = setDataString.indexOf(",", first);
        }
    }
    /* 
     * cclSingleUPSInfoMIBRequestOperations
     */
    public void setsusBatAlarm(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // Per-UPS setters address one unit through portIndex and upsIndex, and non-numeric input
        // writes nothing.
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetUPSInfoData(Monitor1.osName, 720, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
    }

    public void setsusEnableReboot(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 722, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setupsOutputRating(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            // 504 is stored here without a range check, while setsusOutputVolt stores it only for
            // values in RATINGV.
            util.cclsetUPSInfoData(Monitor1.osName, 504, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setupsGreenFunction(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 728, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setupsAutoTest(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 729, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }


    public void setupsInputType(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            // Values outside 0 to 2 are dropped silently.
            if (tmpInt >= 0 && tmpInt <= 2) {
                util.cclsetUPSInfoData(Monitor1.osName, 912, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
            };
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setupsEBM(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            // The value is stored before the command is sent. The command pads to two digits: 5
            // gives "EB05" and 12 gives "EB12".
            util.cclsetUPSInfoData(Monitor1.osName, 813, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
            if (tmpInt >= 10) {
                tmpString = "EB" + String.valueOf(tmpInt);
            } else {
                tmpString = "EB0" + String.valueOf(tmpInt);
            }
            util.sendImediatelyCommand(tmpString, 36, portIndex, upsIndex);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableECO(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 747, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableEPO(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 748, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableConverter(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 749, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableBuzerAlarm(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 750, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableAutoTransfer(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 751, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableAutoDetectFreq(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 752, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnablePowerSement(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 753, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableParallel(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 754, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableShortCurcultClear(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 755, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableDeepSchager(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 756, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusOutputVolt(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            // Values not in RATINGV are dropped silently.
            if (SSettingsClass.RATINGV.contains(tmpInt)) {
                util.cclsetUPSInfoData(Monitor1.osName, 504, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
            }

        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusOutputVoltAjust(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int tmpInt = 0;
        String tmpString = "";
        String tmpString2 = "";
        // Input must be exactly three characters: a sign or digit followed by two digits, such as
        // "-05" or "+12". Anything else returns before anything is stored or sent.
        if (setDataString == null || setDataString.length() != 3) {
            return;
        }
        char signChar = setDataString.charAt(0);
        if (signChar != '-' && signChar != '+' && (signChar < '0' || signChar > '9')) {
            return;
        }
        for (int i = 1; i < 3; i++) {
            char c = setDataString.charAt(i);
            if (c < '0' || c > '9') {
                return;
            }
        }
        // A leading zero after the sign is dropped before parsing, so "-05" becomes -5 and "+12"
        // becomes 12. When the first character is a digit, only the last two characters are
        // parsed, so "012" is stored as 12.
        if (setDataString.substring(0, 1).equals("-")) {
            if (setDataString.substring(1, 2).equals("0")) {
                tmpString2 = "-" + setDataString.substring(2, 3);
            } else {
                tmpString2 = "-" + setDataString.substring(1, 3);
            }
        } else {
            if (setDataString.substring(1, 2).equals("0")) {
                tmpString2 = setDataString.substring(2, 3);
            } else {
                tmpString2 = setDataString.substring(1, 3);
            }
        }
        try {
            tmpInt = Integer.parseInt(tmpString2);
            util.cclsetUPSInfoData(Monitor1.osName, 757, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            // The checks above leave only digits with an optional leading minus, so parsing cannot
            // fail here; the command below is sent in every case that passes validation.
            tmpInt = 0;
        }
        // The command carries the original three characters, for example "VT-05", not the parsed
        // value.
        tmpString = "VT" + setDataString;
        util.sendImediatelyCommand(tmpString, 105, portIndex, upsIndex);
    }

    public void setsusMaxChager(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            // Only 1 to 8 is stored and sent. The command uses the original text, so "03" is sent
            // as "CA03".
            if (tmpInt >= 1 && tmpInt <= 8) {
                util.cclsetUPSInfoData(Monitor1.osName, 760, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
                tmpString = "CA" + setDataString;
                util.sendImediatelyCommand(tmpString, 110, portIndex, upsIndex);
            };
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusBatteryUnix(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            // Only 12 to 24 is stored and sent, with the original text in the command: "12" gives
            // "CP12".
            if (tmpInt >= 12 && tmpInt <= 24) {
                util.cclsetUPSInfoData(Monitor1.osName, 761, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
                tmpString = "CP" + setDataString;
                util.sendImediatelyCommand(tmpString, 108, portIndex, upsIndex);
            };
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusMaxActiveW(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            // Only the command is sent here; nothing is stored.
            if (tmpInt >= 400 && tmpInt <= 8000) {

                // Pads to four digits from the original text: "500" gives "MW0500" and "1500"
                // gives "MW1500". Input with its own leading zero, such as "0500", gives
                // "MW00500".
                if (tmpInt < 1000) {
                    tmpString = "MW0" + setDataString;
                } else {
                    tmpString = "MW" + setDataString;
                }
                util.sendImediatelyCommand(tmpString, 112, portIndex, upsIndex);
            };
        } catch (NumberFormatException nfe) {
            return;
        }
    }

}
