/*
 * Decides when to power down the host and the UPS units, driven by repeated calls to checkShutdown
 * with an elapsed count `times`. Each call runs the pending OS-shutdown countdown, then walks
 * every port and UPS for battery-mode triggers, then evaluates remote task groups and the parallel
 * system, and finally publishes one countdown value. Every trigger ends in acFailShutdown, which
 * records per-UPS off state, may raise shutdownNowFlag, may send an S command, and sets code 831;
 * the triggers skip a UPS while 831 is 1. Once shutdownNowFlag is 1, ShutdownNow counts a client
 * delay over later calls, runs the configured script, and then suspends or shuts down the OS. All
 * state is static and shared through the single instance, and the per-UPS arrays are indexed by
 * port index and UPS index.
 */
package monitor1.action;

import beans.IndexPoint;

import monitor1.Monitor1;
import monitor1.ShareMemFuns;
import monitor1.ThreadTimer;
import monitor1.util;

import daldaRio.RemoteShutdownCondition;
import daldaRio.RemoteShutdownManager;
import daldaRio.RemoteShutdownTask;
import daldaRio.RemoteShutdownTaskGroup;

import santak.tool.Tool;

import privozo.sutil;

/**
 * 這個類別負責處理UPS的關機相關功能
 */
public class Shutdown
{
	/**
	 * Client-delay countdown used by ShutdownNow. It is -100 when idle, starts at 10, and may go
	 * negative while ShutdownNow waits on code 139, down to -60.
	 */
	public static int ClientDelayCounter = -100;
	/**
	 * When this is 1, each checkShutdown call runs ShutdownNow until ShutdownNow clears it.
	 * checkShutdownSystem, localParallelShutdownSystem and checkRemoteShutdown raise it.
	 */
	public static int shutdownNowFlag = 0;
	/**
	 * 0 means ShutdownNow has not begun its client delay yet. Each place that raises
	 * shutdownNowFlag also resets this to 0, so every new request gets a fresh 10-unit delay.
	 */
	public static int startClientDelay = 0;
	/**
	 * Holds the remote shutdown task groups by group id. updateRemoteDownAgents fills it, and
	 * checkRemoteShutdownConditon runs each satisfied group and then removes it.
	 */
	public static RemoteShutdownManager rsManager = new RemoteShutdownManager();
	// 遠程關機控制相關變數
	public static int iRemoteBattery[][] = new int[5][129];
	/**
	 * Per-UPS off countdown. checkRemoteShutdownByUPS raises it to the off delay plus 120, and
	 * checkAcFailShutdown lowers it by `times` and clamps it at -60.
	 */
	public static int iRemoteUpsOff[][] = new int[5][129];
	/**
	 * Set to 1 when acFailShutdown handles a UPS. checkAcFailShutdown clears it only after
	 * iRemoteUpsOff has gone negative and status bits 16 and 8 are both clear.
	 */
	public static int iRemoteUpsOffFlag[][] = new int[5][129];
	public static int iLocalBattery[][] = new int[5][129];
	/**
	 * Latch that makes localParallelShutdownSystem raise the shutdown once per unbroken run of
	 * true results from checkLocalParallelShutDown.
	 */
	public static int parallelShutdown = 0;
	/**
	 * Set by dealRemoteShutdownCommand when the sender matches a configured host.
	 * checkRemoteShutdown then drives the delay and clears the flag.
	 */
	public static int remoteShutdownFlag = 0;
	/**
	 * 0 makes the next checkRemoteShutdown call read a new delay; 1 means the delay is already
	 * counting down.
	 */
	public static int startRemoteDownDelay = 0;
	/**
	 * Units left before a remote request becomes a local shutdown. It is reduced by `times` on
	 * each checkRemoteShutdown call.
	 */
	public static int remoteDownDelayCounter = 0;
	/**
	 * Units left until the next remote-shutdown alert. It is reloaded from code 211 each time an
	 * alert is sent.
	 */
	public static int remoteDownAlarmIntervalCounter = -1;
	/**
	 * Holds the raw command text until dealRemoteShutdownCommand replaces it with the configured
	 * entry that matched.
	 */
	public static String sRemoteDownIP = "";

	// 單例模式，確保只有一個Shutdown實例存在
	public static Shutdown instance = new Shutdown();

	/**
	 * 私有建構函數，防止外部直接實例化
	 */
	private Shutdown()
	{
	}

	/**
	 * 初始化遠程電池和UPS關閉相關的數據結構
	 */
	public void init()
	{
		// 初始化2維陣列
		for (int i = 0; i < 5; i++)
		{
			// The inner bound of 129 matches the array width, and the shutdown loops skip any port
			// that reports more than 129 UPS units.
			for (int j = 0; j < 129; j++)
			{
				// -1 means no battery minutes recorded. checkRemoteShutdownOnBattery only ever
				// raises the value, and off-battery passes reset it.
				iRemoteBattery[i][j] = -1;
				// The first checkAcFailShutdown pass lowers -600 and clamps it to -60. It is
				// already negative, so the off flag can clear right away.
				iRemoteUpsOff[i][j] = -600;
				iLocalBattery[i][j] = 0;
			}
		}
	}

	/**
	 * 執行UPS關閉操作
	 * @param portIndex COM埠索引
	 * @param upsIndex UPS索引
	 * @param type 關閉類型
	 */
	void ShutdownUPS(int portIndex, int upsIndex, int type)
	{
		// 獲取關機延遲時間
		int tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 810, portIndex, upsIndex, -1, 0);
		// 如果是並聯系統
		if (util.isParallel(portIndex, upsIndex))
		{
			// 使用並聯關機延遲設定
			tmpInt = util.cclgetDataInt(Monitor1.osName, 205, -1, 0);
		}

		// 確保關機延遲至少12秒
		if (tmpInt < 12)
			tmpInt = 12;

		// 格式化關機延遲時間為字符串
		String tmpString = "";
		// Converts the off delay from seconds to minutes, because both command formats below are
		// built in minutes.
		float tmpFloat = (float) tmpInt;
		tmpFloat = (float) (tmpFloat / 60.0);

		// From 60 seconds up, the delay is rounded to whole minutes as two digits. Example: 150 s
		// gives 2.5, then int(3.0) = 3, sent as "03". Anything rounding to 99 or more is capped at
		// "99".
		if (tmpInt >= 60) // 如果延遲時間大於等於60秒
		{
			int tmpInt1 = (int) (tmpFloat + 0.5); // 四捨五入到整數分鐘

			if (tmpInt1 >= 99)
			{
				tmpInt1 = 99; // 最大延遲時間為99分鐘
				tmpString = String.valueOf(tmpInt1);
			}
			else if (tmpInt1 >= 10)
			{
				tmpString = String.valueOf(tmpInt1);
			}
			else
			{
				tmpString = "0" + String.valueOf(tmpInt1);
			}
		}
		else // 如果延遲時間小於60秒
		{
			// Below 60 seconds, the delay is sent as tenths of a minute with the +0.05 rounding.
			// Example: 30 s gives (0.5 + 0.05) × 10 = 5, sent as ".5". 59 s gives 10, which is
			// clamped to ".9". The 12 s floor gives ".2".
			int tmpInt1 = (int) ((tmpFloat + 0.05) * 10); // 轉換為0.1分鐘單位
			if (tmpInt1 > 9)
				tmpInt1 = 9;

			tmpString = "." + String.valueOf(tmpInt1);
		}

		// Keeps the off-delay text, because the scheduled branch reuses tmpString for the restart
		// time.
		String tmpString1 = tmpString;

		if (type == 1) // 如果是排程關機
		{
			long tmpLong = System.currentTimeMillis();
			// The restart gap is the scheduled on time minus the off time, in milliseconds rounded
			// to seconds, then rounded to minutes. Example: 3,600,000 ms gives 3600 s, then
			// int(60.5) = 60, sent as "0060". The result is zero-padded to four digits and capped
			// at 9999.
			tmpLong = (ScheduleOnOff.schOnTime - ScheduleOnOff.schOffTime + 500) / 1000;
			tmpInt = (int) ((float) tmpLong / 60.0 + 0.5);
			tmpString = "";

			if (tmpInt > 9999)
				tmpInt = 9999; // 最大開機延遲為9999分鐘

			// 格式化開機延遲時間為字符串
			if (tmpInt >= 1000)
			{
				tmpString = String.valueOf(tmpInt);
			}
			else if (tmpInt >= 100)
			{
				tmpString = "0" + String.valueOf(tmpInt);
			}
			else if (tmpInt >= 10)
			{
				tmpString = "00" + String.valueOf(tmpInt);
			}
			else
			{
				tmpString = "000" + String.valueOf(tmpInt);
			}

			// 獲取UPS通訊協議類型
			if (util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, upsIndex) == 9)
			{
				tmpInt = 999;
			}
			else
			{
				tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2204, portIndex, 0, upsIndex); // CMC索引（UPS索引）
			}

			// 將CMC索引轉換為16進制並格式化
			String s1;
			try
			{
				s1 = Integer.toHexString(tmpInt).toUpperCase();
			}
			catch (Exception e)
			{
				s1 = "";
			}

			String sAddress;
			// Addresses 0–15 get a leading zero and 16–255 are sent as plain hex. Example: 10
			// becomes ",0A" and 200 becomes ",C8". Negative values or values of 256 and above send
			// no suffix.
			if (tmpInt >= 0 && tmpInt < 16)
			{
				sAddress = ",0" + s1;
			}
			else if (tmpInt >= 16 && tmpInt < 256)
			{
				sAddress = "," + s1;
			}
			else
			{
				sAddress = "";
			}

			// 發送關機指令
			String tmpStr = "S" + tmpString1; // 關機指令
			tmpStr += "R"; // 啟用前綴
			tmpStr += tmpString; // 開機時間
			tmpStr += sAddress; // UPS地址

			// Scheduled shutdowns are sent with 12, ordinary shutdowns with 11, and cancels with
			// 13.
			util.sendImediatelyCommand(tmpStr, 12, portIndex, upsIndex);

			try
			{
				// Blocks the calling thread for 3 s after the command. The whole checkShutdown
				// pass stalls for that time.
				Thread.sleep(3000); // 等待3秒
			}
			catch (Exception e)
			{
			}
		}
		else // 非排程關機
		{
			// 獲取UPS通訊協議類型
			if (util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, upsIndex) == 9)
			{
				tmpInt = 999;
			}
			else
			{
				tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2204, portIndex, 0, upsIndex); // CMC索引（UPS索引）
			}

			// 將CMC索引轉換為16進制並格式化
			String s1;
			try
			{
				s1 = Integer.toHexString(tmpInt).toUpperCase();
			}
			catch (Exception e)
			{
				s1 = "";
			}

			String sAddress;
			if (tmpInt >= 0 && tmpInt < 16)
			{
				sAddress = ",0" + s1;
			}
			else if (tmpInt >= 16 && tmpInt < 256)
			{
				sAddress = "," + s1;
			}
			else
			{
				sAddress = "";
			}

			// 獲取通訊協議
			int Protocol = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, upsIndex);

			// 根據不同的UPS協議發送關機指令
			if (Protocol == 3)
			{
				// 使用繼電器方式關機
				util.shutdownRelayUps(portIndex);
			}
			else
			{
				// These protocols always carry a fixed "R0001" restart field. Example: a 30 s
				// delay at address 5 gives "S.5R0001,05". Other protocols get only "S", the delay
				// and the address.
				if (Protocol == 4 || Protocol == 104 || Protocol == 12 || Protocol == 16)
				{
					// 關機指令
					String tmpStr = "S" + tmpString1; // 關機指令
					tmpStr += "R"; // 啟用前綴
					tmpStr += "0001";
					tmpStr += sAddress; // UPS地址

					util.sendImediatelyCommand(tmpStr, 11, portIndex, upsIndex);
				}
				else // 其他協議
				{
					// 關機指令
					String tmpStr = "S" + tmpString1; // 關機指令
					tmpStr += sAddress; // UPS地址

					util.sendImediatelyCommand(tmpStr, 11, portIndex, upsIndex);
				}
			}

			try
			{
				Thread.sleep(3000); // 等待3秒
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * 取消UPS關機指令
	 * @param portIndex COM埠索引
	 * @param upsIndex UPS索引
	 */
	void CancelShutdownUPS(int portIndex, int upsIndex)
	{
		// Unlike ShutdownUPS, this does not test code 2205, so the address always comes from code
		// 2204. Example: address 10 sends "C,0A".
		int tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2204, portIndex, 0, upsIndex); // CMC索引（UPS索引）

		// 將CMC索引轉換為16進制並格式化
		String s1;
		try
		{
			s1 = Integer.toHexString(tmpInt).toUpperCase();
		}
		catch (Exception e)
		{
			s1 = "";
		}

		String sAddress;
		if (tmpInt >= 0 && tmpInt < 16)
		{
			sAddress = ",0" + s1;
		}
		else if (tmpInt >= 16 && tmpInt < 256)
		{
			sAddress = "," + s1;
		}
		else
		{
			sAddress = "";
		}

		// 發送取消關機的相關指令
		String tmpStr = "C";
		tmpStr += sAddress; // UPS地址

		util.sendImediatelyCommand(tmpStr, 13, portIndex, upsIndex);

		try
		{
			Thread.sleep(3000); // 等待3秒
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * 檢查本地並聯系統是否需要關機
	 * @return 如果需要關機則返回true，否則返回false
	 */
	private boolean checkLocalParallelShutDown()
	{
		// Returns true only when at least one counted UPS is neither lost (bit 16) nor output-off
		// (bit 8), and every such UPS has code 831 set to 1. Only UPS units that are parallel,
		// pass shutdownSystem and are not protocol 21 are counted. Example: two such UPS units
		// with 831 = 1 return true; if one of them has 831 = 0, flag becomes true and the result
		// is false.
		boolean flag = false;
		boolean isLost = false;
		boolean allLost = true;
		int portNo = util.cclgetDataInt(Monitor1.osName, 2201, -1, 0);
		int portIndex = 0;
		int upsIndex = 0;
		int upsNo = 0;
		int tmpProtocol = 0;
		int upsStatus;
		boolean isOutputOff = false;
		boolean isOutputOffAll = true;

		// 遍歷所有COM埠
		for (int i = 0; i < portNo; i++)
		{
			// Code 2209 maps the loop position i to a port index, and -1 marks a slot to skip. The
			// same guard appears in every port scan here.
			portIndex = util.cclgetDataInt(Monitor1.osName, 2209, i, 0);
			if (portIndex == -1)
				continue;
			upsNo = util.cclgetDataInt(Monitor1.osName, 2203, portIndex, 0);
			if (upsNo <= 0 || upsNo > 129)
				continue;

			// 遍歷埠上的所有UPS
			for (upsIndex = 0; upsIndex < upsNo; upsIndex++)
			{
				// 獲取UPS通訊協議類型
				tmpProtocol = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, upsIndex);
				if (tmpProtocol == 21)
					continue;

				// 檢查是否是並聯系統且需要關機
				if (util.isParallel(portIndex, upsIndex) == true)
				{
					if (util.shutdownSystem(portIndex, upsIndex))
					{
						// 獲取UPS狀態
						upsStatus = util.cclgetUPSInfoInt(Monitor1.osName, 701, portIndex, upsIndex, -1, 0);
						// 檢查失聯狀態
						if (sutil.sCheckUPSStatus(upsStatus, 16) == 1)
						{
							isLost = true;
						}
						else
						{
							isLost = false;
							allLost = false;
						}

						// 檢查輸出關閉狀態
						isOutputOff = false;
						// A lost UPS never clears isOutputOffAll, so a system where every
						// reachable unit is off, or lost, keeps it true and is not shut down
						// again.
						if (sutil.sCheckUPSStatus(upsStatus, 8) == 1)
							isOutputOff = true;
						else if (isLost == false)
							isOutputOffAll = false;

						// 如果有在線的UPS且未處于失聯或輸出關閉狀態，則檢查電池時間
						if (isLost != true && isOutputOff != true)
						{
							if (isBatTimeExhaust(portIndex, upsIndex) == false)
							{
								flag = true;
								// Finding one UPS that is still powered with battery time left
								// settles the answer as false, so the scan of this port stops.
								break;
							}
							else
							{
								// 電池時間已耗盡
								allLost = false;
								isOutputOffAll = false;
							}
						}
					}
				}
			}

			// Also stops the outer port scan once the false result is certain.
			if (flag == true && allLost == false && isOutputOffAll == false)
				break;
		}

		// 並非所有UPS都失聯或輸出關閉，且沒有電池時間未耗盡的在線UPS時，需要關機
		if (allLost == false && isOutputOffAll == false && flag == false)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 設置並聯系統倒數計時器
	 */
	private void setParallelCountdownTimer()
	{
		// Publishes the largest countdown among reachable counted UPS units, starting from -200. A
		// -10000 result from getCountdownTimer overrides the rest and then stays, because the max
		// update is skipped once CountdownTimer is -10000. Example: timers 30 and 90 give 90; with
		// no qualifying UPS, -200 is written.
		int CountdownTimer = -200;
		int tempCountdownTimer = 0;
		boolean isLost;
		boolean allLost = true;
		int portNo = util.cclgetDataInt(Monitor1.osName, 2201, -1, 0);
		int portIndex = 0;
		int upsIndex = 0;
		int upsNo = 0;
		int tmpProtocol = 0;
		int upsStatus;

		// 遍歷所有COM埠
		for (int i = 0; i < portNo; i++)
		{
			portIndex = util.cclgetDataInt(Monitor1.osName, 2209, i, 0);
			if (portIndex == -1)
				continue;
			upsNo = util.cclgetDataInt(Monitor1.osName, 2203, portIndex, 0);
			if (upsNo <= 0 || upsNo > 129)
				continue;

			// 遍歷埠上的所有UPS
			for (upsIndex = 0; upsIndex < upsNo; upsIndex++)
			{
				// 獲取UPS通訊協議類型
				tmpProtocol = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, upsIndex);
				if (tmpProtocol == 21)
					continue;

				// 檢查是否是並聯系統且需要關機
				if (util.isParallel(portIndex, upsIndex) == true)
				{
					if (util.shutdownSystem(portIndex, upsIndex))
					{
						// 獲取UPS狀態
						upsStatus = util.cclgetUPSInfoInt(Monitor1.osName, 701, portIndex, upsIndex, -1, 0);
						// 檢查失聯狀態
						isLost = false;
						if (sutil.sCheckUPSStatus(upsStatus, 16) == 1)
							isLost = true;
						else
							allLost = false;

						if (isLost == false)
						{
							// 獲取倒數計時器值
							tempCountdownTimer = getCountdownTimer(portIndex, upsIndex);
							// 更新最大倒數計時值
							if (tempCountdownTimer > CountdownTimer && CountdownTimer != -10000)
								CountdownTimer = tempCountdownTimer;
							// Any -10000 wins over every other value, whatever order the units are
							// scanned in.
							if (tempCountdownTimer == -10000)
								CountdownTimer = tempCountdownTimer;
						}
					}
				}
			}
		}
		// 設置系統倒數計時器值
		util.cclsetData(Monitor1.osName, 766, CountdownTimer, "", -1, 0);
	}

	/**
	 * 獲取UPS關機倒數計時器值的輔助方法
	 * @param portIndex COM埠索引
	 * @param upsIndex UPS索引
	 * @return 倒數計時器值
	 */
	private int getCountdownTimer(int portIndex, int upsIndex)
	{
		// Returns -10000 for a UPS outside the system shutdown, -100 for a UPS already sent its
		// off command, and otherwise the countdown from util.
		int returnValue = -10000;
		if (util.shutdownSystem(portIndex, upsIndex) == false)
			return returnValue;

		if (iRemoteUpsOffFlag[portIndex][upsIndex] == 1)
			return -100;

		return util.getShutdownCountdown(portIndex, upsIndex);
	}

	/**
	 * 交流市電失效關機處理
	 * @param portIndex COM埠索引
	 * @param upsIndex UPS索引
	 */
	public void acFailShutdown(int portIndex, int upsIndex)
	{
		// 標記遠程UPS關機
		checkRemoteShutdownByUPS(portIndex, upsIndex);

		// 檢查並執行系統關機
		if (util.isParallel(portIndex, upsIndex) == false)
		{
			checkShutdownSystem(portIndex, upsIndex);
		}

		// 如果啟用了UPS關機
		if (util.cclgetUPSInfoInt(Monitor1.osName, 825, portIndex, upsIndex, -1, 0) == 1)
		{
			// Sends the UPS its own off command only when code 825 is 1. This adds a 3 s sleep.
			ShutdownUPS(portIndex, upsIndex, 0);
		}

		// 標記電池時間已耗盡
		util.cclsetUPSInfoData(Monitor1.osName, 831, 1, "", -1, portIndex, upsIndex, -1, 0);
	}

	/**
	 * 檢查電池時間是否已耗盡
	 * @param portIndex COM埠索引
	 * @param upsIndex UPS索引
	 * @return 如果電池時間已耗盡則返回true，否則返回false
	 */
	private boolean isBatTimeExhaust(int portIndex, int upsIndex)
	{
		// Uses util.getUPSInfoInt rather than the ccl variant that the other reads use.
		int isBatTimeExhaust = util.getUPSInfoInt(831, portIndex, upsIndex);
		if (isBatTimeExhaust == 1)
		{
			// 電池時間已耗盡，不需要進行後續處理
			return true;
		}
		else
		{
			// 電池時間未耗盡，需要進行後續處理
			return false;
		}
	}

	/**
	 * 檢查負載段關機條件
	 * @param portIndex COM埠索引
	 * @param upsIndex UPS索引
	 */
	private void checkLoadSegmentShutdown(int portIndex, int upsIndex)
	{
		if (util.shutdownSystem(portIndex, upsIndex) == false)
			return;

		if (isBatTimeExhaust(portIndex, upsIndex) == true)
			return;

		if (util.isSupportOutletShutdown(portIndex, upsIndex) == false)
			return;

		// 檢查負載段關機前延遲
		int delayBeforeSd = util.getUPSInfoInt(1030, portIndex, upsIndex);
		// Fires only when the value for code 1030 is exactly 0. It logs event 209 and then runs
		// the full AC-fail path.
		if (delayBeforeSd == 0)
		{
			// 寫入關機事件
			handleEventBatteryExhaust(portIndex, upsIndex, 209);

			// 執行關機
			acFailShutdown(portIndex, upsIndex);
		}
	}

	/**
	 * 檢查指定負載段是否需要關閉
	 * @param portIndex COM埠索引
	 * @param upsIndex UPS索引
	 * @param segment 負載段索引
	 * @return 如果需要關閉則返回true，否則返回false
	 */
	private boolean isLoadSegmentShutdown(int portIndex, int upsIndex, int segment)
	{
		if (util.isSupportOutletShutdown(portIndex, upsIndex) == false)
			return false; // Nothing to do!!

		// Starts at 1, so a segment other than 0 or 1 never counts as shut down.
		int delayBeforeSd = 1;
		// 檢查指定負載段
		if (segment == 0)
		{
			// 第一段負載
			delayBeforeSd = util.getUPSInfoInt(1028, portIndex, upsIndex);
		}
		else if (segment == 1)
		{
			// 第二段負載
			delayBeforeSd = util.getUPSInfoInt(1029, portIndex, upsIndex);
		}

		if (delayBeforeSd == 0)
			return true;
		else
			return false;
	}

	/**
	 * 檢查本地剩餘時間關機條件
	 * @param portIndex COM埠索引
	 * @param upsIndex UPS索引
	 */
	private void checkLocalRemainingTimeShutdown(int portIndex, int upsIndex)
	{
		// 獲取剩餘時間關機相關設置
		int enableRemaintimeShutdown = util.getUPSInfoInt(819, portIndex, upsIndex);
		// The threshold from code 820 is multiplied by 60, so this value is compared as seconds.
		// Example: 820 = 5 gives 300, and a reading of 280 triggers event 208.
		int remainingTime = util.getUPSInfoInt(805, portIndex, upsIndex);

		// 檢查是否啟用了剩餘時間關機且UPS支援剩餘時間功能
		if (enableRemaintimeShutdown != 0 && util.isSupportRemainingTime(remainingTime) == true)
		{
			// Reads 831 directly, repeating isBatTimeExhaust, so a UPS that already fired is
			// skipped.
			int isBatTimeExhaust = util.getUPSInfoInt(831, portIndex, upsIndex);
			if (isBatTimeExhaust == 1)
			{
				// 電池時間已耗盡，不需要進行後續處理
				return;
			}

			// 計算關機臨界時間（分鐘轉秒）
			int shutdownValue = util.getUPSInfoInt(820, portIndex, upsIndex) * 60; // 以min為單位

			// 檢查剩餘時間是否低於關機臨界值
			if (remainingTime <= shutdownValue)
			{
				// 寫入關機事件
				handleEventBatteryExhaust(portIndex, upsIndex, 208);

				// 執行關機
				acFailShutdown(portIndex, upsIndex);
			}
		}
	}

	/**
	 * 處理電池耗盡事件
	 * @param portIndex COM埠索引
	 * @param upsIndex UPS索引
	 * @param evId 事件ID
	 */
	private void handleEventBatteryExhaust(int portIndex, int upsIndex, int evId)
	{
		// 寫入關機事件到日誌
		util.cclwriteLastEvent(evId, portIndex, upsIndex);

		// 設置UPS事件狀態
		util.cclsetUPSInfoData(Monitor1.osName, 138, evId, "", -1, portIndex, upsIndex, -1, 0);
	}

	/**
	 * 檢查系統關機條件
	 * @param times 檢查次數
	 */
	public void checkShutdown(int times)
	{
		// 檢查是否需要立即關機
		checkShutdownNow(times);

		// 檢查交流市電失效關機
		checkAcFailShutdown(times);

		// 檢查遠程關機條件
		checkRemoteShutdownConditon();

		// 檢查本地並聯系統關機
		localParallelShutdownSystem();

		// 設置並聯系統倒數計時器
		setParallelCountdownTimer();
	}

	/**
	 * 檢查是否需要立即關機
	 * @param times 檢查次數
	 */
	private void checkShutdownNow(int times)
	{
		// 如果設置了立即關機標誌
		if (shutdownNowFlag == 1)
		{
			// Runs on every pass while the flag is 1. ShutdownNow keeps its own progress in
			// ClientDelayCounter and startClientDelay.
			ShutdownNow(times);
		}
	}

	/**
	 * 執行立即關機操作
	 * @param times 檢查次數
	 */
	public void ShutdownNow(int times)
	{
		// ShutdownNow must be called repeatedly. The first call only starts a 10-unit client delay
		// and alerts, and later calls subtract `times`. Example: with times = 5 the counter goes
		// 10, 5, 0, and the shutdown proceeds on the third call.
		int tmpInt = 0;
		int shutdownForce = 1; // 是否強制關機

		// 寫入配置文件
		util.mWriteCFG(Monitor1.osName);

		// 處理客戶端延遲關機
		if (startClientDelay == 0)
		{
			startClientDelay = 1;
			// Code 134 is set to the same 10 so the alert shows the delay being counted.
			ClientDelayCounter = 10; // 10秒延遲

			// 設置倒數計時器
			util.cclsetData(Monitor1.osName, 134, 10, "", -1, 0);

			// 發送關機通知
			util.cclsetData(Monitor1.osName, 117, -1, Monitor1.resMonitor.getString("START_CLIENT_DELAY"), -1, 0);
			util.WriteMessageQueue(8, -1, 0);
			return;
		}

		// 更新倒數計時器
		ClientDelayCounter -= times;

		if (ClientDelayCounter > 0)
			return;

		// 檢查是否需要取消倒數
		tmpInt = util.cclgetDataInt(Monitor1.osName, 139, -1, 0);
		// When code 139 is 1, the shutdown waits until the counter has fallen to -60 or below,
		// which is up to 60 more units past zero.
		if (tmpInt == 1 && ClientDelayCounter > -60)
			return;

		// 重置控制變數
		ClientDelayCounter = -100;
		shutdownNowFlag = 0;
		startClientDelay = 0;

		// 執行關機
		String shutdownFile = util.cclgetDataString(Monitor1.osName, 235, -1, 0);
		// The script step runs only when code 235 holds a non-empty path and code 262 is 1.
		if (shutdownFile.length() > 0)
		{
			if (util.cclgetDataInt(Monitor1.osName, 262, -1, 0) == 1)
			{
				int offDelay = util.cclgetDataInt(Monitor1.osName, 236, -1, 0);
				// On Windows with code 203 set to 1, the script is not run directly. Code 153 is
				// set to 2, then polled until it reads 0 or until offDelay seconds have passed,
				// and it is always reset to 0 afterwards.
				if (sutil.isWindowsOS() == true && util.cclgetDataInt(Monitor1.osName, 203, -1, 0) == 1)
				{
					// Windows系統
					util.cclsetData(Monitor1.osName, 153, 2, "", -1, 0);
					long begin = System.currentTimeMillis();
					while ((System.currentTimeMillis() - begin) < (offDelay * 1000)
							&& util.cclgetDataInt(Monitor1.osName, 153, -1, 0) != 0)
					{
						Tool.sleep(offDelay);
					}
					util.cclsetData(Monitor1.osName, 153, 0, "", -1, 0);
				}
				else
				{
					// offDelay is passed converted from seconds to milliseconds.
					util.mRunShutdownFile(Monitor1.osName, shutdownFile, offDelay * 1000L);
				}
			}
		}

		// 執行ESXi關機腳本
		int osName = sutil.getosName();
		// Only for osName 8 or 24 on a host where util.isESXi_4 is true. The script name is
		// appended to the directory from code 124, and the step is again gated by code 262.
		if (osName == 8 || osName == 24)
		{
			String shutdownFileName = util.cclgetDataString(Monitor1.osName, 124, -1, 0);

			if (util.isESXi_4() == true)
			{
				shutdownFileName += "shutdownESXi.sh";

				if (util.cclgetDataInt(Monitor1.osName, 262, -1, 0) == 1)
					util.mRunShutdownFile(Monitor1.osName, shutdownFileName,
							util.cclgetDataInt(Monitor1.osName, 236, -1, 0) * 1000L);
			}
		}

		// 根據配置決定是暫停還是關閉作業系統
		if (util.cclgetDataInt(Monitor1.osName, 204, -1, 0) == 1)
		{
			SuspendOS();
		}
		else
		{
			// 關閉應用程式並關閉作業系統
			CloseAP(1);
			ShutdownOS("shutdown", shutdownForce);
		}
	}

	/**
	 * 對本地並聯系統執行關機操作
	 */
	private void localParallelShutdownSystem()
	{
		// 檢查本地並聯系統是否需要關機
		if (checkLocalParallelShutDown() == true)
		{
			// The shutdown is raised only on the transition into the true state, and only if no
			// shutdown is already pending.
			if (parallelShutdown == 0)
			{
				parallelShutdown = 1;
				// 觸發立即關機
				if (shutdownNowFlag != 1)
				{
					shutdownNowFlag = 1;
					startClientDelay = 0;

					// 發送關機通知
					util.WriteMessageQueue(6, -1, 0);
					// 設置UPS事件狀態
					util.cclsetUPSInfoData(Monitor1.osName, 138, 20, "", -1, -1, 0, -1, 0);
				}
			}
		}
		else
		{
			parallelShutdown = 0;
		}
	}

	/**
	 * 檢查並執行系統關機
	 * @param portIndex 端口索引
	 * @param upsIndex UPS索引
	 */
	void checkShutdownSystem(int portIndex, int upsIndex)
	{
		// 如果需要關機系統
		if (util.shutdownSystem(portIndex, upsIndex) == true)
		{
			// Skips the request when one is already pending. This avoids restarting the client
			// delay and repeating the alert.
			if (shutdownNowFlag != 1)
			{
				// 立即執行關機
				shutdownNowFlag = 1;
				startClientDelay = 0;

				// 發送關機通知
				util.WriteMessageQueue(6, -1, 0);
				// 設置UPS事件狀態
				util.cclsetUPSInfoData(Monitor1.osName, 138, 20, "", -1, -1, 0, -1, 0);
			}
		}
	}

	/**
	 * 根據不同操作系統執行關機
	 * @param string 關機命令
	 * @param shutdownForce 是否強制關機
	 */
	public void ShutdownOS(String string, int shutdownForce)
	{
		String tmpString;

		// 根據不同操作系統執行關機
		switch (Monitor1.osName)
		{
		// The OS code from Monitor1.osName selects the command. A value with no case does nothing.
		case 1:
		case 11:
		case 12:
		case 23:
		case 29:
			ShareMemFuns.ShutdownOS("shutdown", 1); // 使用共享記憶體方式關機
			break;
		case 2:
		case 3:
		case 10:
			ShareMemFuns.ShutdownOS("shutdown", 0); // 使用共享記憶體方式關機
			break;
		case 6:
			ShareMemFuns.ShutdownOS();
			break;
		case 7:
		case 15:
		case 17:
		case 20:
			util.mRunShutdownFile(Monitor1.osName, "init 0", 300000);
			break;
		case 8:
		case 24:
			util.mRunShutdownFile(Monitor1.osName, "poweroff", 300000);
			break;
		case 9:
		case 28:
			// 檢查Solaris版本
			tmpString = System.getProperty("os.name");
			// A version that fails to parse falls back to a value that selects "init 5". On SunOS,
			// a string longer than 3 characters also selects it. Example: "5.10" parses as 5.1,
			// but its length of 4 still gives "init 5".
			if (tmpString.equalsIgnoreCase("SunOS"))
			{
				tmpString = System.getProperty("os.version");
				float f1;
				try
				{
					f1 = (new Float(tmpString)).floatValue();
				}
				catch (Exception e)
				{
					f1 = 5.9f; // 不可能
				}
				if (f1 >= 5.7 || tmpString.length() > 3)
				{
					util.mRunShutdownFile(Monitor1.osName, "init 5", 300000);
				}
				else
				{
					util.mRunShutdownFile(Monitor1.osName, "init 0", 300000);
				}
			}
			else
			{
				// For a non-SunOS name, versions 7.0 and above, or an unparsable version, run
				// "init 5"; earlier versions run "init 0".
				tmpString = System.getProperty("os.version");
				float f1;
				try
				{
					f1 = (new Float(tmpString)).floatValue();
				}
				catch (Exception e)
				{
					f1 = 9.0f; // 不可能
				}
				if (f1 >= 7.0f)
				{
					util.mRunShutdownFile(Monitor1.osName, "init 5", 300000);
				}
				else
				{
					util.mRunShutdownFile(Monitor1.osName, "init 0", 300000);
				}
			}
			break;
		case 13:
			util.mRunShutdownFile(Monitor1.osName, "shutdown", 300000);
			break;
		case 14:
			tmpString = util.cclgetDataString(Monitor1.osName, 124, -1, 0);
			tmpString += "shutdownOS";
			util.mRunShutdownFile(Monitor1.osName, tmpString, 300000);
			break;
		case 16:
			util.mRunShutdownFile(Monitor1.osName, "shutdown -h now", 300000);
			break;
		case 21:
			tmpString = System.getProperty("user.dir");
			tmpString += "/shutdown";
			util.mRunShutdownFile(Monitor1.osName, tmpString, 300000);
			break;
		}
	}

	/**
	 * 執行暫停（休眠）操作
	 */
	public void SuspendOS()
	{
		String tmpString;

		// 根據不同操作系統執行暫停
		switch (Monitor1.osName)
		{
		// Mirrors ShutdownOS, except these codes call the shared-memory suspend and 8 or 24 run
		// "pm-hibernate". The other codes still power off.
		case 1:
		case 2:
		case 3:
		case 10:
		case 11:
		case 12:
		case 23:
		case 29:
			ShareMemFuns.SuspendOS();
			break;
		case 6:
			ShareMemFuns.ShutdownOS();
			break;
		case 7:
		case 15:
		case 17:
		case 20:
			util.mRunShutdownFile(Monitor1.osName, "init 0", 300000);
			break;
		case 8:
		case 24:
			util.mRunShutdownFile(Monitor1.osName, "pm-hibernate", 300000);
			break;
		case 9:
		case 28:
			// 檢查Solaris版本
			tmpString = System.getProperty("os.name");
			if (tmpString.equalsIgnoreCase("SunOS"))
			{
				tmpString = System.getProperty("os.version");
				float f1;
				try
				{
					f1 = (new Float(tmpString)).floatValue();
				}
				catch (Exception e)
				{
					f1 = 5.9f; // 不可能
				}
				if (f1 >= 5.7 || tmpString.length() > 3)
				{
					util.mRunShutdownFile(Monitor1.osName, "init 5", 300000);
				}
				else
				{
					util.mRunShutdownFile(Monitor1.osName, "init 0", 300000);
				}
			}
			else
			{
				tmpString = System.getProperty("os.version");
				float f1;
				try
				{
					f1 = (new Float(tmpString)).floatValue();
				}
				catch (Exception e)
				{
					f1 = 9.0f; // 不可能
				}
				if (f1 >= 7.0f)
				{
					util.mRunShutdownFile(Monitor1.osName, "init 5", 300000);
				}
				else
				{
					util.mRunShutdownFile(Monitor1.osName, "init 0", 300000);
				}
			}
			break;
		case 13:
			util.mRunShutdownFile(Monitor1.osName, "shutdown", 300000);
			break;
		case 14:
			tmpString = util.cclgetDataString(Monitor1.osName, 124, -1, 0);
			tmpString += "shutdownOS";
			util.mRunShutdownFile(Monitor1.osName, tmpString, 300000);
			break;
		case 16:
			util.mRunShutdownFile(Monitor1.osName, "shutdown -h now", 300000);
			break;
		case 21:
			tmpString = System.getProperty("user.dir");
			tmpString += "/shutdown";
			util.mRunShutdownFile(Monitor1.osName, tmpString, 300000);
			break;
		}
	}

	/**
	 * 關閉應用程式程式
	 * @param enableSaveFile 是否保存文件
	 */
	public void CloseAP(int enableSaveFile)
	{
		// Only the OS codes in the case list do anything here. The others return without closing
		// any application.
		int realSaveFile = 0;

		realSaveFile = enableSaveFile;

		// 根據不同操作系統執行程式關閉
		switch (Monitor1.osName)
		{
		case 1:
		case 2:
		case 3:
		case 10:
		case 11:
		case 12:
		case 23:
		case 29:
			// Code 29 first hands off through code 153. It sets the code to 1 and polls every 200
			// ms, up to 150 times (30 s), until the code reads 0, then always clears it.
			if (Monitor1.osName == 29)
			{
				// 設定旗標後最多等待30秒，直到旗標被清除為0
				util.cclsetData(Monitor1.osName, 153, 1, "", -1, 0);
				for (int i = 0; i < 150; i++)
				{
					try
					{
						Thread.sleep(200);
					}
					catch (Exception eee)
					{
					}
					if (util.cclgetDataInt(Monitor1.osName, 153, -1, 0) == 0)
						break;
				}
				util.cclsetData(Monitor1.osName, 153, 0, "", -1, 0);
			}

			ShareMemFuns.SaveAndQuit(realSaveFile); // 儲存並關閉程式
			break;
		}
	}

	/**
	 * 檢查遠程關機條件
	 * @param times 檢查次數
	 */
	public void checkRemoteShutdown(int times)
	{
		// 如果設置了遠程關機標誌
		if (remoteShutdownFlag == 1)
		{
			// 如果遠程關機延遲開始
			if (startRemoteDownDelay == 0)
			{
				// The first call after a remote request reads the delay from code 210. A positive
				// delay sends an alert with the full count; zero or less raises the local shutdown
				// at once.
				startRemoteDownDelay = 1;
				// 獲取遠程關機延遲時間
				remoteDownDelayCounter = util.cclgetDataInt(Monitor1.osName, 210, -1, 0);
				if (remoteDownDelayCounter > 0)
				{
					// 設置延遲計時器和警報間隔
					remoteDownAlarmIntervalCounter = util.cclgetDataInt(Monitor1.osName, 211, -1, 0);

					// 發送警報
					util.cclsetData(Monitor1.osName, 134, remoteDownDelayCounter, "", -1, 0);
					util.WriteMessageQueue(9, -1, 0);
				}
				else
				{
					// 無延遲，立即關機
					remoteShutdownFlag = 0;
					shutdownNowFlag = 1;
					startClientDelay = 0;

					// 發送關機通知
					util.WriteMessageQueue(6, -1, 0);
					// 設置UPS事件狀態
					util.cclsetUPSInfoData(Monitor1.osName, 138, 21, "", -1, -1, 0, -1, 0);
				}
			}
			else
			{
				// 更新倒數計時器
				remoteDownDelayCounter -= times;
				// Example: a delay of 60, an alert interval of 20 and times = 10 give alerts at
				// 60, 40 and 20, and the shutdown on the seventh call.
				if (remoteDownDelayCounter <= 0)
				{
					// 執行遠程關機
					remoteDownDelayCounter = -100;
					remoteShutdownFlag = 0;
					shutdownNowFlag = 1;
					startClientDelay = 0;

					// 發送關機通知
					util.WriteMessageQueue(6, -1, 0);
					// 設置UPS事件狀態
					util.cclsetUPSInfoData(Monitor1.osName, 138, 21, "", -1, -1, 0, -1, 0);
				}
				else
				{
					// 檢查是否需要發送警報
					remoteDownAlarmIntervalCounter -= times;
					if (remoteDownAlarmIntervalCounter <= 0)
					{
						// 重置警報間隔並發送警報
						remoteDownAlarmIntervalCounter = util.cclgetDataInt(Monitor1.osName, 211, -1, 0);
						util.cclsetData(Monitor1.osName, 134, remoteDownDelayCounter, "", -1, 0);
						util.WriteMessageQueue(9, -1, 0);
					}
				}
			}
		}
	}

	/**
	 * 檢查交流市電失效條件
	 * @param times 檢查次數
	 */
	private void checkAcFailShutdown(int times)
	{
		int tmpCounter;
		int portIndex;
		int upsIndex;
		int upsNo;
		int portNo = util.cclgetDataInt(Monitor1.osName, 2201, -1, 0);
		int tmpProtocol;
		int tmpInt;
		for (int i = 0; i < portNo; i++)
		{
			portIndex = util.cclgetDataInt(Monitor1.osName, 2209, i, 0);
			if (portIndex == -1)
				continue;
			upsNo = util.cclgetDataInt(Monitor1.osName, 2203, portIndex, 0);
			if (upsNo <= 0 || upsNo > 129)
				continue;

			// 遍歷埠上的所有UPS
			for (upsIndex = 0; upsIndex < upsNo; upsIndex++)
			{
				// The counter for code 821 is advanced for every UPS, before the protocol-21 skip.
				tmpCounter = util.cclgetUPSInfoInt(Monitor1.osName, 821, portIndex, upsIndex, -1, 0);
				tmpCounter += times;
				util.cclsetUPSInfoData(Monitor1.osName, 821, tmpCounter, "", -1, portIndex, upsIndex, -1, 0);

				tmpProtocol = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, upsIndex); // type
				if (tmpProtocol == 21)
					continue;

				// 獲取UPS狀態
				tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 701, portIndex, upsIndex, -1, 0);
				// 獲取UPS工作模式
				int workMode = util.cclgetUPSInfoInt(Monitor1.osName, 743, portIndex, upsIndex, -1, 0);

				// 更新遠程UPS關閉標誌
				iRemoteUpsOff[portIndex][upsIndex] -= times;
				// The clamp at -60 keeps the countdown near zero, so a later
				// checkRemoteShutdownByUPS can raise it again without a large backlog.
				if (iRemoteUpsOff[portIndex][upsIndex] < -60)
					iRemoteUpsOff[portIndex][upsIndex] = -60;
				if (iRemoteUpsOff[portIndex][upsIndex] < 0 && sutil.sCheckUPSStatus(tmpInt, 16) == 0
						&& sutil.sCheckUPSStatus(tmpInt, 8) == 0)
				{
					// 重置遠程UPS關閉標誌
					iRemoteUpsOffFlag[portIndex][upsIndex] = 0;
				}

				// 如果UPS處于電池模式
				if (util.isOnBatterySd(tmpInt, workMode) == true)
				{
					// 更新電池時間計數器
					tmpCounter = util.cclgetUPSInfoInt(Monitor1.osName, 804, portIndex, upsIndex, -1, 0);
					// Code 804 accumulates time on battery. It is passed on in whole minutes by
					// integer division. Example: 150 gives 2.
					tmpCounter += times;
					util.cclsetUPSInfoData(Monitor1.osName, 804, tmpCounter, "", -1, portIndex, upsIndex, -1, 0);

					// 檢查剩餘時間關機
					checkLocalRemainingTimeShutdown(portIndex, upsIndex);

					// 檢查遠程關機條件
					checkRemoteShutdownOnBattery(portIndex, upsIndex, tmpCounter / 60);

					// 檢查電容量關機
					checkCapacityShutdown(portIndex, upsIndex);

					// 檢查倒數計時關機
					checkCountDownShutdown(portIndex, upsIndex, times);

					// 檢查負載段關機
					checkLoadSegmentShutdown(portIndex, upsIndex);
				}
				else
				{
					// 重置相關計時器
					iRemoteBattery[portIndex][upsIndex] = -1;
					// Leaving battery mode resets the minutes used by the remote conditions and
					// the per-UPS countdown.
					iLocalBattery[portIndex][upsIndex] = 0;
					util.resetCountdownTimer(portIndex, upsIndex);
				}
			}
		}
	}

	/**
	 * 檢查倒數計時關機條件
	 * @param portIndex COM埠索引
	 * @param upsIndex UPS索引
	 * @param times 檢查次數
	 */
	private void checkCountDownShutdown(int portIndex, int upsIndex, int times)
	{
		// 獲取UPS關機倒數計時器
		int tmpCounter = util.cclgetUPSInfoInt(Monitor1.osName, 702, portIndex, upsIndex, -1, 0);
		int isBackupTime = util.cclgetUPSInfoInt(Monitor1.osName, 815, portIndex, upsIndex, -1, 0);

		// A timer at zero fires once and is then parked at -100 so it cannot fire again. It shuts
		// down only if code 815 is 1 and code 831 is not 1. Example: a counter of 5 with times = 5
		// reaches 0 on this call and fires on the next.
		if (tmpCounter <= 0)
		{
			// 如果倒數計時器已經到0或小於0
			if (tmpCounter > -100)
			{
				util.cclsetUPSInfoData(Monitor1.osName, 702, -100, "", -1, portIndex, upsIndex, -1, 0);
				int isBatTimeExhaust = util.getUPSInfoInt(831, portIndex, upsIndex);
				if (isBackupTime == 1 && isBatTimeExhaust != 1)
				{
					// 寫入關機事件
					handleEventBatteryExhaust(portIndex, upsIndex, 2);
					// 執行關機
					acFailShutdown(portIndex, upsIndex);
				}
			}
		}
		else
		{
			// 倒數計時器減少
			tmpCounter -= times;
			util.cclsetUPSInfoData(Monitor1.osName, 702, tmpCounter, "", -1, portIndex, upsIndex, -1, 0);
		}

		// While ThreadTimer.AlarmFlag is 1, message 2 is queued for this UPS on each pass if any
		// shutdown mode that counts down applies.
		if (ThreadTimer.AlarmFlag == 1)
		{
			int enableRemainingTimeShutdown = util.getUPSInfoInt(819, portIndex, upsIndex);
			// 如果後備類型依照時間、啟用了剩餘時間關機，或支援負載段關機且需要關閉系統
			if (isBackupTime == 1 || enableRemainingTimeShutdown == 1
					|| (util.isSupportOutletShutdown(portIndex, upsIndex) && util.shutdownSystem(portIndex, upsIndex)))
				util.WriteMessageQueue(2, portIndex, upsIndex);
		}
	}

	/**
	 * 檢查電容量關機條件
	 * @param portIndex COM埠索引
	 * @param upsIndex UPS索引
	 */
	private void checkCapacityShutdown(int portIndex, int upsIndex)
	{
		// 是否啟用電容量關機
		int enableCapacitySd = util.cclgetUPSInfoInt(Monitor1.osName, 823, portIndex, upsIndex, -1, 0);
		if (enableCapacitySd == 1)
		{
			// 獲取電容量關機設置
			int first = util.cclgetUPSInfoInt(Monitor1.osName, 824, portIndex, upsIndex, -1, 0);
			// 獲取當前電容量
			int second = util.cclgetUPSInfoInt(Monitor1.osName, 806, portIndex, upsIndex, -1, 0);
			// Fires when the reading for code 806 is at or below the setting for code 824, logging
			// event 207. The 831 check keeps it from firing twice.
			if (second <= first)
			{
				int isBatTimeExhaust = util.getUPSInfoInt(831, portIndex, upsIndex);
				if (isBatTimeExhaust != 1)
				{
					// 寫入關機事件
					handleEventBatteryExhaust(portIndex, upsIndex, 207);
					// 執行關機
					acFailShutdown(portIndex, upsIndex);
				}
			}
		}
	}

	/**
	 * 檢查遠程關機條件（電池模式下）
	 * @param portIndex COM埠索引
	 * @param upsIndex UPS索引
	 * @param onbatteryTime 電池模式下的時間（分鐘）
	 */
	private void checkRemoteShutdownOnBattery(int portIndex, int upsIndex, int onbatteryTime)
	{
		// 更新遠程Battery計數器
		if (iRemoteBattery[portIndex][upsIndex] < onbatteryTime)
			iRemoteBattery[portIndex][upsIndex] = onbatteryTime;
	}

	/**
	 * 檢查基於UPS的遠程關機條件
	 * @param portIndex COM埠索引
	 * @param upsIndex UPS索引
	 */
	public void checkRemoteShutdownByUPS(int portIndex, int upsIndex)
	{
		// 獲取UPS關機延遲時間
		int offDelay = util.cclgetUPSInfoInt(Monitor1.osName, 810, portIndex, upsIndex, -1, 0);
		// 如果是並聯系統
		if (util.isParallel(portIndex, upsIndex) == true)
		{
			offDelay = util.cclgetDataInt(Monitor1.osName, 205, -1, 0);
		}
		// Adds 120 to the off delay and only ever raises the stored value. Example: a 300 s delay
		// stores 420 unless a larger value is pending.
		offDelay += 120; // 增加2分鐘緩沖時間

		// 更新遠程UPS關閉時間
		if (offDelay > iRemoteUpsOff[portIndex][upsIndex])
			iRemoteUpsOff[portIndex][upsIndex] = offDelay;
		iRemoteUpsOffFlag[portIndex][upsIndex] = 1; // 標記需要遠程關機
	}

	/**
	 * 檢查遠程關閉條件（公共方法）
	 */
	public void checkRemoteShutdownConditon()
	{
		// For each group, every task's device has its lost and output-off state refreshed from
		// status bits 16 and 8 before its condition is tested. When a satisfied task makes
		// checkTaskGroup pass, the group is run and removed, and its remaining tasks are not
		// examined.
		Object[] keyArray = rsManager.getKeyArray();
		for (int i = 0; i < keyArray.length; i++)
		{
			Integer groupId = (Integer) keyArray[i];
			RemoteShutdownTaskGroup taskGroup = rsManager.getTaskGroup(groupId);
			for (int j = 0; j < taskGroup.getTaskCount(); j++)
			{
				RemoteShutdownTask task = taskGroup.getTask(j);
				IndexPoint indexPoint = task.getDevice().getIndexPoint();
				int portIndex = indexPoint.getPortIndex();
				int upsIndex = indexPoint.getUpsIndex();

				// 獲取UPS狀態
				int upsStatus = util.cclgetUPSInfoInt(Monitor1.osName, 701, portIndex, upsIndex, -1, 0);
				// 檢查失聯狀態
				boolean lost = sutil.sCheckUPSStatus(upsStatus, 16) == 1;
				task.getDevice().setLost(lost);
				// 檢查輸出關閉狀態
				boolean outputOff = sutil.sCheckUPSStatus(upsStatus, 8) == 1;
				task.getDevice().setOutputOff(outputOff);

				boolean satisfied = checkRemoteShutdownConditon(task);
				if (satisfied && taskGroup.checkTaskGroup())
				{
					taskGroup.run();
					rsManager.removeTaskGroup(groupId);
					break;
				}
			}
		}
	}

	/**
	 * 檢查遠程關閉條件（私有方法）
	 * @param task 遠程關閉任務
	 * @return boolean 是否符合關閉條件
	 */
	private boolean checkRemoteShutdownConditon(RemoteShutdownTask task)
	{
		IndexPoint indexPoint = task.getDevice().getIndexPoint();
		int portIndex = indexPoint.getPortIndex();
		int upsIndex = indexPoint.getUpsIndex();
		RemoteShutdownCondition condition = task.getCondition();
		// ups shutdown condition
		if (condition.isUpsShutdown() == true)
		{
			// A UPS already sent its off command satisfies the condition. Otherwise, with load
			// segments enabled, the segment's delay being 0 satisfies it.
			if (iRemoteUpsOffFlag[portIndex][upsIndex] == 1)
			{
				if (condition.isSatisfied() == false)
				{
					condition.setSatisfied(true);
				}

				return true;
			}
			else
			{
				// 是否支援卸載分段
				if (condition.isSupportLoadSegment() == true)
				{
					if (isLoadSegmentShutdown(portIndex, upsIndex, condition.getLoadSegment()) == true)
					{
						condition.setSatisfied(true);
						return true;
					}
				}
			}
		}
		else
		{
			if (condition.isOnbattery() == true)
			{
				// iRemoteBattery holds whole minutes on battery, or -1 when the UPS is not on
				// battery, and checkDelayTime compares against that.
				int onBatteryTime = iRemoteBattery[portIndex][upsIndex];
				if (condition.checkDelayTime(onBatteryTime) == true)
				{
					// Nothing in this class sets satisfied back to false. It stays set for the
					// life of the condition object.
					condition.setSatisfied(true);
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 處理來自遠程IP的關機命令
	 * @param sCommand 關機命令
	 */
	public void dealRemoteShutdownCommand(String sCommand)
	{
		sRemoteDownIP = sCommand;
		// Code 299 holds host entries separated by spaces (character 32), and each entry is
		// compared with the sender. On a match the stored IP becomes the configured entry and the
		// remote delay is restarted. Example: "hostA hostB " checks hostA and then hostB.
		String tmpString = util.cclgetDataString(Monitor1.osName, 299, -1, 0);
		int first = 0;
		int second = tmpString.indexOf(32, first);
		String string;
		while (second != -1)
		{
			string = tmpString.substring(first, second);
			// 確認主機名是否一樣
			if (sutil.equalHostName(sRemoteDownIP, string) == true)
			{
				sRemoteDownIP = string;
				remoteShutdownFlag = 1;
				startRemoteDownDelay = 0;
			}
			first = second + 1;
			second = tmpString.indexOf(32, first);
		}
	}

	/**
	 * 更新所有遠程關機代理的任務組
	 */
	public void updateRemoteDownAgents()
	{
		updateRemoteDownAgents(-1, -1);
	}

	/**
	 * 更新指定UPS的遠程關機代理任務組
	 * @param portIndexU 指定的端口索引，-1表示所有端口
	 * @param upsIndexU 指定的UPS索引，-1表示所有UPS
	 */
	public void updateRemoteDownAgents(int portIndexU, int upsIndexU)
	{
		updateRemoteDownAgents(portIndexU, upsIndexU, -1);
	}

	/**
	 * 根據條件類型更新指定UPS的遠程關機代理任務組
	 * @param portIndexU 指定的端口索引，-1表示所有端口
	 * @param upsIndexU 指定的UPS索引，-1表示所有UPS
	 * @param conditionType 條件類型，決定任務組匹配方式
	 */
	public void updateRemoteDownAgents(int portIndexU, int upsIndexU, int conditionType)
	{
		boolean addAllGroup = false;
		// A negative index clears every group and rebuilds them for all UPS units. A specific port
		// and UPS adds groups for that one UPS without clearing.
		if (portIndexU < 0 || upsIndexU < 0)
		{
			rsManager.clear();
			addAllGroup = true;
		}

		String checkUpsString = "";
		String taskString = "";
		String portName = "";
		String model = "";
		String serial = "";
		int portIndex, cmcIndex;
		int portNum = util.cclgetDataInt(Monitor1.osName, 2201, -1, 0); // 獲取COM埠數量
		for (int i = 0; i < portNum; i++) // 遍歷COM埠
		{
			portName = util.cclgetDataString(Monitor1.osName, 2202, i, 0);
			portIndex = util.cclgetDataInt(Monitor1.osName, 2209, i, 0);
			// Unlike the shutdown scans, a negative port index is mapped to 0 here instead of
			// being skipped.
			if (portIndex < 0)
				portIndex = 0;
			if (portName == null || "".equals(portName))
				portName = "Unknown Port";

			int upsNum = util.cclgetDataInt(Monitor1.osName, 2203, portIndex, 0); // 獲取當前端口設備數量
			for (int j = 0; j < upsNum; j++) // 遍歷端口下所有設備
			{
				if (addAllGroup || (portIndexU == portIndex && upsIndexU == j))
				{
					// 組合UPS檢查字串
					model = util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex, j, -1, 0); // 獲取UPS模組名稱
					serial = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, j, -1, 0); // 獲取UPS
																									// Serial
																									// number
					cmcIndex = util.cclgetDataIntExt(Monitor1.osName, 2204, portIndex, 0, j); // CMC索引（UPS索引）
					model = sutil.formatModelString(model, cmcIndex, serial);
					// A task string includes this UPS when it contains "portName,model+", where
					// model is first formatted with the address and serial number. Example:
					// "Unknown Port," followed by the formatted model and "+".
					checkUpsString = portName + "," + model + "+";

					taskString = util.cclgetUPSInfoString(Monitor1.osName, 220, portIndex, j, -1, 0); // 獲取遠程任務組

					// 只加入包含此UPS的任務組
					if (taskString.indexOf(checkUpsString) >= 0)
						rsManager.addTasksToGroup(portIndex, j, taskString, conditionType);
				}
			}
		}
	}
}
