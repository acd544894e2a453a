package monitor1;
import monitor1.action.Shutdown;

import privozo.sutil;

/**
 * Turns queued event messages into a broadcast text and an optional popup record. Only this
 * handler and a number-substitution helper are part of this class body.
 */
public class ThreadTimer extends Thread {

  /*
   * message queue indices
   */
  static int messageQueueWrite = 0;
  /**
   * Shared queue indices. The queue holds a message only while the two differ, and MessagesHandle
   * never changes either of them.
   */
  static int messageQueueRead = 0;

  // Reads one queued message ("index,port,ups" or "index,port,serial"),
  // builds the UPS description and the event text, then shows and broadcasts it.
  void MessagesHandle() {
    int first, second;
    int messageIndex = -1;
    String tmpCommand = "";
    String tmpString = "";
    String soundFile = "";
    String sUPS = "UPS";
    String sUPS2 = "UPS";
    String serial = "";
    String tmpString2 = "";
    int portIndex = 0;
    int upsIndex = 0;
    String popupString = "";
 
    int popupWarning = 1;
    int tempCountdownTimer = 0;
    int useTimer = 0;
    int countType = 0;
    int tmpInt = 0;
    int secs = 0;
    long tmpLong = System.currentTimeMillis();
    String dateString = null;
    // The date string is built on every call, even with an empty queue, and is appended to every
    // popup record produced below.
    dateString = sutil.dateLongToString(util.cclgetDataInt(Monitor1.osName, 1102, /*port*/-1, /*ups*/0), tmpLong, /*dateCode*/3, /*timeCode*/0);
    /*### HANDLE MESSAGE QUEUE ###*/
    if(messageQueueWrite != messageQueueRead) {
      // Whatever the parse below decides, this message has already been read.
      tmpString = util.ReadMessageQueue();
      //parse out fields
      first = tmpString.indexOf(',',0);
      if(first == -1) return;
      //parse out second
      second = tmpString.indexOf(',',first+1);
      if(second == -1) return;
      //parse out message index
      tmpCommand = tmpString.substring(0,first);
      try{
        // A non-numeric index, port or UPS field ends the call at once, so no later step runs with
        // a half-parsed message.
        messageIndex = Integer.parseInt(tmpCommand);
      }catch(Exception e) {
        messageIndex = -1;
        return;
      }
      //parse out port
      tmpCommand = tmpString.substring(first+1,second);
      try{
        portIndex = Integer.parseInt(tmpCommand);
      }catch(Exception e) {
        portIndex = -1;
        return;
      }
      // The third field is everything after the second comma, so it may itself contain commas.
      tmpCommand = tmpString.substring(second+1,tmpString.length());
      // lost-info messages carry a serial number instead of a UPS index
      if((messageIndex == 173) || (messageIndex == 174) || (messageIndex == 175)){
        serial = tmpCommand;
      }
      else{
        try{
          upsIndex = Integer.parseInt(tmpCommand);
        }catch(Exception e) {
          upsIndex = -1;
          return;
        }
      }

      // Only ports 0 to 4 and UPS indices 0 to 255 are resolved. Outside that range both names
      // stay the literal "UPS" without a port name, and the message is still shown.
      if( (portIndex >= 0) && (portIndex < 5) &&
          (upsIndex >= 0) && (upsIndex <= 255))
      {
        sUPS = util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex, upsIndex, -1, 0);
        // Indices 60 to 176 are module events. The name is looked up at UPS 0 of the port,
        // replacing the per-UPS lookup above, and "TPS" is used when that name is null or empty.
        if((messageIndex >= 60) && (messageIndex < 177) ){

            sUPS = util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex, 0, -1, 0);
            if((sUPS == null ) ||(sUPS.equals("")) ){
                sUPS = "TPS";
            }
            if(messageIndex == 173){
              sUPS = sUPS + "(";
              sUPS = sUPS + "Inverter";
              sUPS = sUPS + serial;
              sUPS = sUPS + ")" ;
            }
            else if(messageIndex == 174){
              sUPS = sUPS + "(";
              sUPS = sUPS + "STS";
              sUPS = sUPS + serial;
              sUPS = sUPS + ")" ;
            }
            else if(messageIndex == 175){
              sUPS = sUPS + "(";
              sUPS = sUPS + "Rectifier";
              sUPS = sUPS + serial;
              // Rectifier names end with ") " including a trailing space, while inverter and STS
              // names end with ")". For example, "TPS" plus serial "A1" gives "TPS(InverterA1)"
              // but "TPS(RectifierA1) ".
              sUPS = sUPS + ") ";
            }else{
            // upsIndex 1 to 24 are inverters, 25 to 27 STS and 28 to 51 rectifiers. Any other
            // index, including 0 and 52 to 255, keeps the bare system name. An empty serial (2212)
            // also leaves the name without a suffix.
            if((upsIndex >= 1) && (upsIndex <= 24)){
                tmpString = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, upsIndex, -1, 0);
                if( (tmpString != null )&&(!tmpString.equals(""))){
                    sUPS = sUPS + "(";
                    sUPS = sUPS + "Inverter";
                    sUPS = sUPS + tmpString;
                    sUPS = sUPS + ")" ;
                }
            }else if((upsIndex >= 25) && (upsIndex <= 27)){
                tmpString = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, upsIndex, -1, 0);
                if( (tmpString != null )&&(!tmpString.equals(""))){
                    sUPS = sUPS + "(";
                    sUPS = sUPS + "STS";
                    sUPS = sUPS + tmpString;
                    sUPS = sUPS + ")" ;
                }
          }else if((upsIndex >= 28) && (upsIndex <= 51)){
                tmpString = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, upsIndex, -1, 0);
                if( (tmpString != null )&&(!tmpString.equals(""))){
                    sUPS = sUPS + "(";
                    sUPS = sUPS + "Rectifier";
                    sUPS = sUPS + tmpString;
                    sUPS = sUPS + ") ";
                }
          }
          }
        }else
          {
            // Events outside 60 to 176, which include 0 to 9 and 177 and up, format the per-UPS
            // name with the model code 2204.
            tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2204, /*host*/portIndex, /*port*/0, /*ups*/upsIndex);
            sUPS = sutil.formatModelString(sUPS, tmpInt);
          }

          // The serial lookup (2212) is applied to every in-range message, module events included,
          // after the model formatting above.
          String serialN = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, upsIndex, -1, 0);
          sUPS = sutil.formatModelString(sUPS, serialN);
        // Two names are built from here. sUPS gets " in " plus the port name and feeds the
        // broadcasts of cases 0 to 9. sUPS2 gets the EVENT_UPSINPORT resource plus the port name
        // and feeds the popups, and also the broadcasts of the event cases.
        sUPS2 = sUPS + util.mgetResourceMsg("EVENT_UPSINPORT");
        sUPS2 = sUPS2 + " ";
        sUPS = sUPS + " in ";
        sUPS = sUPS + util.getPortName(portIndex);
        sUPS2 = sUPS2 + util.getPortName(portIndex);
      }
      // The trailing space is added whether or not the range check passed, so sUPS2 can be
      // prefixed directly to the event text in the cases below.
      sUPS2 = sUPS2 + " ";
      // popupWarning 1 enables storing the popup record (140). The broadcast is sent either way.
      popupWarning = util.cclgetDataInt(Monitor1.osName, 321, /*port*/0, /*ups*/0);
      if(messageIndex != -1) {
        switch(messageIndex) {
          //case 0 is COMMUNICATION LOST
          case 0: //COMMUNICATION LOST
            tmpString = "Communication Lost with #UPS#: Check connection and port setting.";
            tmpString = sutil.sutilTransferHOST(tmpString);
            tmpString = sutil.sutilTransferUPS(tmpString,sUPS);
            tmpString2 = util.mgetResourceMsg("MSG_COMMUNICATION_LOST");
            tmpString2 = sutil.sutilTransferUPS(tmpString2,sUPS2);
            tmpString2 = tmpString2 + "[1,1,"+0+"]";
            tmpString2 = tmpString2 + dateString;
            // Cases 0 to 9 broadcast an English text built from sUPS, while the popup uses the
            // localized resource built from sUPS2.
            if(popupWarning == 1){
               util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
            }
            // A delay of 0 is used because these messages carry no countdown.
            tmpString = sutil.sutilTransferTIME(tmpString,0);
            util.mBroadcastMsg(Monitor1.osName, tmpString, 3000);
            break;

          //case 1 is COMMUNICATION RESTORE
          case 1: //COMMUNICATION RESTORE
            tmpString = "Communication with #UPS# Restored.";
            tmpString = sutil.sutilTransferHOST(tmpString);
            tmpString = sutil.sutilTransferUPS(tmpString,sUPS);
            tmpString2 = util.mgetResourceMsg("MSG_COMM_NORMAL");
            tmpString2 = sutil.sutilTransferUPS(tmpString2,sUPS2);
            tmpString2 = tmpString2 + "[1,1,"+0+"]";
            tmpString2 = tmpString2 + dateString;
            if(popupWarning == 1){
               util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
            }
            tmpString = sutil.sutilTransferTIME(tmpString,0);
            util.mBroadcastMsg(Monitor1.osName, tmpString, 3000);
            break;

          //case 2 is POWER FAILURE
          case 2: //POWER FAILURE
            {
            // secs2 stays 0 unless the outlet-shutdown branch reads value 1030.
            int secs2=0;
            secs = util.getShutdownCountdown(portIndex, upsIndex);
            tempCountdownTimer = util.cclgetDataInt(Monitor1.osName, 766, /*port*/-1, /*ups*/0);
            int isParallel = util.cclgetUPSInfoInt(Monitor1.osName, 816, portIndex, upsIndex, -1, 0);
            boolean enableSdSys = util.shutdownSystem(portIndex, upsIndex);
            if(enableSdSys){
              tmpString = "#UPS# input power failed, System will be shutdown in #TIME# min!";
              tmpString2 = util.mgetResourceMsg("MSG_POWER_FAIL2");
              // In a parallel setup every unit shares the common countdown (766), so the per-UPS
              // value from getShutdownCountdown is discarded.
              if(isParallel == 1){ // use common countdown timer
                secs = tempCountdownTimer;
              }else{
                // If outlet shutdown is supported and value 1030 is non-negative, the shorter of
                // the two delays wins. For example, 600 and 300 give 300. A negative 1030 leaves
                // secs unchanged.
                if(util.isSupportOutletShutdown(portIndex, upsIndex)){
                  secs2 = util.getUPSInfoInt(1030, portIndex, upsIndex);
                  if( secs2 >= 0 ){
                    secs = Math.min(secs, secs2);
                  }
                }
              }
            }else{
               // Without system shutdown, flag 825 decides whether the UPS itself announces a
               // shutdown countdown. Otherwise only the failure is reported.
               if(util.cclgetUPSInfoInt(Monitor1.osName, 825, portIndex, upsIndex, -1, 0) == 1)
               {
                tmpString = "#UPS# input power failed, it will be shutdown in #TIME# min!";
                tmpString2 = util.mgetResourceMsg("MSG_POWER_FAIL");
               }
               else {
                tmpString = "#UPS# input power failed!";
                tmpString2 = util.mgetResourceMsg("MSG_POWER_FAIL3");
                // Setting secs to -10000 here is what later triggers the comma truncation and
                // disables the timer.
                secs = -10000;
               }
           }
            tmpString = sutil.sutilTransferHOST(tmpString);
            tmpString = sutil.sutilTransferUPS(tmpString,sUPS);
            tmpString2 = sutil.sutilTransferHOST(tmpString2);
            tmpString2 = sutil.sutilTransferUPS(tmpString2,sUPS2);
 
            // -10000 means no countdown: keep only the text before the first comma
            if(secs == -10000){
              int tmpInt2;
              tmpInt2 = tmpString2.indexOf(",",0);
              if(tmpInt2 != -1){
                tmpString2 = tmpString2.substring(0,tmpInt2);
              }
              useTimer = 0;
            } else {
              useTimer = 1;
              // countType 3 marks the shared parallel system countdown and 2 the per-UPS one. The
              // count is passed separately from the text, so tmpString2 keeps its #TIME#
              // placeholder.
              if( (isParallel == 1) && (enableSdSys) ){
                countType = 3;
              } else {
                countType = 2;
              }
            }
            /** pack warn string */
            util.packWarnString(tmpString2, useTimer, countType, secs, dateString, portIndex, upsIndex);
            // The broadcast text gets #TIME# replaced with secs before the same first-comma cut.
            // With -10000, the countdown half after the comma is removed, so the placeholder value
            // never reaches the user. For example, "X input power failed, System will be shutdown
            // in ... min!" becomes "X input power failed".
            tmpString = sutil.sutilTransferTIME(tmpString,secs);
            if(secs == -10000){
              int tmpInt2;
              tmpInt2 = tmpString.indexOf(",",0);
              if(tmpInt2 != -1){
                tmpString = tmpString.substring(0,tmpInt2);
              }
            }
            util.mBroadcastMsg(Monitor1.osName, tmpString, 3000);
            }
            break;

          //case 3 is POWER RESTORED
          case 3: //POWER RESTORED
            tmpString = "#UPS# input power restored.";
            tmpString = sutil.sutilTransferHOST(tmpString);
            tmpString = sutil.sutilTransferUPS(tmpString,sUPS);
            tmpString2 = util.mgetResourceMsg("MSG_POWER_RESTORE");
            tmpString2 = sutil.sutilTransferHOST(tmpString2);
            tmpString2 = sutil.sutilTransferUPS(tmpString2,sUPS2);
            tmpString2 = tmpString2 + "[1,1,"+0+"]";
            tmpString2 = tmpString2 + dateString;
            if(popupWarning == 1){
               util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
            }
            tmpString = sutil.sutilTransferTIME(tmpString,0);
            //play power restore sound on server if specified
            soundFile = util.cclgetDataString(Monitor1.osName, 224, /*port*/-1, /*ups*/0);
            // A sound path of two characters or fewer counts as "no sound configured".
            if(soundFile.length() > 2) util.PlaySound(soundFile);
            util.mBroadcastMsg(Monitor1.osName, tmpString, 3000);
            break;

          //case 4 is BATTERY LOW
          case 4: //BATTERY LOW
            {
            tmpString = "#UPS# Battery low!";
            tmpString = sutil.sutilTransferHOST(tmpString);
            tmpString = sutil.sutilTransferUPS(tmpString,sUPS);
            tmpString2 = util.mgetResourceMsg("MSG_BATTERY_LOW");
            tmpString2 = sutil.sutilTransferHOST(tmpString2);
            tmpString2 = sutil.sutilTransferUPS(tmpString2,sUPS2);
            tmpString2 = tmpString2 + "[1,1,"+0+"]";
            tmpString2 = tmpString2 + dateString;
            if(popupWarning == 1){
               util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
            }
            tmpString = sutil.sutilTransferTIME(tmpString,0);
            util.mBroadcastMsg(Monitor1.osName, tmpString, 3000);

            //play battery low sound on server if specified
            soundFile = util.cclgetDataString(Monitor1.osName, 225, /*port*/-1, /*ups*/0);
            if(soundFile.length() > 2) util.PlaySound(soundFile);
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 701, portIndex, upsIndex, -1, 0);
            int mode = util.cclgetUPSInfoInt(Monitor1.osName, 743, portIndex, upsIndex, -1, 0);
            // After the warning and sound, an AC-fail shutdown starts only when flag 811 is 1 and
            // isOnBatterySd accepts values 701 and 743. The order means users are notified before
            // the shutdown begins.
            if ((util.cclgetUPSInfoInt(Monitor1.osName, 811, portIndex, upsIndex, -1, 0) == 1) && util.isOnBatterySd(tmpInt, mode)) {
                Shutdown.instance.acFailShutdown(portIndex,upsIndex);
            }
            }
            break;

          //case 5 is LOW BATTERY COUNTDOWN
          case 5: //LOW BATTERY COUNTDOWN
            {
            tmpString = "ALARM, HOST #HOST# will be shut down in #TIME# min!";
            tmpString = sutil.sutilTransferHOST(tmpString);
            tmpString = sutil.sutilTransferUPS(tmpString,sUPS);
            tmpString2 = util.mgetResourceMsg("ALARM");
            tmpString2 = sutil.sutilTransferHOST(tmpString2);
            tmpString2 = sutil.sutilTransferUPS(tmpString2,sUPS2);
            // The default countdown is the UPS's own low-battery value (702).
            secs = util.cclgetUPSInfoInt(Monitor1.osName, 702, portIndex, upsIndex, -1, 0);
            tempCountdownTimer = util.cclgetDataInt(Monitor1.osName, 766, /*port*/-1, /*ups*/0);

            int isParallel;
            int tmpProtocol = util.cclgetDataIntExt(Monitor1.osName, 2205, /*host*/portIndex, /*port*/0, /*ups*/upsIndex);
            // For protocol 9 the parallel flag is read from UPS 0 of the port rather than from the
            // reporting UPS.
            if(tmpProtocol == 9)
               isParallel = util.cclgetUPSInfoInt(Monitor1.osName, 816, portIndex, 0, -1, 0);
            else
               isParallel = util.cclgetUPSInfoInt(Monitor1.osName, 816, portIndex, upsIndex, -1, 0);
            // A parallel unit uses the common countdown (766) instead of its own low-battery value
            // (702). When that common value is -10000, only the text before the first comma is
            // kept. The bracket still carries the number, giving "[1,0,-10000]".
            if (isParallel == 1) { // use common countdown timer
              secs = tempCountdownTimer;
              if(tempCountdownTimer == -10000) {
                int tmpInt2;
                tmpInt2 = tmpString2.indexOf(",",0);
                if(tmpInt2 != -1){
                  tmpString2 = tmpString2.substring(0,tmpInt2);
                  }
              }
            }

            // "[1,0,secs]" marks a popup with a running count, unlike the fixed "[1,1,0]" used by
            // plain events. The text itself keeps #TIME#, and the seconds travel in the bracket.
            tmpString2 = tmpString2 + "[1,0,";
            tmpString2 = tmpString2 + Integer.toString(secs);
            tmpString2 = tmpString2 + "]";
            tmpString2 = tmpString2 + dateString;
            if(popupWarning == 1){
                util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
            }
            tmpString = sutil.sutilTransferTIME(tmpString,secs);
            // The same first-comma cut is applied to the broadcast only for the parallel, -10000
            // case. A non-parallel -10000 is broadcast as produced by sutilTransferTIME.
            if(isParallel == 1 && tempCountdownTimer == -10000){
              int tmpInt2;
              tmpInt2 = tmpString.indexOf(",",0);
              if(tmpInt2 != -1){
                tmpString = tmpString.substring(0,tmpInt2);
              }
            }
            util.mBroadcastMsg(Monitor1.osName, tmpString, 3000);
            //play low battery countdown sound on server if specified
            soundFile = util.cclgetDataString(Monitor1.osName, 226, /*port*/-1, /*ups*/0);
            if(soundFile.length() > 2) util.PlaySound(soundFile);
            }
            break;

          //case 6 is SHUTDOWN
          case 6: //SHUTDOWN
            tmpString = "HOST #HOST# is being shut down.";
            tmpString = sutil.sutilTransferHOST(tmpString);
            tmpString = sutil.sutilTransferUPS(tmpString,sUPS);
            tmpString2 = util.mgetResourceMsg("SHUTDOWN");
            tmpString2 = sutil.sutilTransferHOST(tmpString2);
            tmpString2 = sutil.sutilTransferUPS(tmpString2,sUPS2);
            tmpString2 = tmpString2 + "[1,1,"+0+"]";
            tmpString2 = tmpString2 + dateString;
            if(popupWarning == 1){
               util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
            }
            tmpString = sutil.sutilTransferTIME(tmpString,0);
            util.mBroadcastMsg(Monitor1.osName, tmpString, 3000);
            break;

          //case 7 is CANCEL SHUTDOWN
          case 7: // CANCEL SHUTDOWN
            {
            tmpString = util.cclgetDataString(Monitor1.osName, 117, -1, 0);
            tmpString = sutil.sutilTransferHOST(tmpString);
            tmpString = sutil.sutilTransferUPS(tmpString,sUPS);

            popupString = "";
            // The popup is chosen by the prefix of the stored text 117. Any other prefix leaves
            // popupString empty, yet the record is still stored with its marker and date.
            if (tmpString.startsWith("Communication")) {
                popupString = util.mgetResourceMsg("COMMUNICATION_LOST");
            } else if (tmpString.startsWith("Shutdown")){
                popupString = util.mgetResourceMsg("ScheduleCancel");
            }
            popupString = sutil.sutilTransferHOST(popupString);
            // The popup here uses sUPS, the broadcast form with " in ", not sUPS2.
            popupString = sutil.sutilTransferUPS(popupString,sUPS);
            popupString = popupString + "[1,1,"+0+"]";
            popupString = popupString + dateString;
            if(popupWarning == 1){
               util.cclsetUPSInfoData(Monitor1.osName, 140, 0, popupString, 0L, 0, 0, 0, 0);
            }
            tmpString = sutil.sutilTransferTIME(tmpString,0);
            util.mBroadcastMsg(Monitor1.osName, tmpString, 3000);
           }
            break;

          //case 8 is EMPD SHUTDOWN COUNTDOWN
          case 8: //EMPD SHUTDOWN COUNTDOWN
            {
            tmpString = util.cclgetDataString(Monitor1.osName, 117, -1, 0);
            tmpString = sutil.sutilTransferHOST(tmpString);
            tmpString = sutil.sutilTransferUPS(tmpString,sUPS);
            secs = util.cclgetDataInt(Monitor1.osName, 134, -1, 0);
            // The popup reuses text 117 with the seconds from 134 in the bracket. The broadcast is
            // replaced by a fixed English line.
            popupString = tmpString;
            popupString = popupString + "[1,0,";
            popupString = popupString + Integer.toString(secs);
            popupString = popupString + "]";
            popupString = popupString + dateString;
            if(popupWarning == 1){
               util.cclsetUPSInfoData(Monitor1.osName, 140, 0, popupString, 0L, 0, 0, 0, 0);
            }
            tmpString = "Shutdown: Notifying workstations to shut down, waiting for #TIME# seconds.";
            tmpString = sutil.sutilTransferTIME(tmpString,secs);
            util.mBroadcastMsg(Monitor1.osName, tmpString, 3000);
            }
            break;

          //case 9 is EMPD DELAY
          case 9: //EMPD DELAY
            // The remote address comes from Shutdown.sRemoteDownIP as it is at the time of the
            // call.
            tmpString = "Receive shutdown signal from remote agent " + Shutdown.sRemoteDownIP + ".\nSystem will be shutdown in #TIME# minute!";
            secs = util.cclgetDataInt(Monitor1.osName, 134, -1, 0);
            // The popup is copied before #TIME# is substituted and without HOST or UPS
            // substitution. The seconds reach it only through the bracket.
            popupString = tmpString;
            popupString = popupString + "[1,0,";
            popupString = popupString + Integer.toString(secs);
            popupString = popupString + "]";
            popupString = popupString + dateString;
            if(popupWarning == 1){
               util.cclsetUPSInfoData(Monitor1.osName, 140, 0, popupString, 0L, 0, 0, 0, 0);
            }
            tmpString = sutil.sutilTransferTIME(tmpString,secs);
            util.mBroadcastMsg(Monitor1.osName, tmpString, 3000);
            break;
         // Event cases from here on share one shape: sUPS2, then the resource text, then
         // "[1,1,0]", then the date. The same string, marker and date included, is both stored as
         // the popup and broadcast.
         case 61:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_FAILURE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 62:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_OVERLOADING");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 63:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_FANFAILURE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 64:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_POWERLIMITTEMP");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 65:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_INPUTABNORMAL");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 66:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_LOWVOLTOFF");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 68:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_BUSOVER");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 69:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_BUSUNDER");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 70:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_BUSSOFTFAIL");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 71:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_OUTPUTSHORT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 72:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_VOLTLOW");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 73:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_VOLTHIGH");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 74:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_OVERTEMPERATURE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 75:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_NEGPOWERPROTECT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 76:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_SYNPULSEFAULT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 77:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_EPO");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 78:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_POWERICOVERTEMP");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 79:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_SOFTFAIL");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 80:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_EPROMFAILURE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 81:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_BYPASSSCRSHORT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 82:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_MBSPOSITIONERROR");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 83:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_BACKFEEDRELAYOPEN");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 84:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_HARDWAREDETECTIONERROR");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 85:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_MAINSUNAVAILABLE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 86:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_MAINTENANCEBYPASS");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 87:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_OUTPUT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 93:
           tmpString = util.mgetResourceMsg("EVENT_STS_BYPASSNOUSE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 95:
           tmpString = util.mgetResourceMsg("EVENT_STS_RELAYOPEN");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 96:
           tmpString = util.mgetResourceMsg("EVENT_STS_SR1SHORT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 97:
           tmpString = util.mgetResourceMsg("EVENT_STS_SR2SHORT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 98:
           tmpString = util.mgetResourceMsg("EVENT_STS_FAULTMODE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 99:
           tmpString = util.mgetResourceMsg("EVENT_STS_FANFAILURE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 100:
           tmpString = util.mgetResourceMsg("EVENT_STS_EPROMFAILURE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 102:
           tmpString = util.mgetResourceMsg("EVENT_STS_INVERTERNOTUSE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 103:
           tmpString = util.mgetResourceMsg("EVENT_STS_MAINSNOTUSE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 104:
           tmpString = util.mgetResourceMsg("EVENT_STS_OUTPUTOVERLOAD");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 105:
           tmpString = util.mgetResourceMsg("EVENT_STS_OUTPUTSHORTCIRCUIT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 106:
           tmpString = util.mgetResourceMsg("EVENT_STS_INVCAPABLIMIT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 107:
           tmpString = util.mgetResourceMsg("EVENT_STS_INVERTERBYPASS");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 108:
           tmpString = util.mgetResourceMsg("EVENT_STS_OVERTEMPERATURE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 109:
           tmpString = util.mgetResourceMsg("EVENT_STS_MBSABNORMAL");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 110:
           tmpString = util.mgetResourceMsg("EVENT_STS_CONTROLPOWERFAIL");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 112:
           tmpString = util.mgetResourceMsg("EVENT_STS_OUTPUTABNORMAL");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 125:
           tmpString = util.mgetResourceMsg("EVENT_SYSTEM_BATTERY_LOW");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 126:
           tmpString = util.mgetResourceMsg("EVENT_SYSTEM_OVER_TEMPERATURE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 127:
           tmpString = util.mgetResourceMsg("EVENT_SYSTEM_EPROM_FAIL");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 128:
           tmpString = util.mgetResourceMsg("EVENT_SYSTEM_BATTERY_HIGH");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 129:
           tmpString = util.mgetResourceMsg("EVENT_SYSTEM_CANBUS_OFF");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 157:
           tmpString = util.mgetResourceMsg("EVENT_RECTIFIER_OVERVOLT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 158:
           tmpString = util.mgetResourceMsg("EVENT_RECTIFIER_OVERTEMPERATURE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 159:
           tmpString = util.mgetResourceMsg("EVENT_RECTIFIER_FUSEBROKEN");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 160:
           tmpString = util.mgetResourceMsg("EVENT_RECTIFIER_PROTECTION");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 161:
           tmpString = util.mgetResourceMsg("EVENT_RECTIFIER_FANFAILURE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 162:
           tmpString = util.mgetResourceMsg("EVENT_RECTIFIER_EPROMFAILURE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 163:
           tmpString = util.mgetResourceMsg("EVENT_RECTIFIER_ACPOWERLIMIT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 164:
           tmpString = util.mgetResourceMsg("EVENT_RECTIFIER_POWERLIMITTEMP");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 165:
           tmpString = util.mgetResourceMsg("EVENT_RECTIFIER_ACFAULT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;

         case 172:
           tmpString = util.mgetResourceMsg("EVENT_SYSTEM_COMMUNICATION_LOST");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 173:
           tmpString = util.mgetResourceMsg("EVENT_INVERTER_LOST");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 174:
           tmpString = util.mgetResourceMsg("EVENT_STS_LOST");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 175:
           tmpString = util.mgetResourceMsg("EVENT_RECTIFIER_LOST");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 176:
           tmpString = util.mgetResourceMsg("EVENT_SYSTEM_COMMUNICATION_RESTORE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         // Indices 177 and up are outside 60 to 176, so their names come from the per-UPS model
         // and serial path with no module suffix.
         case 177:
           tmpString = util.mgetResourceMsg("EVENT_S1_VOLT_OUT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 178:
           tmpString = util.mgetResourceMsg("EVENT_S1_FREQ_OUT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 179:
           tmpString = util.mgetResourceMsg("EVENT_S1_UNSTABLE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 180:
           tmpString = util.mgetResourceMsg("EVENT_S2_VOLT_OUT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 181:
           tmpString = util.mgetResourceMsg("EVENT_S2_FREQ_OUT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 182:
           tmpString = util.mgetResourceMsg("EVENT_S2_UNSTABLE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 183:
           tmpString = util.mgetResourceMsg("EVENT_OVERLOAD_ALARM");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 184:
           tmpString = util.mgetResourceMsg("EVENT_OVER_CURRENT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 185:
           tmpString = util.mgetResourceMsg("EVENT_EPO_ACTIVE");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 186:
           tmpString = util.mgetResourceMsg("EVENT_OVERLOAD_FAULT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         // Unlike the other events, this record is stored whether or not popupWarning is 1. The
         // "[1,1,0]" marker is added only when popupWarning is 1, and the date is always appended.
         case 187:
           tmpString2 = util.mgetResourceMsg("EVENT_STICK_FAULT");
           tmpString2 = sUPS2 + tmpString2;
           if(popupWarning == 1){
             tmpString2 = tmpString2 + "[1,1,"+0+"]";
           }
           tmpString2 = tmpString2 + dateString;
           util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 188:
           tmpString = util.mgetResourceMsg("EVENT_OVER_TEMP");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
         case 189:
           tmpString = util.mgetResourceMsg("EVENT_NO_OUT");
           tmpString2 = sUPS2 + tmpString;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
           util.mBroadcastMsg(Monitor1.osName, tmpString2, 3000);
           break;
      // Unlisted indices fall here and show nothing. These include 67, 88 to 92, 94, 101, 111, 113
      // to 124, 130 to 156, 166 to 171 and anything above 189.
      default:
        break;
        }
      }
    } //end of if(messageQueueWrite != messageQueueRead)
  }
  
  //replace every "%d" in sSource with count
  String mTransferNumber(String sSource, int count)
  {
      String DEFAULT_STRING = "%d";
      String tmpString = "";
      int start = 0;
      int end = sSource.length();

      int index = sSource.indexOf(DEFAULT_STRING,0);

      // Each pass rescans from the start of the rebuilt string. The loop still ends because the
      // text of an int never contains "%d".
      while(index != -1) {
          tmpString = sSource.substring(start, index);
          tmpString = tmpString + String.valueOf(count);
          tmpString = tmpString + sSource.substring(index + DEFAULT_STRING.length(), end);
          sSource = tmpString;
          index = sSource.indexOf(DEFAULT_STRING, 0);
          // end is refreshed because the string length changes whenever the count text is not two
          // characters long.
          end = sSource.length();
      }
      return sSource;
  }
}
