package monitor1;

import monitor1.action.ScheduleOnOff;
import monitor1.action.Shutdown;
import monitor1.log.Debug;

import privozo.sutil;

/**
 * Runs the once-a-second housekeeping loop: alarm and shutdown timers, data logging, scheduled
 * tests and bringing warning windows to the front.
 */
public class ThreadTimer extends Thread {
   long minPrime;

   static int cclredraw = 0;//绘图标志
   
   static int messageQueueWrite = 0;
   static int messageQueueRead = 0;
   static String[] messageQueueBuffer = new String[32];

   static int cclSec = 0;//一秒标记
   static int ccl10Sec = 0;//10秒标记
   static int ccl120Sec = 0;//120秒标记
   
   ThreadTimer(long minPrime) {
      this.minPrime = minPrime;
      // Shutdown state is set up here, before run() can call checkShutdown or checkRemoteShutdown.
      Shutdown.instance.init();
   }

   static int cclMin = 0;
   //UPS报警间隔计数器
   static int AlarmIntervalCounter = -1;
   //报警间隔计数器到期标志
   public static int AlarmFlag = 0;
   static int AlarmDelayCounter = 0;
   static int AlarmDelayFlag = 0;
   
   static long oldTime = System.currentTimeMillis();
   static long decTime = 0;
   
   /**
    * -1 means the interval has not been read yet, so the first tick loads it from item 302.
    */
   static int DataLogRecordInterval = -1;
   

   static String OffUPSList = "";
   
   /**
    * -1 means no manual test is pending. Once set, the test runs as soon as schTestTime has
    * passed.
    */
   static int testNumber = -1;//测试记录号
   static long schTestTime = -1;//测试命令发送时间
      
   //绘图计时器
   public void run() {
      while (true) {
         try {
            // The catch below resets cclredraw, so an exception inside reDraw does not block all
            // later passes.
            if (cclredraw == 0) {
               cclredraw = 1;
               reDraw();
               cclredraw = 0;
            }
            try {
               // An interrupt only cuts this sleep short; the loop never exits.
               Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
         } catch (Exception e) {
            cclredraw = 0;
            Debug.errorLog("ThreadTimer error:" + e.toString());
         }
      }
   }
   
   /**
    * Elapsed time comes from the wall clock rather than from counting sleeps, so a slow pass still
    * advances the counters by the right number of seconds.
    */
   void reDraw() {
      long newTime = (long)System.currentTimeMillis();

      if (newTime >= oldTime) {
         // Leftover milliseconds carry over. For example, with decTime at 400 and 2700 ms passed,
         // the total of 3100 gives cclQuotient 3 and leaves decTime at 100.
         decTime = decTime + (newTime - oldTime);
         oldTime = newTime;
         
         int cclQuotient = (int)(decTime / 1000);//计算时间差包含多少秒
         decTime = decTime % 1000;//计算时间差不足一秒的毫秒数
         
         // Only a gap too large for the int cast can make this negative, and then the whole
         // backlog is dropped.
         if (cclQuotient < 0) {
            decTime = 0;
            return;
         }
         
         cclSec += cclQuotient;
         // cclSec is always 0 when this is reached, so the block runs whenever at least one whole
         // second has elapsed.
         if (cclSec >= 1) {
            cclSec = 0;
   
            //设置程序运行状态
            util.cclsetData(Monitor1.osName, 132, 1, "", -1,0);
            
            //UPS报警间隔计数器
            AlarmIntervalCounter = AlarmIntervalCounter - cclQuotient;
            // The counter drops by all elapsed seconds at once, so a long stall fires the alarm
            // once, not once per missed second.
            if (AlarmIntervalCounter <= 0) {
               AlarmIntervalCounter = util.cclgetDataInt(Monitor1.osName, 211, -1,0);
               
               AlarmFlag = 1;//报警间隔计数器到期
            } 
   
            Shutdown.instance.checkShutdown(cclQuotient);
            // AlarmFlag stays 1 only while checkShutdown runs on the tick where the interval
            // expires.
            if (AlarmFlag == 1) {
               AlarmFlag = 0;
            }
            
            //判断是否到达数据记录时间
            if (DataLogRecordInterval == -1) {
               DataLogRecordInterval = util.cclgetDataInt(Monitor1.osName, 302, -1,0);
            }
            // After a record the counter is reloaded one lower, because the tick that recorded
            // counts as the first second of the next interval.
            if ( DataLogRecordInterval <= 0) {
               DataLogRecordInterval = util.cclgetDataInt(Monitor1.osName, 302, -1,0)-1;
               //数据记录
               util.mDataLogRecord(Monitor1.osName);
            } else {
               DataLogRecordInterval -= cclQuotient;
            }

            ScheduleOnOff.dealSchedules(newTime);

            //处理手动测试的计划的关机和开机
            if (testNumber >= 0) {
               String sCommand = "";
               
               if (schTestTime <= newTime) {
                  
                  int actionType = util.cclgetDataInt(Monitor1.osName, 1602, testNumber,0);
                  // The stored action type is one-based; after this, 0, 1 and 2 select the three
                  // command forms below.
                  actionType--;
                  
                  int delay = util.cclgetDataInt(Monitor1.osName, 1611, testNumber,0);
                  int freq = util.cclgetDataInt(Monitor1.osName, 1610, testNumber,0);
                  
                  String sUPSList = util.cclgetDataString(Monitor1.osName, 1613, testNumber,0);//UPS列表
                  int posIndex = sUPSList.indexOf((int)';', 0);
                  int i = 0;//';'的位置
                  // Entries look like "model(hexaddress),port;". The loop stops when no ';' is
                  // left or when the list starts with ';'. An entry with no ',' before its ';' is
                  // skipped.
                  while ( ( posIndex > 0) && (posIndex < sUPSList.length() ) ) {
                     int j = sUPSList.indexOf((int)',', i);//',' 的位置
                     if (( j != -1 ) && (j < posIndex) ) {
                        String entry = sUPSList.substring(i, j);//UPS名称（地址）
                        String sModel = entry;
                        int first = entry.indexOf((int)'(', 0);
                        int second = entry.indexOf((int)')', first+1);

                        // 999 means there is no usable address. It lies outside 0..255, so no
                        // address is appended to the command.
                        int iAddress = 999;
                        if ( (first != -1) && (second != -1) ) {
                           String addressText = entry.substring(first+1,second);
                           sModel = entry.substring(0,first);

                           try {
                              iAddress = Integer.parseInt(addressText,16);
                           } catch (Exception e) {
                              iAddress = 999;
                           } 
                        } 
                        entry = sUPSList.substring(j+1, posIndex);//串口名称
                        int portIndex = util.utilGetPortIndex(entry);
                        if (portIndex == -1) {
                           //未找到此串口
                           i = posIndex + 1;
                           posIndex = sUPSList.indexOf((int)';', i);     
                           continue;
                        }
                        
                        int upsIndex = -1; //UPS index
                        int upsNo = util.cclgetDataInt(Monitor1.osName, 2203, portIndex, 0);
                        int tmpProtocol = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);
                        // With protocol 9 the UPS is always taken as index 0 with no search, and
                        // no address suffix is sent.
                        if ( tmpProtocol != 9 ) {
                           for (j = 0;j < upsNo;j++) { 
                              int tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2204, portIndex, 0, j);
                              String model = util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex, j, -1, 0);
                              String serial = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, j, -1, 0);
                              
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
                        // The model is checked again at the chosen index, which also covers the
                        // protocol 9 path that skipped the search.
                        if (!sModel.equals(entry) ) {
                           //不相同,未找到此UPS
                           i = posIndex + 1;
                           posIndex = sUPSList.indexOf((int)';', i);     
                           continue;
                        } 
                        try {
                           entry = Integer.toHexString(iAddress).toUpperCase();
                        } catch (Exception e) { 
                           entry = "";
                           i = posIndex + 1;
                           posIndex = sUPSList.indexOf((int)';', i);     
                           continue;
                        }

                        if (actionType == 0) {
                           sCommand = "T";
                        } else if (actionType == 1) {
                           sCommand = "TL";
                        } else if (actionType == 2) {
                           
                           // The delay is padded to two digits: 5 gives "T05" and 12 gives "T12".
                           if (delay < 10) {
                              sCommand = "T0" + String.valueOf(delay);
                           } else {
                              sCommand = "T" + String.valueOf(delay);
                           }
                        }

                        if ( tmpProtocol != 9 ) {
                           // The address follows a comma as two upper-case hex digits: 10 gives
                           // ",0A" and 31 gives ",1F".
                           if ((iAddress >= 0) && (iAddress < 16)) {
                              sCommand = sCommand + ",0";
                              sCommand = sCommand + entry; 
                           } else if ( (iAddress >= 16) && (iAddress < 256)) {
                              sCommand = sCommand + ",";
                              sCommand = sCommand + entry; 
                           }
                        }

                        int cmdIndex = -1;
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

                     i = posIndex + 1;
                     posIndex = sUPSList.indexOf((int)';', i);
                  }
                  
                  //删除此计划
                  int tmpInt = util.cclgetDataInt(Monitor1.osName, 1610, testNumber, 0);
                  // Only a plan with frequency 1 is removed; plans with other frequencies stay in
                  // the list.
                  if (tmpInt == 1) {
                     tmpInt = util.cclgetDataInt(Monitor1.osName, 1601, -1,0);
                     // Every field of each later plan moves down one slot. After that, the count
                     // in 1601 is reduced by one.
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
                        
                        String tmpString = util.cclgetDataString(Monitor1.osName, 1613, i,0);//UPS列表
                        util.cclsetData(Monitor1.osName, 1613,-1,tmpString, i-1,0);
                        
                     }
                     util.cclsetData(Monitor1.osName, 1601,tmpInt-1,"", -1,0);
                  } 
                  // This is cleared whether or not any UPS matched, so a test is sent once per
                  // setting of testNumber.
                  testNumber=-1;
                  
                  util.cclsetData(Monitor1.osName, 116, 5,"", -1,0);
               }
            }
            Shutdown.instance.checkRemoteShutdown(cclQuotient);//检查远程关机
         }

         ccl10Sec = ccl10Sec+cclQuotient;
         if (ccl10Sec >= 10) {
            // Resetting to 0 rather than subtracting 10 drops any overshoot, so after a stall the
            // next trigger comes a full period later.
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
         // These run on every pass, even when less than a whole second has elapsed.
         MessagesHandle();
         EventHandle();
         if (Monitor1.osName == 6 ) {
            util.popupWarnAtMac();
         }
         
      } else {
          // The clock went backwards, so timing restarts from the new time and any partial second
          // is discarded.
          oldTime = newTime;
          decTime = 0;
      }
   }

}
