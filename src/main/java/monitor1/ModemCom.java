/*
 * Sends SMS messages through a serial-port modem using AT commands, running as a worker thread.
 * Each constructor call adds a recipient list and message text to a static 128-slot ring buffer,
 * and opens the shared static port if none is open. run checks that the modem answers AT and
 * optionally unlocks the SIM. It then drains the buffer through reDraw and closes the port.
 * Replies arrive on the serial event thread, which appends them to the static response string; the
 * sending methods clear that string before each command and poll it until a timeout.
 */
package monitor1;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;

import privozo.sutil;

public class ModemCom extends Thread implements SerialPortEventListener {

	long minPrime;
	Enumeration portList;
	CommPortIdentifier portId;
	static String messageString;
	static String sContent;
	/**
	 * Shared by all instances: the constructor opens the port only while this is null, and
	 * closeSerialPort sets it back to null.
	 */
	static SerialPort modemPort;
	static OutputStream moutputStream;
	static InputStream   minputStream;
	
	int byteIndex;
	
	int numBytes = 0;
	byte[] readBuffer = new byte[64];
	String received;
	/**
	 * Accumulates modem output from serialEvent; senders empty it before each command and then
	 * search it for OK, +CPIN or ERROR, so text from an earlier command is not taken as the
	 * current reply.
	 */
	static String response;
		
	String comport;
	int baudrate;
	
	static int sendOver = 0;
	static long mddd = 0;

	final int delay  = 10;// 字间延时：10毫秒
	final int delay2 = 100;// 命令后延时：100毫秒
	
	static int mloopBreak = 0;

	static int modemwait = 0;
	
	/**
	 * 发送缓冲的循环队列
	 */
	public static int ismsWrite = 0;
	/**
	 * Ring buffer indices, both advanced before use and wrapped from 128 to 0; the buffer is empty
	 * exactly when they are equal.
	 */
	public static int ismsRead = 0;
	public static String[] receivePhones = new String[128];
	public static String[] sMsg = new String[128];

	public static String sPhones;
	private boolean isNeedPinCode;
	private String pinCode;

	
	public ModemCom(long miPrime, String comPort, int BaudRate, int ModemWait, String message, 
			String content, String phones, int needpincode, String pincode) {
		
		minPrime = miPrime;
		sendOver = 0;
		comport = comPort;
		modemwait = ModemWait;
		messageString = message;
		baudrate = BaudRate;
		
		if (needpincode == 1) {
			isNeedPinCode = true;
		} else {
			isNeedPinCode = false;
		}
		pinCode = pincode;
		
		// The suffix added to every message is read from configuration with a different key for
		// the test message; comment is static, so a later instance replaces it for messages still
		// queued.
		if ("TESTSMS".equals(messageString)) {
			comment = util.cclgetDataString(Monitor1.osName, 272, -1, 0).trim();
		} else {
			comment = util.cclgetDataString(Monitor1.osName, 267, -1, 0).trim();
		}

		// Enqueue: advance, wrap, then store, so from index 127 the entry lands in slot 0.
		ismsWrite++;
		if (ismsWrite >= 128) {
			ismsWrite = 0;
		}
		receivePhones[ismsWrite] = phones;
		sMsg[ismsWrite] = content;
		
		portList = CommPortIdentifier.getPortIdentifiers();
		if (modemPort == null) {
			openSerialPort();
		}
		
		response = "";
	}

	void openSerialPort() {
		util.updateCOMPort();
		// Only the serial port whose name equals comport is opened, waiting up to 2000 ms; on
		// failure status 2 is recorded and modemPort stays null, so run sends nothing.
		while (portList.hasMoreElements()) {
			portId = (CommPortIdentifier) portList.nextElement();
			if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
				if (portId.getName().equals(comport)) {
					try {
						modemPort = (SerialPort) portId.open("modemCom", 2000);
					} 
					catch (Exception e) {
						// 无法打开串口
						writeResult(2);
						modemPort = null;
						return;
					}
					
					try {
						minputStream = modemPort.getInputStream();
					} catch (Exception e) {
						;
					}
					
					try {
						moutputStream = modemPort.getOutputStream();
					} catch (Exception e2) {
						;
					}
					
					// Replies reach response only through serialEvent, so the listener and data
					// notification must be set up before any command is sent.
					try {
						modemPort.addEventListener(this);
					} catch (Exception e1) {
						;
					}
					
					try {
						modemPort.notifyOnDataAvailable(true);
					} catch (Exception e2) {
						;
					}
					
					try {
						modemPort.setSerialPortParams(baudrate, SerialPort.DATABITS_8,
								SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
						modemPort.setDTR(true);
						modemPort.setRTS(true);
					} catch (Exception e1) {
						;
					}
				}
			}
		}
	}// end of "openSerialPort()"
	

	public void run() {
		// If the port could not be opened nothing is sent, but the queue is still emptied below.
		if (modemPort != null) {
			
			// 作为一个独立的工作线程，ModemCom需要完成初始化操作
			// 若初始化失败，则不发送，直接关闭串口
			if (initSendSMS()) {
			
				// 若初始化成功，则从"短信缓存"中获取数据，直到没有数据为止
				while (true) {

					// 使用"循环队列"缓存模式
					if (ismsRead != ismsWrite) {
						// Dequeue mirrors the enqueue: advance, wrap, then read the slot.
						ismsRead++;
						if (ismsRead >= 128) {
							ismsRead = 0;
						}

						sContent = sMsg[ismsRead];
						
						// 附加注释
						if (comment != null && !"".equals(comment)) {
							// For example, message "Alarm" with suffix "Site A" is sent as "Alarm
							// Site A".
							sContent += " " + comment;
						}
						

						// 设置"收件人号码"与"短信内容"
						sPhones = receivePhones[ismsRead];


						try {
							reDraw();
							Thread.sleep(1000L);
						} catch (Exception e) {
							e.printStackTrace();
						}// end of "reDraw()"

						continue;
						
					} // end of if(ismsRead...)
					break;
				} // end of while
			}

			closeSerialPort();

		}// end of "modemPort != null"

		// Entries still queued, including any added after the loop found the queue empty, are
		// discarded here.
		ismsRead = ismsWrite;// 清空未发送的缓存数据，为新的数据发送做准备

		response = "";

		util.modemCom = null;
		return;

	}// end of "run()". 随着此方法执行完成，ModemCom线程也随后结束

	/**
	 * Removes the listener, closes the port and resets the shared reference so the next instance
	 * opens the port again.
	 */
	void closeSerialPort() {
		modemPort.removeEventListener();
		modemPort.close();
		modemPort = null;
	}

	/**
	 * Sends sContent to each number in the comma-separated sPhones. For "111,222", iend 3 gives
	 * "111", then istart 4 and iend 7 give "222", then istart 8 exceeds iend 7 and the loop ends.
	 * An empty entry, as in "111,,222", makes istart equal iend and also ends the loop.
	 */
	void reDraw() throws Exception {
		String stemp;
		int istart;
		int iend;
		
		if (moutputStream == null) {
			return;
		}

		readBuffer[0] = 0;

		if (true) {
			stemp = sPhones;
			if (stemp == null || stemp.equals("")) {
				return;
			}

			istart = 0;
			iend = stemp.indexOf(',', istart);
			if (iend == -1)
				iend = stemp.length();

			while (iend != -1 && istart < iend) {
				
				String sPhone = stemp.substring(istart, iend);
				
				istart = iend + 1;
				iend = stemp.indexOf(',', istart);
				if (iend == -1) iend = stemp.length();
				
				// Texts longer than 70 characters are split into parts, each sent as its own
				// message to the same number.
				int maxlen = 70;
				//排除短信内容过长的问题，最长70个字符
				if(sContent.length() > maxlen) {
					int startIndex = 0;
					// 分包发送
					while(startIndex < sContent.length()) {
						
						int endIndex = 0;
						String content;
						
						// 最后一个短信包的判断
						// 若最后一个短信包的长度小于长度限制,直接将其发送
						if (sContent.length() - startIndex <= maxlen) {
							endIndex = sContent.length();
						} 
						else {
							// 断开位置为空格时的情形
							if (sContent.charAt(startIndex + maxlen) == ' ')  {
								endIndex = startIndex + maxlen;
							} 
							
							// 断开位置为字符时的情形, 此时需要找到短信内容的文字断开处
							// 从后向前搜索空格符，将之作为短信的断开处
							else {
								content = sContent.substring(startIndex,
										startIndex + maxlen);
								if (content.lastIndexOf(" ") !=  -1) {
									endIndex = startIndex + content.lastIndexOf(" ") + 1;
								} else {
									// With no space at all, the text is cut at exactly 70
									// characters.
									endIndex = startIndex + maxlen;
								}

							}//end of if(content.charAt(endIndex)..)...else

						}// end of if(sContent.length()...)...else

						// 使用短信内容的断开处，将其作为一个"短信包"并发送
						content = sContent.substring(startIndex, endIndex);
						sendSMS(sPhone, content);
						startIndex = endIndex;

					}// end of while(startIndex...)

				} else {
					sendSMS(sPhone, sContent);
				}// end of if(sContent.length()...)...else
				
				
			}// while(iend...)
		}// end of "if (true)"
		 
		return;
	}// end of method "reDraw()"

	
	/**
	 * Polls every 100 ms for up to 2 s; without OK, status 4 is recorded and false makes run close
	 * the port without sending.
	 */
	private boolean initSendSMS() {
				
	  	response = "";
	  	SendCommand("AT\r");
	  	
	  	long current = System.currentTimeMillis();
		while (System.currentTimeMillis() - current < 2000L) {
			
			if (response.indexOf("OK", 0) != -1) {
				break;
			}
			
			try {
				Thread.sleep(100L);
			} catch (Exception e) {
			}
		}
		
		if (response.indexOf("OK", 0) !=  -1) {
			
			if (!sendPinCode()) {
				return false;
			}
			
			return true;
		}
		else // 若无反应，则认为其无法进行通信。写入状态"4"
		{
			writeResult(4);
			
			return false;
		}
	}

	private boolean sendPinCode() {
		
		// Treated as success when no PIN is needed or the stored PIN fails sutil's check.
		if (!isNeedPinCode) {
			return true;
		}
		
		if (!sutil.isValidPinCode(pinCode)) {
			return true;
		}
		
		String command = null;
		
		//检测是否需要输入PIN Code，最多尝试3次
		for (int i = 0; i < 3; i++) {
			response = "";
			SendCommand("AT+CPIN?\r");
			
			long current = System.currentTimeMillis();
			while (System.currentTimeMillis() - current < 1000L) {
				
				if (response.indexOf("+CPIN", 0) != -1) {
					break;
				}
				
				try {
					Thread.sleep(100L);
				} catch (Exception e) {
				}
			}
			
			if (response.indexOf("+CPIN: READY") != -1) {
				break;
			} else if (response.indexOf("+CPIN: SIM PIN") != -1) {
				command = "AT+CPIN=" + pinCode + "\r";
				
				response = "";
				SendCommand(command);
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
				}
				
				break;
			}
			
		}
		
		// Success depends only on the last reply holding no ERROR text, so three unanswered
		// queries still count as success.
		return !checkError(response);
		
	}

	/**
	 * Sends one message in PDU mode: AT, AT+CMGF=0 and AT+CMGS each get a fixed 1 s wait, then the
	 * hex PDU and Ctrl-Z follow; an error reply after CMGF or CMGS aborts.
	 */
	private void sendGSMSMS(String sPhone, String sContent1) {
		
		 String sPhoneTemp = sPhone;
		    // Digit count of the raw number as two hex digits, e.g. 11 digits give "0B".
		    String sPhoneLen = Integer.toHexString(sPhoneTemp.length()).toUpperCase();

		    if(sPhoneLen.length() < 2) {
		      sPhoneLen = "0" + sPhoneLen;
		    }
		    
		    sPhone = new util().SmsPhoneTranslate(sPhone);
		    String sContent = util.tool.SmsMessageTranslateU(sContent1);
		    
		    int lenth = sContent.length();
		    // Octet count for AT+CMGS: after the PDU's leading "00", the text holds 16 fixed hex
		    // digits plus the number and the text, halved. For example, 12 number digits and 20
		    // text digits give (16+12+20)/2 = 24.
		    lenth = (16 + sPhone.length() + lenth) / 2;
		    String sLen = String.valueOf(lenth);
		    
		    lenth = sContent1.length();
		    // Text length as two bytes per character, e.g. 5 characters give 10, written "0A".
		    String messageTemp = Integer.toHexString(lenth * 2);
		    messageTemp = messageTemp.toUpperCase();
		    
		    if(messageTemp.length() < 2) {
		      messageTemp = "0" + messageTemp;
		    }
		    
		    long current;
		    response = "";
		    SendCommand("AT\r");
		    
		    current = System.currentTimeMillis();
		    while(System.currentTimeMillis() - current < 1000L) {
		      try {
		        Thread.sleep(100L);
		      } catch(Exception e) {
		    	  ;
		    	}
		    }
		    
		    response = "";
		    SendCommand("AT+CMGF=0\r");
		    
		    current = System.currentTimeMillis();
		    while(System.currentTimeMillis() - current < 1000L) {
		      try {
		        Thread.sleep(100L);
		      } catch(Exception e) {
		    	  ;
		    	}
		    }
		    
		    if(checkError(response)) {
		      return;
		    }
		    
		    response = "";
		    sPhoneTemp = "AT+CMGS=" + sLen;
		    
		    sPhoneTemp = sPhoneTemp + '\r';
		    SendCommand(sPhoneTemp);
		    
		    current = System.currentTimeMillis();
		    while(System.currentTimeMillis() - current < 1000L) {
		      try {
		        Thread.sleep(100L);
		      } catch(Exception e) {
		    	  ;
		    	}
		    }
		    
		    if(checkError(response)) {
		      return;
		    }
		    
		    response = "";
		    sPhoneTemp = "001100" + sPhoneLen;
		    
		    // 号码类型：1 为国际号码格式(91)，否则为国内号码格式(81)
		    int numberType = util.cclgetDataInt(Monitor1.osName, 279, -1, 0);
		    if( numberType == 1 ) {
		    	sPhoneTemp = sPhoneTemp + "91";
		    }
		    else {
		    	sPhoneTemp = sPhoneTemp + "81";
		    }

		    sPhoneTemp = sPhoneTemp + sPhone;
		    sPhoneTemp = sPhoneTemp + "0008A7";
		    sPhoneTemp = sPhoneTemp + messageTemp;
		    sPhoneTemp = sPhoneTemp + sContent;
		    SendCommand(sPhoneTemp);
		    
		    current = System.currentTimeMillis();
		    while(System.currentTimeMillis() - current < 1000L) {
		      try {
		        Thread.sleep(100L);
		      } catch(Exception e) {
		    	  ;
		    	}
		    }
		    
		    response = "";
		    char charTemp = 26;
		    sPhoneTemp = String.valueOf(charTemp);
		    
		    SendCommand(sPhoneTemp);
		    
		    current = System.currentTimeMillis();
		    // Waits up to 30 s for confirmation; OK records status 1, otherwise checkError records
		    // a code.
		    while(System.currentTimeMillis() - current < 30000L) {
		      if(response.indexOf("OK", 0) != -1) {
		        break;
		      }
		      
		      try {
		        Thread.sleep(100L);
		      } catch(Exception e) {
		    	  ;
		    	}
		    }
		    
		    if(response.indexOf("OK", 0) != -1) {
		      writeResult(1);
		    }
		    else {
		      checkError(response);
		  }
	}

	/**
	 * Writes one byte at a time with a 10 ms pause after each, so a 10-character command takes
	 * about 100 ms; write errors are ignored.
	 */
	void SendCommand(String sCommand) {
		byte[] bytedata = new byte[64];
		
		if (moutputStream == null) {
			return;
		}

		readBuffer[0] = 0;
		bytedata = sCommand.getBytes();

		byteIndex = 0;
		while (byteIndex < sCommand.length()) {
			try {
				moutputStream.write(bytedata[byteIndex]);
			} catch (Exception w) {
				;
			}

			try {
				Thread.sleep(delay);
			} catch (Exception q) {
			}
			byteIndex++;
		}

		return;
	}// ...end of SendCommand()...//

	/**
	 * Shows non-whitespace control bytes in caret form, e.g. byte 1 becomes "<^A>" since 1+64 is
	 * 'A'; the buffer allows four output bytes per input byte to fit that worst case.
	 */
	String displayText(byte[] bytes, int byteCount) {
		byte[] buf = new byte[byteCount * 4];
		int idx = 0;
		for (int pos = 0; pos < byteCount; pos++) {
			if (Character.isISOControl((char) bytes[pos])
					&& !Character.isWhitespace((char) bytes[pos])) {
				buf[idx++] = (byte) '<';
				buf[idx++] = (byte) '^';
				buf[idx++] = (byte) (bytes[pos] + 64);
				buf[idx++] = (byte) '>';
			} else
				buf[idx++] = bytes[pos]; // don't alter spaces
		}
		String text = new String(buf, 0, idx);
		return text;
	}

	public void serialEvent(SerialPortEvent event) {
		
		switch (event.getEventType()) {
		
			case SerialPortEvent.DATA_AVAILABLE:
				try {
					while (minputStream.available() > 0) {
						// At most 60 bytes are read, so the 13 stored at readBuffer[numBytes]
						// always fits; that byte lies outside the numBytes used for received.
						numBytes = minputStream.read(readBuffer, 0, readBuffer.length - 4);

					// A read of -1 fails this check and is treated as zero bytes, adding nothing
					// to response.
					if (numBytes <= readBuffer.length - 4 && numBytes >= 0)
						readBuffer[numBytes] = 13;// ad 0x0D for CRLF
					else
						numBytes = 0;

					if ((numBytes >= 2) && (readBuffer[numBytes - 2] == 13)
							&& (readBuffer[numBytes - 1] == 10))
						mloopBreak = 1;

					if (numBytes > 0)
						received = new String(readBuffer, 0, numBytes);
					else
						received = "";
					
					response += received;
					}

				} catch (Exception j) {
				}
				break;

		}
		return;
	}

	// .....................................
	// SMS Sent Complete--status code written
	// 1: Sent OK. 		2: COM Open error.
	// 4: Modem No Response.  5: Modem Error.		103:CME ERROR: 3
	// .....................................
	private void writeResult(int result) {
		
		// Only the test message records a status, and only while the stored value is 0, so the
		// first result of a test is kept.
		if("TESTSMS".equals(messageString)) {
			
			// 写入测试是否发送成功信息
			if(util.cclgetDataInt(Monitor1.osName, 273, -1, 0) == 0){
				util.cclsetData(Monitor1.osName, 273, result, "", -1L, 0);
			}
		}

		return;
	}
	

	/**
	 * Returns true and records a status when text holds an error reply. For "+CME ERROR: 3" it
	 * scans the digits after the prefix and records 103; with no digits, parseInt fails and 100 is
	 * recorded. Any other ERROR records 5; the CME check comes first because its text also
	 * contains ERROR.
	 */
	private boolean checkError(String text) {
		int errorcode;
		String error = "+CME ERROR: ";
		
	    int beginindex = text.indexOf(error);
	    if(beginindex != -1) {
	      // Both indexes move past the prefix, so the digit scan and the substring start at the
	      // same place.
	      int endindex = beginindex += error.length();
	      while(endindex < text.length()) {
	        char c = text.charAt(endindex);
	        if(c < '0' || c > '9') {
	          break;
	        }
	        
	        endindex++;
	      }
	      
	      
	      errorcode = 0;
	      
	      try {
	        errorcode = Integer.parseInt(text.substring(beginindex, endindex));
	      } catch(Exception e) {
	    	  ;
	    	}
	      
	      writeResult(100 + errorcode);
	      
	      return true;
	    }
	    
	    if(text.indexOf("ERROR") != -1){
	      writeResult(5);
	      return true;
	    }
		
		
		return false;
	}
	
	/**
	 * Suffix added to each queued message in run; set by every constructor call.
	 */
	private static String comment;
	/**
	 * 发送短信主入口
	 * @param phone
	 * @param message
	 * @throws Exception
	 */
	private void sendSMS(String phone, String message) throws Exception {
		
		// The probe runs for every part and every recipient: OK within 1 s selects CDMA text mode,
		// anything else selects GSM PDU mode.
		if (isCDMAModem()) {
			sendCDMASMS(phone, message);
		} else {
			sendGSMSMS(phone, message);
		}
	}
	
	/**
	 * 通过CDMA方式发送短信
	 * @param phone
	 * @param message
	 * @return 是否发送成功
	 * @throws Exception
	 */
	private boolean sendCDMASMS(String phone, String message) throws Exception {
		
		// 短信内容使用Unicode编码
		byte[] utf16Bytes = message.getBytes("Unicode");
		
		response = "";
		// Each step clears response, sends, waits up to 1 s for OK and returns false on an error
		// reply; a missing OK alone does not stop it.
		SendCommand("AT+WSCL=6,4\r");
		waitOK(1000);
		if (checkError(response)) {
			return false;
		}
		
		// CMGF命令，设置为文本模式
		response = "";
		SendCommand("AT+CMGF=1\r");
		waitOK(1000);
		if (checkError(response)) {
			return false;
		}

		// 告诉modem要进行短信发送
		response = "";
		String cstemp = "AT+CMGS=\"" + phone + "\"";
		cstemp = cstemp + '\r';
		SendCommand(cstemp);
		waitOK(1000);
		if (checkError(response)) {
			return false;
		}
		
		// 发送短信内容(encode format to Unicode)
		response = "";
		// Java's "Unicode" charset gives big-endian UTF-16 with a leading byte-order mark, so the
		// body is two bytes per character plus two.
		SendCommand(utf16Bytes);
		sleep(500);
		
		// 发送结束标志
		byte[] terminator = new byte[] {0x00, 0x1a};
		// The end marker is Ctrl-Z written as a two-byte character, matching the 16-bit body.
		SendCommand(terminator);
		waitOK(30000);
		
		// 若返回结果至OK...
	    if(response.indexOf("OK", 0) != -1) {
	    			      
	    	writeResult(1);
	    	return true;
	    }
	    else {
	    	checkError(response);
	    	return false;
	    }
	}

	/**
	 * 判断modem是否CDMA的模块
	 * @return
	 */
	private boolean isCDMAModem() {
		response = "";
		SendCommand("AT+WSCL=6,4\r");
		waitOK(1000);
		if (response.indexOf("OK", 0) != -1) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Same 10 ms pacing as the String form, for binary message bodies whose byte count is taken
	 * from the array.
	 */
	private void SendCommand(byte[] bytedata) {
		if (moutputStream == null) {
			return;
		}
		
		readBuffer[0] = 0;
		byteIndex = 0;
		while (byteIndex < bytedata.length) {
			try {
				moutputStream.write(bytedata[byteIndex]);
			} catch (Exception w) {
				;
			}

			try {
				Thread.sleep(delay);
			} catch (Exception q) {
			}
			byteIndex++;
		}

		return;
		
	}
	
	/**
	 * Checks every 100 ms and returns early once response contains OK, else after delay ms;
	 * callers inspect response themselves.
	 */
	private void waitOK(int delay) {
		long current = System.currentTimeMillis();
		while (System.currentTimeMillis() - current < delay) {
			if (response.indexOf("OK", 0) != -1) {
				break;
			}
			
			sleep(100);
		}

	}
	
	private void sleep(int delay) {
		
		try {
			Thread.sleep(delay);
		} catch (Exception e) {
		}
	}
	
}// end of class "ModemCom"
