/*
 * Runs a background loop that wakes about once a second, measures real elapsed time, and turns
 * whole seconds into periodic work. That work is the run-state write, the alarm-interval flag seen
 * by Shutdown.instance.checkShutdown, data-log recording, schedule handling, a pending manual test
 * plan, remote-shutdown checks and raising warning windows every 10 and 120 seconds. On every pass
 * where the clock has not stepped back, MessagesHandle takes at most one queued "index,port,ups"
 * line. It turns that line into a unit label, a popup record and a broadcast text. EventHandle
 * parses one "code,port,ups,module" record and sends it to the event log, e-mail, messages, SMS
 * and pager, with the optional channels switched by per-code flags. All counters are static, and
 * within this class reDraw is called only from run, behind the cclredraw flag.
 */
package monitor1;

import monitor1.action.ScheduleOnOff;
import monitor1.action.Shutdown;
import monitor1.log.Debug;

import privozo.sutil;
import sclass.EventResConstants;

/**
 * All counters, queue indexes and test-plan fields are static, so every ThreadTimer object shares
 * them and they keep their values across constructions; minPrime is the only per-object field.
 */
public class ThreadTimer extends Thread {
   long minPrime;

   /**
    * Set to 1 while reDraw runs and back to 0 after it returns or throws; run skips the call on
    * any pass that finds it at 1.
    */
   static int cclredraw = 0;//绘图标志
   
   /**
    * MessagesHandle compares the write and read indexes, and unequal values mean a message is
    * waiting. This class never changes either index itself.
    */
   static int messageQueueWrite = 0;
   static int messageQueueRead = 0;
   static String[] messageQueueBuffer = new String[32];

   /**
    * Always 0 between passes, because reDraw resets it as soon as the added seconds reach 1. The
    * one-second block therefore runs exactly on passes where at least one whole second elapsed.
    */
   static int cclSec = 0;//一秒标记
   /**
    * Accumulates whole seconds and is reset to 0 rather than reduced by 10. A 25-second jump
    * therefore raises the windows once and drops the extra 15 seconds.
    */
   static int ccl10Sec = 0;//10秒标记
   /**
    * Same reset-to-zero rule as the 10-second counter, so a long gap triggers the 120-second step
    * only once.
    */
   static int ccl120Sec = 0;//120秒标记
   
   /**
    * Shutdown.instance.init() runs while the object is built, so it comes before every
    * checkShutdown and checkRemoteShutdown call that run() makes after the thread starts.
    */
   ThreadTimer(long minPrime) {
      this.minPrime = minPrime;
      Shutdown.instance.init();
   }

   /**
    * Seconds toward the next Debug.readDebugFlag call, which happens once 60 seconds have
    * accumulated; like the other counters it resets to 0, dropping any excess.
    */
   static int cclMin = 0;
   //UPS报警间隔计数器
   static int AlarmIntervalCounter = -1;
   //报警间隔计数器到期标志
   public static int AlarmFlag = 0;
   static int AlarmDelayCounter = 0;
   static int AlarmDelayFlag = 0;
   
   /**
    * Set when the class loads, so the first reDraw counts all time since then as elapsed.
    */
   static long oldTime = System.currentTimeMillis();
   /**
    * Milliseconds below one whole second, carried into the next pass so fractions are not lost;
    * after each forward pass it lies between 0 and 999.
    */
   static long decTime = 0;
   
   /**
    * -1 means not loaded yet; reDraw then reads id 302 and counts the value down by the elapsed
    * seconds.
    */
   static int DataLogRecordInterval = -1;
   

   static String OffUPSList = "";
   
   /**
    * Within this class testNumber is only ever set to -1. The manual-test branch therefore runs
    * only after some other class stores a plan index here and a send time in schTestTime.
    */
   static int testNumber = -1;//测试记录号
   /**
    * Compared with System.currentTimeMillis() values, so it is a millisecond time on the same
    * scale. The plan runs on the first one-second pass at or after it.
    */
   static long schTestTime = -1;//测试命令发送时间
      
   //绘图计时器
   public void run() {
      // Loops forever. reDraw measures real elapsed time itself, so sleep drift or a slow pass
      // shifts when work happens but does not make the second counters gain or lose time.
      while (true) {
         try {
            // The flag test keeps a second reDraw from starting while one is still marked as
            // running.
            if (cclredraw == 0) {
               cclredraw = 1;
               reDraw();
               cclredraw = 0;
            }
            // An interrupt ends only this sleep and is swallowed, so interrupting the thread does
            // not stop the loop.
            try {
               Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
         } catch (Exception e) {
            // Clearing the flag here is required: an exception skips the reset after reDraw, and
            // without this line every later pass would skip reDraw for good.
            cclredraw = 0;
            Debug.errorLog("ThreadTimer error:" + e.toString());
         }
      }
   }
   
   /**
    * Turns wall-clock time since the last pass into whole seconds, cclQuotient, and advances each
    * counter by that amount. MessagesHandle and EventHandle run at the end of every forward pass,
    * even when no whole second has passed.
    */
   void reDraw() {
      long newTime = (long)System.currentTimeMillis();

      // A clock that stepped backwards goes to the else branch. That branch rebases oldTime and
      // drops the partial second, and no counter advances on that pass.
      if (newTime >= oldTime) {
         decTime = decTime + (newTime - oldTime);
         oldTime = newTime;
         
         // Example: oldTime 1000 and newTime 2300 give decTime 1300, so cclQuotient is 1 and 300
         // ms carry over. A next pass at 3250 adds 950, giving 1250, which is another 1 with 250
         // left.
         int cclQuotient = (int)(decTime / 1000);//计算时间差包含多少秒
         decTime = decTime % 1000;//计算时间差不足一秒的毫秒数
         
         // The int cast could only make the quotient negative for a gap above Integer.MAX_VALUE
         // seconds. In that case the remainder is cleared and the pass ends before any counter or
         // handler runs.
         if (cclQuotient < 0) {
            decTime = 0;
            return;
         }
         
         cclSec += cclQuotient;
         // The code inside runs at most once per pass, even when cclQuotient is several seconds.
         // Each countdown subtracts the full cclQuotient, so it still follows real time.
         if (cclSec >= 1) {
            cclSec = 0;
   
            //设置程序运行状态
            util.cclsetData(Monitor1.osName, 132, 1, "", -1,0);
            
            //UPS报警间隔计数器
            AlarmIntervalCounter = AlarmIntervalCounter - cclQuotient;
            // The counter starts at -1, so the first one-second pass reloads it from id 211 and
            // raises AlarmFlag. Example: with 60 at id 211, the flag rises on that first pass and
            // again after 60 more seconds have been subtracted.
            if (AlarmIntervalCounter <= 0) {
               AlarmIntervalCounter = util.cclgetDataInt(Monitor1.osName, 211, -1,0);
               
               AlarmFlag = 1;//报警间隔计数器到期
            } 
   
            // Within a pass, checkShutdown is the one call made while AlarmFlag can be 1, because
            // the flag is cleared right after it returns.
            Shutdown.instance.checkShutdown(cclQuotient);
            if (AlarmFlag == 1) {
               AlarmFlag = 0;
            }
            
            //判断是否到达数据记录时间
            if (DataLogRecordInterval == -1) {
               DataLogRecordInterval = util.cclgetDataInt(Monitor1.osName, 302, -1,0);
            }
            // Counts down by the elapsed seconds and records once it is 0 or less, reloading to
            // the id 302 value minus 1. Example with 5 at id 302: the first pass loads 5 and
            // subtracts to 4, and passes two to five bring it to 0. The sixth pass records and
            // reloads 4, so a record comes every five seconds. With 0 at id 302 the reload stores
            // -1, which the next pass treats as unloaded, so every pass records.
            if ( DataLogRecordInterval <= 0) {
               DataLogRecordInterval = util.cclgetDataInt(Monitor1.osName, 302, -1,0)-1;
               //数据记录
               util.mDataLogRecord(Monitor1.osName);
            } else {
               DataLogRecordInterval -= cclQuotient;
            }

            // Receives the millisecond time of this pass rather than the elapsed seconds.
            ScheduleOnOff.dealSchedules(newTime);

            //处理手动测试的计划的关机和开机
            if (testNumber >= 0) {
               // sCommand is declared outside the per-UPS loop, so it carries over between list
               // entries. Each entry reassigns it for action types 0 to 2 before the address
               // suffix is added.
               String sCommand = "";
               
               // Until schTestTime is reached, testNumber stays set and this comparison repeats on
               // each one-second pass.
               if (schTestTime <= newTime) {
                  
                  // The stored action is 1-based; after the decrement, 0, 1 and 2 select the three
                  // command forms built below.
                  int actionType = util.cclgetDataInt(Monitor1.osName, 1602, testNumber,0);
                  actionType--;
                  
                  // delay is used only by the action-2 command. freq decides the plan state
                  // written back to each UPS and whether the plan is deleted afterwards.
                  int delay = util.cclgetDataInt(Monitor1.osName, 1611, testNumber,0);
                  int freq = util.cclgetDataInt(Monitor1.osName, 1610, testNumber,0);
                  
                  // Entries are expected as "model(hexaddress),port;" with each entry ended by
                  // ';'. Example: "AB(1A),COM1;" gives model "AB", address 26 and port name
                  // "COM1".
                  String sUPSList = util.cclgetDataString(Monitor1.osName, 1613, testNumber,0);//UPS列表
                  // posIndex marks the ';' that ends the current entry and i its start. A list
                  // with no ';' gives -1 and a list starting with ';' gives 0; either way the loop
                  // is skipped, including any later entries.
                  int posIndex = sUPSList.indexOf((int)';', 0);
                  int i = 0;//';'的位置
                  // A found index is always below the length, so in practice the loop ends when
                  // indexOf finds no further ';'.
                  while ( ( posIndex > 0) && (posIndex < sUPSList.length() ) ) {
                     // An entry with no comma before its ';' skips the whole body and reaches the
                     // normal advance at the bottom of the loop.
                     int j = sUPSList.indexOf((int)',', i);//',' 的位置
                     if (( j != -1 ) && (j < posIndex) ) {
                        String entry = sUPSList.substring(i, j);//UPS名称（地址）
                        String sModel = entry;
                        // Without both parentheses the whole entry stays as the model text and the
                        // address stays at 999.
                        int first = entry.indexOf((int)'(', 0);
                        int second = entry.indexOf((int)')', first+1);

                        int iAddress = 999;
                        if ( (first != -1) && (second != -1) ) {
                           String addressText = entry.substring(first+1,second);
                           sModel = entry.substring(0,first);

                           try {
                              // The address is read as hex, so "1A" gives 26; any parse failure
                              // falls back to 999.
                              iAddress = Integer.parseInt(addressText,16);
                           } catch (Exception e) {
                              iAddress = 999;
                           } 
                        } 
                        entry = sUPSList.substring(j+1, posIndex);//串口名称
                        int portIndex = util.utilGetPortIndex(entry);
                        // Every skip path here and below repeats the two-step advance to the next
                        // ';' before continue, because continue bypasses the advance at the bottom
                        // of the loop.
                        if (portIndex == -1) {
                           //未找到此串口
                           i = posIndex + 1;
                           posIndex = sUPSList.indexOf((int)';', i);     
                           continue;
                        }
                        
                        int upsIndex = -1; //UPS index
                        // The value at id 2203 for this port bounds the slot search below.
                        int upsNo = util.cclgetDataInt(Monitor1.osName, 2203, portIndex, 0);
                        int tmpProtocol = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);
                        // Protocol 9 skips the search and takes slot 0. Any other protocol needs a
                        // slot whose address at id 2204 and formatted model both match the entry.
                        if ( tmpProtocol != 9 ) {
                           // j is reused as the slot counter; the comma position it held is no
                           // longer needed once the port name has been taken.
                           for (j = 0;j < upsNo;j++) { 
                              int tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2204, portIndex, 0, j);
                              String model = util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex, j, -1, 0);
                              String serial = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, j, -1, 0);
                              
                              // The comparison uses the model as formatted together with its
                              // serial, so sModel must hold that same formatted text to match.
                              model = sutil.formatModelString(model,serial);
                              
                              if (tmpInt == iAddress) {
                                 //判断UPS的型号是否相同
                                 if (model.equals(sModel)) {
                                    upsIndex = j;
                                    break;
                                 }
                              }
                           } 
                           if (upsIndex == -1) {
                              //此UPS没有找到
                              i = posIndex + 1;
                              posIndex = sUPSList.indexOf((int)';', i);     
                              continue;
                           }
                        } else {//协议9
                           upsIndex = 0;
                        }
                        //判断此型号的UPS与记录中UPS的型号是否相同
                        entry = util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex, upsIndex, -1, 0);
                        String sss = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, upsIndex, -1, 0);
                        
                        entry = sutil.formatModelString(entry,sss);
                        if (!sModel.equals(entry) ) {
                           //不相同,未找到此UPS
                           i = posIndex + 1;
                           posIndex = sUPSList.indexOf((int)';', i);     
                           continue;
                        } 
                        try {
                           // Upper-case hex text of the address: 26 gives "1A" and 5 gives "5".
                           // The 999 fallback gives "3E7", which the suffix step below does not
                           // append because it lies outside both address ranges.
                           entry = Integer.toHexString(iAddress).toUpperCase();
                        } catch (Exception e) { 
                           entry = "";
                           i = posIndex + 1;
                           posIndex = sUPSList.indexOf((int)';', i);     
                           continue;
                        }

                        // Action 0 sends "T" and action 1 sends "TL". Action 2 sends "T" plus the
                        // delay padded to two digits, so delay 5 gives "T05" and delay 12 gives
                        // "T12".
                        if (actionType == 0) {
                           sCommand = "T";
                        } else if (actionType == 1) {
                           sCommand = "TL";
                        } else if (actionType == 2) {
                           
                           if (delay < 10) {
                              sCommand = "T0" + String.valueOf(delay);
                           } else {
                              sCommand = "T" + String.valueOf(delay);
                           }
                        }

                        // Outside protocol 9 the address follows a comma as two hex digits:
                        // address 10 adds ",0A" and address 26 adds ",1A". Action 2 with delay 5
                        // to address 26 therefore sends "T05,1A". Addresses of 256 or more get no
                        // suffix.
                        if ( tmpProtocol != 9 ) {
                           if ((iAddress >= 0) && (iAddress < 16)) {
                              sCommand = sCommand + ",0";
                              sCommand = sCommand + entry; 
                           } else if ( (iAddress >= 16) && (iAddress < 256)) {
                              sCommand = sCommand + ",";
                              sCommand = sCommand + entry; 
                           }
                        }

                        int cmdIndex = -1;
                        // Each action passes its own second argument, 8, 9 or 10, with the command
                        // text. An action outside 0 to 2 sends nothing, but the plan state below
                        // is still written.
                        if (actionType == 0) {
                           util.sendImediatelyCommand(sCommand,8,portIndex,upsIndex);
                        } else if (actionType == 1) {
                           util.sendImediatelyCommand(sCommand,9,portIndex,upsIndex);
                        } else if (actionType == 2) {
                           util.sendImediatelyCommand(sCommand,10,portIndex,upsIndex);
                        }

                        //设置UPS的计划状态
                        if (freq == 4) {
                           util.cclsetUPSInfoData(Monitor1.osName, 604, 3, "", -1, portIndex, upsIndex,-1,0);
                        } else {
                           util.cclsetUPSInfoData(Monitor1.osName, 604, 2, "", -1, portIndex, upsIndex,-1,0);
                        }
                     }

                     // Normal advance: i moves just past the ';' that was handled, and posIndex to
                     // the next one.
                     i = posIndex + 1;
                     posIndex = sUPSList.indexOf((int)';', i);
                  }
                  
                  //删除此计划
                  int tmpInt = util.cclgetDataInt(Monitor1.osName, 1610, testNumber, 0);
                  if (tmpInt == 1) {
                     tmpInt = util.cclgetDataInt(Monitor1.osName, 1601, -1,0);
                     // Rows after the removed one each move down one place, copying ids 1602 to
                     // 1613. Going upward from testNumber + 1 overwrites the removed row first and
                     // reads each row before it is overwritten. Example: with 4 plans and
                     // testNumber 1, rows 2 and 3 move to 1 and 2, and the count becomes 3. When
                     // the removed plan is the last row, no copy runs and only the count drops.
                     for(i = testNumber + 1;i < tmpInt;i++) {//后续计划前移一位
                        int tmpInt2 = util.cclgetDataInt(Monitor1.osName, 1602, i,0);
                        util.cclsetData(Monitor1.osName, 1602,tmpInt2,"", i-1,0);
                        
                        tmpInt2 = util.cclgetDataInt(Monitor1.osName, 1603, i,0);
                        util.cclsetData(Monitor1.osName, 1603,tmpInt2,"", i-1,0);
                        
                        tmpInt2 = util.cclgetDataInt(Monitor1.osName, 1604, i,0);
                        util.cclsetData(Monitor1.osName, 1604,tmpInt2,"", i-1,0);
                        
                        tmpInt2 = util.cclgetDataInt(Monitor1.osName, 1605, i,0);
                        util.cclsetData(Monitor1.osName, 1605,tmpInt2,"", i-1,0);
                        
                        tmpInt2 = util.cclgetDataInt(Monitor1.osName, 1606, i,0);
                        util.cclsetData(Monitor1.osName, 1606,tmpInt2,"", i-1,0);
                        
                        tmpInt2 = util.cclgetDataInt(Monitor1.osName, 1607, i,0);
                        util.cclsetData(Monitor1.osName, 1607,tmpInt2,"", i-1,0);
                        
                        tmpInt2 = util.cclgetDataInt(Monitor1.osName, 1608, i,0);
                        util.cclsetData(Monitor1.osName, 1608,tmpInt2,"", i-1,0);
                        
                        tmpInt2 = util.cclgetDataInt(Monitor1.osName, 1609, i,0);
                        util.cclsetData(Monitor1.osName, 1609,tmpInt2,"", i-1,0);
   
                        tmpInt2 = util.cclgetDataInt(Monitor1.osName, 1610, i,0);
                        util.cclsetData(Monitor1.osName, 1610,tmpInt2,"", i-1,0);
   
                        tmpInt2 = util.cclgetDataInt(Monitor1.osName, 1611, i,0);
                        util.cclsetData(Monitor1.osName, 1611,tmpInt2,"", i-1,0);
                        
                        tmpInt2 = util.cclgetDataInt(Monitor1.osName, 1612, i,0);
                        util.cclsetData(Monitor1.osName, 1612,tmpInt2,"", i-1,0);
                        
                        // The UPS list is string data, so it is copied through the string argument
                        // with -1 in the int slot.
                        String tmpString = util.cclgetDataString(Monitor1.osName, 1613, i,0);//UPS列表
                        util.cclsetData(Monitor1.osName, 1613,-1,tmpString, i-1,0);
                        
                     }
                     // Lowering the count hides the last row, which still holds a stale copy after
                     // the shift.
                     util.cclsetData(Monitor1.osName, 1601,tmpInt-1,"", -1,0);
                  } 
                  // Cleared whether or not the plan was removed, so each stored testNumber value
                  // runs its plan once.
                  testNumber=-1;
                  
                  util.cclsetData(Monitor1.osName, 116, 5,"", -1,0);
               }
            }
            // Runs on every one-second pass after the test-plan step and receives the same elapsed
            // seconds as checkShutdown.
            Shutdown.instance.checkRemoteShutdown(cclQuotient);//检查远程关机
         }

         ccl10Sec = ccl10Sec+cclQuotient;
         if (ccl10Sec >= 10) {
            ccl10Sec = 0;
            
            //将窗口置于最前端
            if (util.warnFrame != null) {
               util.warnFrame.toFront();
            } 
            if (util.schframe != null) {
               util.schframe.toFront();
            }
         }
         
         ccl120Sec = ccl120Sec+cclQuotient;
         if (ccl120Sec >= 120) {
            ccl120Sec = 0;
            //将窗口置于最前端
            if (util.faultFrame != null) {
               util.faultFrame.toFront();
            } 
         }
         
         cclMin = cclMin+cclQuotient;
         if (cclMin >= 60) {
             cclMin = 0;
             Debug.readDebugFlag();
         }
         // At most one queued message and one event record are handled per pass, so a burst is
         // worked off at about one item per second.
         MessagesHandle();
         EventHandle();
         // An osName of 6 adds one more popup step at the end of each forward pass.
         if (Monitor1.osName == 6 ) {
            util.popupWarnAtMac();
         }
         
      } else {
          // A backward clock step rebases the time and drops the partial second, so the next pass
          // measures from now.
          oldTime = newTime;
          decTime = 0;
      }
   }


    /**
     * Takes one event record from id 138, in the form "code,port,ups,module". Example: "61,0,3,-1"
     * gives code 61, port 0, UPS 3 and module -1. Protocols 14 and 25 use the first switch, with a
     * localized text per code; all others use the second switch. A missing comma or a failed
     * number parse ends the method with nothing sent.
     */
    void EventHandle()
    {

        int i =0, j=0,k=0;
        String content ="";
        String sPort = "";
        String sEmailContent= "";
        String sEmailTitle="";
        String sMessage = "";

        String tmpString="";

        int cclReturn =0, portIndex=0, upsIndex=0, moduleIndex=0;
        String serial="";

        // read data from CCL
        // data ids 312, 319 and 320 hold the per-event flags for event log, SMS and pager

        tmpString = util.cclgetDataString(Monitor1.osName, 138, -1, 0);
        // A null record means no event is pending on this pass.
        if(tmpString == null) {
            return;
        }

        //error event data
        i = tmpString.indexOf(',', 0 );
        // At least three commas are needed. Text after the third, including any further comma, is
        // parsed whole as the module index, and a failed parse returns.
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
        try {
            cclReturn = Integer.parseInt(content);
        }
        catch(Exception ex) {
            cclReturn = -1;
            return;
        }

        try {
            content = tmpString.substring(i+1, j);
            portIndex = Integer.parseInt(content);
        }
        catch(Exception ex) {
            portIndex = -1;
            return;
        }

        // For protocols 14 and 25, codes 173 to 175 carry a serial text in the third field instead
        // of a UPS index; upsIndex then stays 0.
        int currentProtocol = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);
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
            try {
                content = tmpString.substring(j+1, k);
                // For every other combination, a non-numeric third field ends the method.
                upsIndex = Integer.parseInt(content);
            }
            catch(Exception ex) {
                upsIndex = -1;
                return;
            }
        }

        try {
            content = tmpString.substring(k+1, tmpString.length());
            // -1 parses as a normal value; case 3 of the second switch treats it as having no
            // module.
            moduleIndex = Integer.parseInt(content);
        }
        catch(Exception ex) {
            moduleIndex = -1;
            return;
        }

        sEmailTitle = "";
        sEmailContent = "";
        int tmpInt= 0;
        // sUPS and sUPS2 stay empty when the port or slot is out of range, and the event log then
        // receives an empty unit.
        String sUPS = "";
        String sUPS2 = "";

        //for multi-TPS
        int tmpProtocol = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);
        if(tmpProtocol == 14 || tmpProtocol == 25) {
            // Labels are built only for ports 0 to 4 and slots 0 to 51. Outside that range sPort
            // and sEmailContent stay empty, and each message below starts with a bare space.
            if(portIndex >=0 && portIndex <5 && upsIndex >=0 && upsIndex <= 51){
                sPort = util.getPortName(portIndex);

                // get UPS Name
                tmpString = util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex, 0, -1, 0);
                if(tmpString == null || tmpString.equals("")){
                    tmpString = "TPS";
                }
                sUPS = tmpString;
                sUPS2 = "TPS";

                // Codes 173 to 175 name the part and add the serial parsed from the record. Other
                // codes choose the part by slot range and add the serial from id 2212. Example:
                // label "X", code 174 and serial "S01" give "X(STSS01)".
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

                // The e-mail content is the label, then the localized EVENT_UPSINPORT text, then
                // the port name.
                if(sUPS!=null && !sUPS.equals("")) {
                    sEmailContent = sUPS + util.mgetResourceMsg("EVENT_UPSINPORT");
                    sEmailContent += sPort;
                }
                else{
                    sEmailContent = "TPS" + util.mgetResourceMsg("EVENT_UPSINPORT");
                    sEmailContent += sPort;
                }
            }

            // Every case below follows one pattern. The localized text for the code becomes the
            // e-mail title and, after sEmailContent and a space, the message text. sendEMail2 and
            // sendMessage are called unconditionally. The event log, SMS and pager run only when
            // the flag at the code's index under ids 312, 319 and 320 is 1.
            switch (cclReturn) {
                // The event log receives sUPS2, the fixed "TPS" plus any part suffix, while the
                // message text is built on the slot-0 label in sEmailContent.
                case 61:
                    content =  sEmailContent + " ";
                    content += util.mgetResourceMsg("EVENT_INVERTER_FAILURE");
                    sEmailTitle =  util.mgetResourceMsg("EVENT_INVERTER_FAILURE");
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(61, sPort, sUPS2, "", -1);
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
                        util.SendPager(61);
                    break;
                // sendEMail2 receives the localized title, sEmailContent as body, and the code;
                // the event wording appears only in the title of the e-mail.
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
                // sendMessage and SendSMS receive the same content string: the unit-in-port text,
                // one space, then the localized fan-failure text.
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
                // SendPager receives only the code, 64; no text built here reaches it.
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
                // All three flag lookups use 65 as the index, so log, SMS and pager can each be
                // switched on or off for this code alone.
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
                // With a port outside 0 to 4 or a slot outside 0 to 51, sEmailContent is empty and
                // the message is a space followed by the localized text.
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
                // Code 67 has no case and falls to default, so it produces no alert on this path;
                // the inverter group resumes at 68.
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
                // writeEventLog receives an empty detail string and -1 as its last two arguments,
                // as in every case of this switch.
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
                // The event log is written before any notification, so the log entry exists even
                // if a later call in this case throws.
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
                // If sendEMail2 or sendMessage throws, the SMS and pager steps for this code are
                // skipped. The exception passes up through reDraw to the catch in run(), which
                // logs it.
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
                // Each flag read replaces tmpInt before its test, so only the value read for that
                // channel decides whether it fires.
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
                // content is rebuilt from sEmailContent in every case, so no text from an earlier
                // event carries over.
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
                // Title and message both come from the EVENT_INVERTER_OVERTEMPERATURE key, which
                // is looked up twice.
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
                // The three optional channels are independent; any mix of log, SMS and pager can
                // be enabled for code 75.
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
                // SMS receives the message string rather than the e-mail title, so it includes the
                // unit and port text.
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
                // Codes 61 to 87 use EVENT_INVERTER_ keys. The part named in the sentence comes
                // from the key, while the part suffix in the label comes from the slot range or
                // serial.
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
                // After 87 the next handled code is 93; codes 88 to 92 send nothing from this
                // switch.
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
                // The STS group starts here with EVENT_STS_ keys; code 94 has no case.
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
                // Code 101 has no case; the STS group continues at 102.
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
                // Code 111 has no case; 112 is the last STS code handled here.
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
                // Codes 113 to 124 have no case; 125 to 129 use EVENT_SYSTEM_ keys.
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
                // Codes 130 to 156 have no case on this path.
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
                // Codes 157 to 165 use EVENT_RECTIFIER_ keys.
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
                // Codes 166 to 171 have no case. Code 172 reports lost communication for the
                // system, and its restore counterpart is 176.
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
                // For 173 the label already holds "Inverter" plus the serial from the record, so
                // the alert names the part that was lost.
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
                // As with 173, the STS serial from the record is already in both sUPS and sUPS2.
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
                // The Rectifier serial from the record is already in both labels.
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
                // 176 is the highest code handled on this path; 177 and above fall to default and
                // send nothing.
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
                default:
                    break;

            }
        }
        else{
            // Ports 0 to 4 and slots 0 to 255 get a label. Otherwise sPort and sUPS stay empty,
            // and the generic "UPS" wording below is used.
            if(portIndex >=0 && portIndex <5 && upsIndex >=0 && upsIndex <256){
                sPort = util.getPortName(portIndex);

                // get UPS Name
                tmpString = util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex, upsIndex, -1, 0);
                if(tmpString == null || tmpString.equalsIgnoreCase("")){
                    // An unnamed unit is called "ATS" when its protocol at id 2205 is 21, and
                    // "UPS" otherwise.
                    if(util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, upsIndex) == 21)
                        tmpString = "ATS";
                    else
                        tmpString = "UPS";
                }

                // When id 510 is 1 and id 511 holds a name, it is appended in parentheses, so
                // "UPS" with the name "Rack" becomes "UPS(Rack)".
                int enableRename = util.cclgetUPSInfoInt(Monitor1.osName, 510, portIndex, upsIndex, -1, 0);
                if(enableRename == 1)
                {
                    String sRename = util.cclgetUPSInfoString(Monitor1.osName, 511, portIndex, upsIndex, -1, 0);
                    if(sRename != null && !sRename.equalsIgnoreCase(""))
                        tmpString += "(" + sRename + ")";
                }

                tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2204, portIndex, 0, upsIndex);
                String serialNm = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, upsIndex, -1, 0);

                // The final label comes from the three-argument formatModelString, with the
                // address from id 2204 and the serial from id 2212.
                sUPS = sutil.formatModelString(tmpString, tmpInt, serialNm);
            }

            // sEmailContent is the plain text for the e-mail, sUPSInPort the localized text for messages
            String sUPSInPort;
            // An empty port name or an empty label sends both texts to the generic forms: plain
            // "UPS" and the localized UPS_NAME.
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
                // A module index other than -1 places the module name after the label and reads
                // the fault code at id 725 by module index; otherwise id 725 is read by UPS index.
                case 3:
                    String sWarningCode = "";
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

                    // With a fault code, the title is the UPS_FAIL text with the unit substituted,
                    // followed by "(", the localized fault-code label, the code and ").". Without
                    // a code the title ends in "." and sUPS2 is cleared.
                    if((sWarningCode!=null) && !sWarningCode.equalsIgnoreCase(""))
                    {
                        sUPS2 = "(" + util.mgetResourceMsg("Warning_faultcode") + sWarningCode;
                        sUPS2 += ")";
                        sEmailTitle = util.mgetResourceMsg("UPS_FAIL");
                        sEmailTitle = util.utilTransferUPS(sEmailTitle, sUPSInPort) + "(";
                        sEmailTitle += util.mgetResourceMsg("Warning_faultcode");
                        sEmailTitle += sWarningCode;
                        sEmailTitle += ").";

                        // This protocol read passes upsIndex as its last argument. For protocol
                        // 104 the fault-code text plus "[1,1,0]" is also stored at id 140, with
                        // all indexes 0.
                        tmpProtocol = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, upsIndex);
                        if(tmpProtocol == 104){

                            util.cclsetUPSInfoData(Monitor1.osName, 140, 0,
                              sUPS2 + "[1,1,0]", 0L, 0,0,0,0);
                        }
                    }
                    else{
                        sUPS2 = "";
                        sWarningCode = "";
                        sEmailTitle = util.mgetResourceMsg("UPS_FAIL");
                        sEmailTitle = util.utilTransferUPS(sEmailTitle, sUPSInPort) + ".";
                    }

                    // Case 3 has no SMS step of its own. Since 3 lies within 0 to 60, the title
                    // held in sMessage goes out by SMS in the check after the switch when its flag
                    // is set.
                    sMessage = sEmailTitle;
                    sEmailContent = sUPSInPort;
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        // The only call here to the six-argument writeEventLog, which also passes
                        // the fault code, module index and protocol.
                        util.writeEventLog(3, sPort, sUPS, sWarningCode, moduleIndex, currentProtocol);
                    }
                    // The e-mail body is the localized unit-in-port text, which replaced the
                    // English sEmailContent just above.
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, cclReturn);
                    break;

                // Codes 177 to 189 share one pattern. sMessage is the localized unit-in-port text
                // plus the event text. The e-mail gets a fixed English title with sEmailContent as
                // body. sMessage goes to sendMessage and, when flagged, to SMS.
                case 177:
                    sMessage =  sUPSInPort + " ";
                    sMessage += util.mgetResourceMsg("EVENT_S1_VOLT_OUT");
                    content =  sEmailContent + " Voltage of S1 out of range" + ".";
                    sEmailTitle = " Voltage of S1 out of range ";

                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(177, sPort, sUPS, "", -1);
                    }
                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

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

                // Unlike the TPS path, the flag indexes and the codes passed to sendMessage and
                // SendPager are literal numbers that equal cclReturn in each case.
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

                // The English e-mail title keeps its leading and trailing spaces; no trimming
                // happens before sendEMail2.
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

                // The S2 cases mirror 177 to 179, with S2 wording in both the resource keys and
                // the English title.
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

                // The overload alarm follows the same order as the other cases: optional log,
                // e-mail, message, then optional SMS and pager.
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

                // The SMS text is sMessage, the localized form, while the e-mail title is the
                // fixed English " EPO active ".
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

                // Code 187 reads the EVENT_STICK_FAULT key for the message text; its e-mail title
                // is the English " Stick fault ".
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

                // Code 189 is the last code in this switch to send alerts.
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

                // Code 190 only writes the event log; no e-mail, message, SMS or pager is sent for
                // it.
                case 190:
                    tmpInt=0;
                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(190, sPort, sUPS, "", -1);
                    }
                    break;

                default:
                    // Other codes take their resource key from EventResConstants.getEPEventResID.
                    // An empty localized text ends the case with nothing sent, and sMessage stays
                    // empty for the SMS check after the switch.
                    sEmailTitle = util.mgetResourceMsg(EventResConstants.getEPEventResID(cclReturn));
                    if("".equals(sEmailTitle)) {
                        break;
                    }
                    // sMessage is the title with the unit substituted. For codes 0 to 60 it is
                    // also the text the SMS check after the switch may send.
                    sMessage =  util.utilTransferUPS(sEmailTitle, sUPSInPort); //UPS Name plus error reason

                    tmpInt = util.cclgetDataInt(Monitor1.osName, 312, cclReturn, 0);
                    if(tmpInt == 1) {
                        util.writeEventLog(cclReturn, sPort, sUPS, "", -1);
                    }

                    util.sendEMail2(sEmailTitle, sEmailContent, cclReturn);

                    util.sendMessage(Monitor1.osName, sMessage, cclReturn);

                    if( cclReturn == 19) // wake the thread waiting on Monitor1
                    {
                        // notify must run while holding the Monitor1.class monitor, or Java throws
                        // IllegalMonitorStateException; it wakes at most one thread waiting on
                        // that monitor.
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
        // leaves it untouched, so in those paths it is still empty and no SMS is sent.
        if(cclReturn >= 0 && cclReturn <= 60){
            tmpInt = util.cclgetDataInt(Monitor1.osName, 319, cclReturn, 0);
            if(tmpInt == 1 && !sMessage.equals(""))
                util.SendSMS(sMessage);
        }


    }

  // Reads one queued message ("index,port,ups" or "index,port,serial"),
  // builds the UPS description and the event text, then shows and broadcasts it.
  void MessagesHandle() {
    int first, second;
    int messageIndex = -1;
    String tmpCommand = "";
    String tmpString = "";
    String soundFile = "";
    // Both labels start as "UPS", so a message with an invalid port or slot still names a unit.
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
    // dateString is built from the id 1102 value and the current time on every call, even when no
    // message is waiting.
    dateString = sutil.dateLongToString(util.cclgetDataInt(Monitor1.osName, 1102, /*port*/-1, /*ups*/0), tmpLong, /*dateCode*/3, /*timeCode*/0);
    /*### HANDLE MESSAGE QUEUE ###*/
    if(messageQueueWrite != messageQueueRead) {
      // One message is read per call, and only when the write and read indexes differ.
      tmpString = util.ReadMessageQueue();
      //parse out fields
      first = tmpString.indexOf(',',0);
      // A message with fewer than two commas has already been read, so returning here drops it
      // without any action.
      if(first == -1) return;
      //parse out second
      second = tmpString.indexOf(',',first+1);
      if(second == -1) return;
      //parse out message index
      tmpCommand = tmpString.substring(0,first);
      try{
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
      // Everything after the second comma is the third field, so any extra comma stays in it and
      // makes the number parse fail.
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

      // The range test also passes for 173 to 175, whose upsIndex stays 0 after the serial is
      // taken.
      if( (portIndex >= 0) && (portIndex < 5) &&
          (upsIndex >= 0) && (upsIndex <= 255))
      {
        sUPS = util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex, upsIndex, -1, 0);
        // Indexes 60 to 176 take the label from slot 0 of the port, with "TPS" when empty, and add
        // a part suffix. Indexes 177 and above use the unit's own name and address.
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
              // The Rectifier suffix ends in ") " with a trailing space, unlike the Inverter and
              // STS suffixes.
              sUPS = sUPS + ") ";
            }else{
            // Slot ranges 1 to 24, 25 to 27 and 28 to 51 choose Inverter, STS and Rectifier, each
            // followed by that slot's serial from id 2212. An empty serial adds nothing.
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
            // Outside 60 to 176 the name is combined with the address from id 2204.
            tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2204, /*host*/portIndex, /*port*/0, /*ups*/upsIndex);
            sUPS = sutil.formatModelString(sUPS, tmpInt);
          }

          // Both paths then pass the label through formatModelString with the slot's serial. For
          // 173 to 175 that is slot 0's serial, added after the suffix.
          String serialN = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, upsIndex, -1, 0);
          sUPS = sutil.formatModelString(sUPS, serialN);
        // Two labels result. sUPS is English, "label in port", for the broadcast text. sUPS2 is
        // localized: the label, EVENT_UPSINPORT, a space and the port, used for popups.
        sUPS2 = sUPS + util.mgetResourceMsg("EVENT_UPSINPORT");
        sUPS2 = sUPS2 + " ";
        sUPS = sUPS + " in ";
        sUPS = sUPS + util.getPortName(portIndex);
        sUPS2 = sUPS2 + util.getPortName(portIndex);
      }
      // The trailing space lets the event cases below put their text directly after sUPS2.
      sUPS2 = sUPS2 + " ";
      // The popup record at id 140 is stored only when this value is 1; broadcasts go out in every
      // case.
      popupWarning = util.cclgetDataInt(Monitor1.osName, 321, /*port*/0, /*ups*/0);
      if(messageIndex != -1) {
        switch(messageIndex) {
          //case 0 is COMMUNICATION LOST
          case 0: //COMMUNICATION LOST
            // The English text goes to the broadcast. The popup gets the localized
            // MSG_COMMUNICATION_LOST text plus "[1,1,0]" and the date. #UPS# is replaced in each
            // text with its own label.
            tmpString = "Communication Lost with #UPS#: Check connection and port setting.";
            tmpString = sutil.sutilTransferHOST(tmpString);
            tmpString = sutil.sutilTransferUPS(tmpString,sUPS);
            tmpString2 = util.mgetResourceMsg("MSG_COMMUNICATION_LOST");
            tmpString2 = sutil.sutilTransferUPS(tmpString2,sUPS2);
            tmpString2 = tmpString2 + "[1,1,"+0+"]";
            tmpString2 = tmpString2 + dateString;
            if(popupWarning == 1){
               util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
            }
            tmpString = sutil.sutilTransferTIME(tmpString,0);
            util.mBroadcastMsg(Monitor1.osName, tmpString, 3000);
            break;

          //case 1 is COMMUNICATION RESTORE
          case 1: //COMMUNICATION RESTORE
            // Same layout as case 0, with the restore wording and the MSG_COMM_NORMAL key.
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
            int secs2=0;
            // secs starts as the unit's own countdown. Whether the text talks about a system or a
            // unit shutdown depends on util.shutdownSystem.
            secs = util.getShutdownCountdown(portIndex, upsIndex);
            tempCountdownTimer = util.cclgetDataInt(Monitor1.osName, 766, /*port*/-1, /*ups*/0);
            int isParallel = util.cclgetUPSInfoInt(Monitor1.osName, 816, portIndex, upsIndex, -1, 0);
            boolean enableSdSys = util.shutdownSystem(portIndex, upsIndex);
            if(enableSdSys){
              tmpString = "#UPS# input power failed, System will be shutdown in #TIME# min!";
              tmpString2 = util.mgetResourceMsg("MSG_POWER_FAIL2");
              // A parallel unit under system shutdown uses the common countdown from id 766
              // instead.
              if(isParallel == 1){ // use common countdown timer
                secs = tempCountdownTimer;
              }else{
                // For a non-parallel unit that supports outlet shutdown, a non-negative value at
                // id 1030 can shorten the countdown: 300 and 120 give 120.
                if(util.isSupportOutletShutdown(portIndex, upsIndex)){
                  secs2 = util.getUPSInfoInt(1030, portIndex, upsIndex);
                  if( secs2 >= 0 ){
                    secs = Math.min(secs, secs2);
                  }
                }
              }
            }else{
               // Without system shutdown, an id 825 value of 1 still announces the unit's own
               // countdown. Otherwise secs becomes -10000, which marks no countdown below.
               if(util.cclgetUPSInfoInt(Monitor1.osName, 825, portIndex, upsIndex, -1, 0) == 1)
               {
                tmpString = "#UPS# input power failed, it will be shutdown in #TIME# min!";
                tmpString2 = util.mgetResourceMsg("MSG_POWER_FAIL");
               }
               else {
                tmpString = "#UPS# input power failed!";
                tmpString2 = util.mgetResourceMsg("MSG_POWER_FAIL3");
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
              // countType is 3 for a parallel unit under system shutdown and 2 for every other
              // timed case. packWarnString receives it together with secs and useTimer.
              useTimer = 1;
              if( (isParallel == 1) && (enableSdSys) ){
                countType = 3;
              } else {
                countType = 2;
              }
            }
            /** pack warn string */
            util.packWarnString(tmpString2, useTimer, countType, secs, dateString, portIndex, upsIndex);
            // The English text gets #TIME# filled from secs before the same first-comma cut is
            // applied.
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
            // After the broadcast and the sound, a shutdown is requested when id 811 is 1 and
            // isOnBatterySd accepts the id 701 and id 743 values.
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 701, portIndex, upsIndex, -1, 0);
            int mode = util.cclgetUPSInfoInt(Monitor1.osName, 743, portIndex, upsIndex, -1, 0);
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
            // secs starts as the unit's own countdown from id 702.
            secs = util.cclgetUPSInfoInt(Monitor1.osName, 702, portIndex, upsIndex, -1, 0);
            tempCountdownTimer = util.cclgetDataInt(Monitor1.osName, 766, /*port*/-1, /*ups*/0);

            int isParallel;
            int tmpProtocol = util.cclgetDataIntExt(Monitor1.osName, 2205, /*host*/portIndex, /*port*/0, /*ups*/upsIndex);
            // Protocol 9 reads the parallel flag from slot 0 instead of upsIndex.
            if(tmpProtocol == 9)
               isParallel = util.cclgetUPSInfoInt(Monitor1.osName, 816, portIndex, 0, -1, 0);
            else
               isParallel = util.cclgetUPSInfoInt(Monitor1.osName, 816, portIndex, upsIndex, -1, 0);
            if (isParallel == 1) { // use common countdown timer
              secs = tempCountdownTimer;
              // A common timer of -10000 cuts the localized text at its first comma, as in case 2.
              if(tempCountdownTimer == -10000) {
                int tmpInt2;
                tmpInt2 = tmpString2.indexOf(",",0);
                if(tmpInt2 != -1){
                  tmpString2 = tmpString2.substring(0,tmpInt2);
                  }
              }
            }

            // The countdown marker carries secs as is, so -10000 is written as "[1,0,-10000]".
            tmpString2 = tmpString2 + "[1,0,";
            tmpString2 = tmpString2 + Integer.toString(secs);
            tmpString2 = tmpString2 + "]";
            tmpString2 = tmpString2 + dateString;
            if(popupWarning == 1){
                util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
            }
            tmpString = sutil.sutilTransferTIME(tmpString,secs);
            // The English text is cut at its first comma only in the parallel case with the -10000
            // timer, matching the popup cut above.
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
            // A shutdown notice carries no countdown, so the marker is "[1,1,0]" and #TIME# is
            // filled with 0.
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
            // The text comes from id 117. The popup wording is chosen by how that text starts; any
            // other start stores an empty popup text with only the marker and date.
            tmpString = util.cclgetDataString(Monitor1.osName, 117, -1, 0);
            tmpString = sutil.sutilTransferHOST(tmpString);
            tmpString = sutil.sutilTransferUPS(tmpString,sUPS);

            popupString = "";
            if (tmpString.startsWith("Communication")) {
                popupString = util.mgetResourceMsg("COMMUNICATION_LOST");
            } else if (tmpString.startsWith("Shutdown")){
                popupString = util.mgetResourceMsg("ScheduleCancel");
            }
            popupString = sutil.sutilTransferHOST(popupString);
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
            // popupString copies the id 117 text before any #TIME# replacement. The broadcast uses
            // a fixed English text with #TIME# filled from the id 134 value.
            tmpString = util.cclgetDataString(Monitor1.osName, 117, -1, 0);
            tmpString = sutil.sutilTransferHOST(tmpString);
            tmpString = sutil.sutilTransferUPS(tmpString,sUPS);
            secs = util.cclgetDataInt(Monitor1.osName, 134, -1, 0);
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
            // Shutdown.sRemoteDownIP is read at this moment. The popup keeps the raw #TIME#
            // placeholder, and only the broadcast gets it filled from id 134.
            tmpString = "Receive shutdown signal from remote agent " + Shutdown.sRemoteDownIP + ".\nSystem will be shutdown in #TIME# minute!";
            secs = util.cclgetDataInt(Monitor1.osName, 134, -1, 0);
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
         // From here on, the broadcast and the popup use the same localized text, with marker and
         // date included, built as sUPS2 plus the event text. The English label sUPS is not used.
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

         // Each event case builds its text fresh from sUPS2, so a popup skipped because
         // popupWarning is off still leaves the broadcast complete.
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

         // Index 67 has no case and reaches default, so it shows and broadcasts nothing.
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

         // Indexes 88 to 92 have no case; the next handled index is 93.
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

         // The STS group starts here; index 94 has no case.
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

         // Index 101 has no case.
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

         // Index 111 has no case, and indexes 113 to 124 fall to default after this one.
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

         // Indexes 125 to 129 use EVENT_SYSTEM_ keys.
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

         // Indexes 130 to 156 have no case. 157 to 165 use EVENT_RECTIFIER_ keys and the TPS-style
         // label with a part suffix.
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

         // Indexes 166 to 171 have no case.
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
         // The label already holds "Inverter" plus the serial carried in the message, because 173
         // took the serial branch during parsing.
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
         // 176 is the highest index that uses the TPS-style label with slot 0's name.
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
         // From 177 on, sUPS2 is built from the unit's own name and address rather than slot 0's
         // name.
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
         // Only the localized key differs between these cases; marker, date and the popupWarning
         // test are the same.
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
         // Like the other events, this record carries the "[1,1,0]" marker and the date, and is
         // stored only when popupWarning is 1.
         case 187:
           tmpString2 = util.mgetResourceMsg("EVENT_STICK_FAULT");
           tmpString2 = sUPS2 + tmpString2;
           tmpString2 = tmpString2 + "[1,1,"+0+"]";
           tmpString2 = tmpString2 + dateString;
           if(popupWarning == 1){
              util.cclsetUPSInfoData(Monitor1.osName, 140, 0, tmpString2, 0L, 0, 0, 0, 0);
           }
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
         // Index 189 is the last one that shows a popup or broadcast.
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
      // Indexes without a case, including 10 to 60, produce no popup and no broadcast.
      default:
        break;
        }
      }
    } //end of if(messageQueueWrite != messageQueueRead)
  }
  
  //replace every "%d" in sSource with count
  String mTransferNumber(String sSource, int count)
  {
      // A null sSource throws NullPointerException from length(). An empty one returns unchanged.
      String DEFAULT_STRING = "%d";
      String tmpString = "";
      int start = 0;
      // end is refreshed after each replacement because the string's length changes.
      int end = sSource.length();

      int index = sSource.indexOf(DEFAULT_STRING,0);

      // Each pass searches again from the start. The loop ends because the inserted decimal digits
      // cannot form "%d". Example: "%d of %d" with 3 becomes "3 of %d", then "3 of 3".
      while(index != -1) {
          tmpString = sSource.substring(start, index);
          tmpString = tmpString + String.valueOf(count);
          tmpString = tmpString + sSource.substring(index + DEFAULT_STRING.length(), end);
          sSource = tmpString;
          index = sSource.indexOf(DEFAULT_STRING, 0);
          end = sSource.length();
      }
      return sSource;
  }
}
