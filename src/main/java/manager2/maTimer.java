/*
 * Polls device data on a background thread about once a second and copies it into static fields of
 * Variables, DemoSurface, Layout6 and LayoutInverter, which the UI panels read. The constructor
 * resets the 52-slot per-module arrays. run then loops forever calling reDraw. reDraw first
 * handles manager keys (RMI restart, exit request, queued tree updates, redraw flags), then picks
 * a branch by Manager2.Protocol: a multi-module branch for 14 and 25, an ATS branch for 21, and
 * otherwise the SNMP agent path or the per-UPS path driven by the 723/724 flags. Tree work goes to
 * Swing through invokeLater, and every tenth pass checkModuleInfo compares cabinet and module
 * existence against the selected Port and Device.
 */
package manager2;

import beans.Device;
import beans.EmdAlarm;
import beans.Port;
import beans.RemoteAgent;

import common.StatusTool;

import java.util.Date;

import javax.swing.SwingUtilities;

import monitor1.log.Debug;
import monitor1.snmpm.SnmpMonitor;
import monitor1.util;

import privozo.sutil;

//manager timer thread.
//the thread will update the data displaied on UI frequently.
class maTimer extends Thread {

	/**
	 * Holds the value given to the constructor; converCountdownTimer has a parameter of the same
	 * name that shadows this field inside that method.
	 */
	long minPrime = 0L;
	/**
	 * Set to 1 while reDraw runs and to 0 otherwise. It is static, so every instance sees the same
	 * flag. run only starts a pass when the flag is 0, and its catch block puts it back to 0;
	 * without that reset, an exception thrown mid-pass would leave it at 1 and block every later
	 * pass.
	 */
	static int redrawing = 0;
	/**
	 * Counts reDraw passes. It is reset when it reaches 10, so checkModuleInfo runs on every tenth
	 * pass, roughly every ten seconds given the one-second sleep plus the time reDraw itself
	 * takes.
	 */
	static int Count5Sec = 0;


	/**
	 * Fills slots 0 to 51 of each per-module array in Variables, so those arrays must hold at
	 * least 52 entries. Text gets "", status and phase get 0, and numeric readings and
	 * isModuleExist get -1. A -1 in isModuleExist means existence has not been read yet; the 14/25
	 * branch of reDraw overwrites it on its first pass.
	 */
	maTimer(long minPrime) {
		for (int i = 0; i < 52; i++) {
			Variables.upsStatusArray[i] = "";
			Variables.runTime[i] = "";
			Variables.serialNumber[i] = "";
			Variables.hardwareVersion[i] = "";
			Variables.softwareVersion[i] = "";
			//init the module status.
			Variables.moduleStatus[i] = 0;
			//init the module phase.
			Variables.isThreePhrase[i] = 0;
			// -1 marks a reading that has not been fetched; the UI sees it until a pass reads that
			// module.
			Variables.mainsInputVolt[i] = -1;
			//init module exist status to -1.
			Variables.isModuleExist[i] = -1;
			Variables.temperature[i] = -1;
			Variables.mainsInputFreq[i] = -1;
			Variables.ratingOutputVolt[i] = -1;
			Variables.outputHighLossVolt[i] = -1;
			Variables.outputLowLossVolt[i] = -1;
			Variables.ratingOutputPower[i] = -1;
			Variables.ratingOutputFreq[i] = -1;
			Variables.outputVolt[i] = -1;
			Variables.outputCurrent[i] = -1;
			Variables.batteryVolt[i] = -1;
			Variables.outputFreq[i] = -1;
			Variables.outputPower[i] = -1;
			Variables.maxOutputPower[i] = -1;
			Variables.ratingInputVolt[i] = -1;
		}
		// Stored after the arrays are reset; nothing in the loop depends on it.
		this.minPrime = minPrime;
	}

	/**
	 * The outer loop re-enters the inner polling loop after any Exception, so a runtime failure in
	 * reDraw is logged through Debug.errorLog and polling resumes instead of the thread ending.
	 * Errors that are not Exceptions are not caught and do end it.
	 */
	public void run() {
		while(true) {
			try
			{
				while (true)
				{
					// Skips the pass if the shared flag shows a reDraw already in progress, then
					// still sleeps before checking again.
					if (redrawing == 0) 
					{						
						redrawing = 1;
						reDraw();						
						redrawing = 0;
					}
					try{
						// A fixed one-second sleep after each pass, so the real period is one
						// second plus the time reDraw took. An InterruptedException is swallowed,
						// so interrupting the thread does not stop it.
						Thread.sleep(1000L);
					}catch(InterruptedException ie){}
				}
				
			}
			catch(Exception e)
			{
				redrawing = 0;
				Debug.errorLog("matimer error:"+e.toString());
			}
		}
	}

	/**
	 * Runs one refresh pass in a fixed order: manager keys, tree queue, protocol change detection,
	 * protocol branch, clock string, toolbar label, periodic module check, and finally keys 131
	 * and 133 are set to 1. Values read near the top (selPortIndex, selUPSIndex, Protocol) are
	 * copied into locals, so one pass uses a single selection even if the UI changes it meanwhile.
	 */
	void reDraw() {
		
		// lowFlag and highFlag are only used by the per-UPS branch; moduleSelIndex is taken from
		// Variables.aups_sel_index further down.
		int lowFlag = 0 , highFlag = 0, tmpInt = 0, moduleSelIndex = 0;

		//reconnect the RMI client and reload the language.
		if(Manager2.testManagerExit > 100)
		{
			// When testManagerExit passes 100, the RMI client is started again and the language is
			// reloaded through fresh mautil and Manager2 instances. The counter is then reset to
			// 0, so this happens once for each time it climbs past 100.
			mautil s_mautil = new mautil();
			s_mautil.startRMIClient();
			Manager2 s_ma2 = new Manager2();
			s_ma2.updateLanguage();
			Manager2.testManagerExit = 0;
		}

		// Key 149 equal to 2 calls stopManager on a new Manager2 instance; any other value lets
		// the pass continue.
		tmpInt = mautil.magetDataInt(149, -1, 0);
		if(tmpInt == 2)
			new Manager2().stopManager();  //exit manager

		//refresh tree view.
		boolean bUPDATE = false;
		// Drains a queue: key 148 is read again and again, and each string is passed to
		// updateTreeView, until the read returns "-1" or "". bUPDATE records that at least one
		// entry arrived, so the Swing refresh below is queued once per pass, not once per entry.
		String sBufData = mautil.magetDataString(Manager2.osName, 148,
					-1, 0);
		while( !sBufData.equals("-1") && !sBufData.equals("") )
		{
			// Each queued string is applied on this polling thread; only the UI refresh below goes
			// to the event dispatch thread.
			TreeManager.instance.updateTreeView(sBufData);
			sBufData = mautil.magetDataString(Manager2.osName, 148,
					-1, 0);
			bUPDATE = true;
		}

		//refresh the ui
		if(bUPDATE)
		{
			try{
				// updateTreeUI is posted to the Swing event thread through the shared updateTree
				// Runnable instead of being called from this polling thread.
				SwingUtilities.invokeLater(updateTree);
			}catch(Exception e){}
		}


		//update the SNMP status of the tree nodes
		tmpInt = mautil.magetDataInt(Manager2.osName,146, -1, 0 );
		// Key 146 is reset to 0 before updateTreeSNMPStatus runs. If the key is set again during
		// the update, the next pass still sees it.
		if(tmpInt == 1)
		{
			mautil.masetData(Manager2.osName,146, 0,"", -1L,0 );
			ManagerSnmp.updateTreeSNMPStatus();
		}

		//check the redraw flag
		tmpInt = mautil.magetDataInt(Manager2.osName,135,-1,0);
		if(tmpInt == 1)
		{
			// Key 135 is cleared here and set back to 1 by the module loop in the 14/25 branch
			// whenever a module status changes, so such a change leads to updateTreeBar(0) on the
			// following pass.
			mautil.masetData(Manager2.osName,135, 0, "", -1L, 0);
			// updateTreeBar touches Swing components, so it is wrapped in invokeLater like the
			// other tree refreshes.
			javax.swing.SwingUtilities.invokeLater(new Runnable() { public void run() {
			TreeManager.instance.updateTreeBar(0);
			 } } );
		}

		//update menu item
		Manager2.instance.updateMenuItem();

		int portIndex, upsIndex, i;
		// Snapshots of the UI selection; all reads in this pass use these two indices except the
		// fault-string lookup in the per-UPS status block, which reads Manager2 directly.
		portIndex = Manager2.selPortIndex;
		upsIndex = Manager2.selUPSIndex;
		// Unless ViewBuffer is 3, the protocol of the selected device is looked up on each pass.
		// Any exception leaves currentProtocol at 0, which is ignored, so a failed lookup never
		// changes Manager2.Protocol.
		if(Manager2.ViewBuffer != 3)
		{
			int currentProtocol = 0;
			try
			{
				tmpInt = mautil.getEntryIndex(Manager2.ViewBuffer,Manager2.ViewBufferIP);
				currentProtocol = mautil.getProtocol(Manager2.ViewBuffer,tmpInt,portIndex,upsIndex);
			}
			catch(Exception e){}
			if(currentProtocol != 0 && currentProtocol != Manager2.Protocol)
			{
				// On a real change both data groups (723 and 724) are set to 1 for the selected
				// port and UPS, so the per-UPS branch reloads identity and live data for the new
				// protocol instead of showing values from the old one.
				Manager2.Protocol = currentProtocol;
				//request a refresh of both data groups
				mautil.masetUPSInfoData(Manager2.osName,
					723,
					1,
					"",-1L,
					portIndex,upsIndex,-1,Manager2.ViewBuffer);
				mautil.masetUPSInfoData(Manager2.osName,
					724,
					1,
					"",-1L,
					portIndex,upsIndex,-1,Manager2.ViewBuffer);
			}
		}

		// i is reused later as the module index in the protocol 11 loop.
		i = 0;
		// Steps cclarrow2 through 0 to 9, one step per pass, wrapping to 0 once it reaches 10.
		Layout6.cclarrow2++;
		if(Layout6.cclarrow2 >=10)
			Layout6.cclarrow2 = 0;

		// Protocol is copied once so that a change made by another thread during the pass cannot
		// switch branches halfway.
		int protocol = Manager2.Protocol;
		moduleSelIndex = Variables.aups_sel_index;
		// Protocols 14 and 25 share this multi-module branch; 25 additionally reads per-line
		// values for slots 1 to 24.
		if(protocol == 14 || protocol == 25){


			// Both last-event codes are decoded with getLastEventStringSMR in this branch; the ATS
			// and per-UPS branches use their own decoders for the same keys 705 and 706.
			Variables.LastEvent1Data =mautil.magetUPSInfoInt(Manager2.osName,
			705,
			portIndex, upsIndex,-1,Manager2.ViewBuffer);
			Variables.LastEvent1String = mautil.getLastEventStringSMR(Variables.LastEvent1Data);

			Variables.LastEvent2Data =mautil.magetUPSInfoInt(Manager2.osName,
			706,
			portIndex, upsIndex,-1,Manager2.ViewBuffer);
			Variables.LastEvent2String = mautil.getLastEventStringSMR(Variables.LastEvent2Data);

			Variables.LastEvent1_1Data = Variables.LastEvent1Data;
			Variables.LastEvent1_1Time = mautil.magetUPSInfoLong(Manager2.osName,
			709,portIndex, upsIndex,Manager2.ViewBuffer);
			Variables.LastEvent2_1Data = Variables.LastEvent2Data;
			Variables.LastEvent2_1Time = mautil.magetUPSInfoLong(Manager2.osName,
			710,portIndex, upsIndex,Manager2.ViewBuffer);

			// A zero event code gives a single space so the label keeps its height. Otherwise the
			// text is the formatted time from key 709 or 710, two spaces, then the event text,
			// e.g. "<date>  <event text>".
			if(Variables.LastEvent1_1Data != 0)
			{
				Variables.LastEvent1_1String = sutil.dateLongToString(
				Manager2.DateFormat,
				Variables.LastEvent1_1Time,
				4,Manager2.Language);
				Variables.LastEvent1_1String += "  ";
				Variables.LastEvent1_1String += Variables.LastEvent1String;
			}
			else
			{
				Variables.LastEvent1_1String = " ";
			}
			if(Variables.LastEvent2_1Data != 0)
			{
				Variables.LastEvent2_1String = sutil.dateLongToString(
				Manager2.DateFormat,
				Variables.LastEvent2_1Time,
				4,Manager2.Language);
				Variables.LastEvent2_1String += "  ";
				Variables.LastEvent2_1String += Variables.LastEvent2String;
			}
			else
			{
				Variables.LastEvent2_1String = " ";
			}

			// Keeps only the part after the last "/", e.g. "/dev/ttyS0" becomes "ttyS0". A name
			// with no "/" is kept whole.
			String string = Manager2.sPortName;
			int index = string.lastIndexOf("/");
			if(index !=-1 && index < string.length())
			{
				string = string.substring(index+1,string.length());
			}
			Variables.ComPortDataString = string;

			//module data
			int ii = 0;
			// Reads key 730 into isModuleExist for every slot 0 to 51. Slot 0 is always read in
			// full; other slots are read only when 730 returns 1. A slot that is absent keeps its
			// previous values, or the -1 placeholders from the constructor.
			for(ii = 0; ii < 52; ii++)
			{
				Variables.isModuleExist[ii] = mautil.magetUPSInfoInt(Manager2.osName,
					730,
					portIndex, ii,-1,Manager2.ViewBuffer);
				if(ii == 0 || mautil.magetUPSInfoInt(Manager2.osName,
					730,
					portIndex, ii,-1,Manager2.ViewBuffer) == 1)
				{
					//module status changed, redraw the tree bar
					if(Variables.moduleStatus[ii] != mautil.magetUPSInfoInt(Manager2.osName,
						701,
						portIndex, ii,-1,Manager2.ViewBuffer))
					{
						// The stored status is compared with a fresh read before it is overwritten
						// just below. That order is what lets a change be noticed; on a change,
						// key 135 is set to 1 so the next pass redraws the tree bar.
						mautil.masetData(Manager2.osName,135, 1, "", -1L, 0);
					}
					// Status 701 is read again rather than reused from the comparison, so a value
					// that changed between the two reads is stored without raising key 135.
					Variables.moduleStatus[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						701,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.mainsInputVolt[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						902,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.temperature[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						803,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.mainsInputFreq[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						901,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.ratingOutputVolt[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						1003,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.outputHighLossVolt[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						1007,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.outputLowLossVolt[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						1008,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.ratingOutputPower[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						1012,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.ratingOutputFreq[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						1004,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.isThreePhrase[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						1020,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.outputVolt[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						1006,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.outputCurrent[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						1005,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.batteryVolt[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						802,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.outputFreq[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						1002,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.outputPower[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						1018,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.maxOutputPower[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						1019,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.ratingInputVolt[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						904,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.runTime[ii] = mautil.magetUPSInfoString(Manager2.osName,
						503,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.serialNumber[ii] = mautil.magetUPSInfoString(Manager2.osName,
						2212,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.softwareVersion[ii] = mautil.magetUPSInfoString(Manager2.osName,
						2210,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.hardwareVersion[ii] = mautil.magetUPSInfoString(Manager2.osName,
						2211,
						portIndex, ii,-1,Manager2.ViewBuffer);
				}
			}
			// The system name always comes from slot 0, whichever module is selected.
			Variables.systemName = mautil.magetUPSInfoString(Manager2.osName,
				502,
				portIndex, 0,-1,Manager2.ViewBuffer);

			//module 25 data
			if(Variables.isModuleExist[25] == 1)
			{
				// These reads run only when slot 25 was just found present by the loop above;
				// otherwise the previous values stay.
				Variables.stsType = mautil.magetUPSInfoInt(Manager2.osName,
					728,
					portIndex, 25,-1,Manager2.ViewBuffer);
				Variables.isOffline = mautil.magetUPSInfoInt(Manager2.osName,
					712,
					portIndex, 25,-1,Manager2.ViewBuffer);
				Variables.MBSStstus = mautil.magetUPSInfoString(Manager2.osName,
					725,
					portIndex, 25,-1,Manager2.ViewBuffer);
				Variables.INVInputVolt = mautil.magetUPSInfoInt(Manager2.osName,
					908,
					portIndex, 25,-1,Manager2.ViewBuffer);
				Variables.INVOutputFreq = mautil.magetUPSInfoInt(Manager2.osName,
					1009,
					portIndex, 25,-1,Manager2.ViewBuffer);
				// moduleType[0] is filled from slot 25 in this branch; the protocol 11 loop of the
				// per-UPS branch fills indices 0 to 7 from slots 1 to 8.
				Variables.moduleType[0] = mautil.magetUPSInfoInt(Manager2.osName,
					1010,
					portIndex, 25,-1,Manager2.ViewBuffer);
				Variables.mainsLowLossVolt = mautil.magetUPSInfoInt(Manager2.osName,
					905,
					portIndex, 25,-1,Manager2.ViewBuffer);
				// mainsHighLossVolt uses key 904, the same key as ratingInputVolt in the module
				// loop, but read from slot 25.
				Variables.mainsHighLossVolt = mautil.magetUPSInfoInt(Manager2.osName,
					904,
					portIndex, 25,-1,Manager2.ViewBuffer);
				Variables.INVHighLossVolt = mautil.magetUPSInfoInt(Manager2.osName,
					906,
					portIndex, 25,-1,Manager2.ViewBuffer);
				Variables.INVLowLossVolt = mautil.magetUPSInfoInt(Manager2.osName,
					907,
					portIndex, 25,-1,Manager2.ViewBuffer);
			}

			if(protocol == 25)
			{
				// For protocol 25, slots 1 to 24 are read whether or not they exist, so the line
				// arrays must hold index 24.
				for(ii = 1; ii <= 24; ii++)
				{
					Variables.lineVoltage[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						908,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.lineFrequency[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						901,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.MBSPosition[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						729,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.currentRunMode[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						728,
						portIndex, ii,-1,Manager2.ViewBuffer);
					Variables.inverterPriority[ii] = mautil.magetUPSInfoInt(Manager2.osName,
						712,
						portIndex, ii,-1,Manager2.ViewBuffer);
				}
			}

			// Runs after every Variables field above is filled, so the status strings and the
			// Manager2 data refresh see this pass's values.
			new mautil().maGetStatusArrayString();
			new Manager2().updateData();
			// Steps cclarrowInverter by 3 through 0, 3, ..., 24; the next step gives 27, which is
			// at least 26, so it wraps to 0, giving nine positions.
			LayoutInverter.cclarrowInverter += 3;
			if(LayoutInverter.cclarrowInverter >= 26)
				LayoutInverter.cclarrowInverter = 0;

			// Layout_Low mirrors key 723 for the selected UPS. Unlike in the ATS branch, the key
			// is not reset here.
			DemoSurface.Layout_Low = mautil.magetUPSInfoInt(Manager2.osName,
				723,
				portIndex, upsIndex,-1,Manager2.ViewBuffer);
			DemoSurface.Layout_High = 1;
		}
		else if(protocol == 21)
		{

			// The ATS branch decodes event codes 705 and 706 with getLastEventStringATS and
			// formats them like the other branches.
			Variables.LastEvent1Data =mautil.magetUPSInfoInt(Manager2.osName,
			705,
			portIndex, upsIndex,-1,Manager2.ViewBuffer);
			Variables.LastEvent1String = mautil.getLastEventStringATS(Variables.LastEvent1Data);

			Variables.LastEvent2Data =mautil.magetUPSInfoInt(Manager2.osName,
			706,
			portIndex, upsIndex,-1,Manager2.ViewBuffer);
			Variables.LastEvent2String = mautil.getLastEventStringATS(Variables.LastEvent2Data);

			Variables.LastEvent1_1Data = Variables.LastEvent1Data;
			Variables.LastEvent1_1Time = mautil.magetUPSInfoLong(Manager2.osName,
			709,portIndex, upsIndex,Manager2.ViewBuffer);
			Variables.LastEvent2_1Data = Variables.LastEvent2Data;
			Variables.LastEvent2_1Time = mautil.magetUPSInfoLong(Manager2.osName,
			710,portIndex, upsIndex,Manager2.ViewBuffer);

			if(Variables.LastEvent1_1Data != 0)
			{
				Variables.LastEvent1_1String = sutil.dateLongToString(
				Manager2.DateFormat,
				Variables.LastEvent1_1Time,
				4,Manager2.Language);
				Variables.LastEvent1_1String += "  ";
				Variables.LastEvent1_1String += Variables.LastEvent1String;
			}
			else
			{
				Variables.LastEvent1_1String = " ";
			}
			if(Variables.LastEvent2_1Data != 0)
			{
				Variables.LastEvent2_1String = sutil.dateLongToString(
				Manager2.DateFormat,
				Variables.LastEvent2_1Time,
				4,Manager2.Language);
				Variables.LastEvent2_1String += "  ";
				Variables.LastEvent2_1String += Variables.LastEvent2String;
			}
			else
			{
				Variables.LastEvent2_1String = " ";
			}

			//------------------------------------------------------
			Variables.modelNameData = mautil.magetUPSInfoString(Manager2.osName,
					502,
					portIndex, upsIndex,-1,Manager2.ViewBuffer);
			// Identity strings are read on every pass in this branch, with no flag check.
			Variables.serialNumberATSData = mautil.magetUPSInfoString(Manager2.osName,
					2212,
					portIndex, upsIndex,-1,Manager2.ViewBuffer);

			Variables.firmwareVersionData = mautil.magetUPSInfoString(Manager2.osName,
					2210,
					portIndex, upsIndex,-1,Manager2.ViewBuffer);
			Variables.manufacturerData = mautil.magetUPSInfoString(Manager2.osName,
					503,
					portIndex, upsIndex,-1,Manager2.ViewBuffer);
			//------------------------------------------------------
			tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				904,
				portIndex, upsIndex,-1,Manager2.ViewBuffer);
			// The reading is in tenths and is shown with one decimal: 2305 gives "230" + "." + "5"
			// = "230.5".
			Variables.inputVoltS1Data = String.valueOf(tmpInt/10);
			Variables.inputVoltS1Data += ".";
			Variables.inputVoltS1Data += String.valueOf(tmpInt%10);

			tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				906,
				portIndex, upsIndex,-1,Manager2.ViewBuffer);
			Variables.inputFreqS1Data = String.valueOf(tmpInt/10);
			Variables.inputFreqS1Data += ".";
			Variables.inputFreqS1Data += String.valueOf(tmpInt%10);


			tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				905,
				portIndex, upsIndex,-1,Manager2.ViewBuffer);
			Variables.inputVoltS2Data = String.valueOf(tmpInt/10);
			Variables.inputVoltS2Data += ".";
			Variables.inputVoltS2Data += String.valueOf(tmpInt%10);

			tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				907,
				portIndex, upsIndex,-1,Manager2.ViewBuffer);
			Variables.inputFreqS2Data = String.valueOf(tmpInt/10);
			Variables.inputFreqS2Data += ".";
			Variables.inputFreqS2Data += String.valueOf(tmpInt%10);


			tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				1003,
				portIndex, upsIndex,-1,Manager2.ViewBuffer);
			Variables.outputVoltData = String.valueOf(tmpInt/10);
			Variables.outputVoltData += ".";
			Variables.outputVoltData += String.valueOf(tmpInt%10);

			tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				1002,
				portIndex, upsIndex,-1,Manager2.ViewBuffer);
			Variables.outputFreqData = String.valueOf(tmpInt/10);
			Variables.outputFreqData += ".";
			Variables.outputFreqData += String.valueOf(tmpInt%10);

			tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				1005,
				portIndex, upsIndex,-1,Manager2.ViewBuffer);
			// The current is in hundredths and is shown with two decimals; the "0" pad keeps
			// single digits aligned, so 1205 gives "12.05" and 1234 gives "12.34".
			Variables.outputCurrentData = String.valueOf(tmpInt/100);
			Variables.outputCurrentData += ".";
			if(tmpInt%100<10) Variables.outputCurrentData += "0";
			Variables.outputCurrentData += String.valueOf(tmpInt%100);

			tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				1004,
				portIndex, upsIndex,-1,Manager2.ViewBuffer);
			// Load (key 1004) is shown as the raw integer without scaling.
			Variables.outputLoadData = String.valueOf(tmpInt);

			//get status
			Variables.masterSource =mautil.magetUPSInfoInt(Manager2.osName,
				722,
				portIndex, upsIndex,-1,Manager2.ViewBuffer);

			// Key 765 is kept as a number in statusATS and also turned into text; when StatusTool
			// returns null or "", the resource text "Dialog_Status_Normal" is shown instead.
			Variables.statusATS =mautil.magetUPSInfoInt(Manager2.osName,
				765,
				portIndex, upsIndex,-1,Manager2.ViewBuffer);
			//get status string
			String tmpString= StatusTool.magetStatusStringATS(Variables.statusATS, Manager2.resManager);
			if(tmpString == null || tmpString.equals(""))
			{
				tmpString = mautil.magetResourceMsg("Dialog_Status_Normal");
			}
			Variables.UpsStatusData = tmpString;

			DemoSurface.Layout_Low = mautil.magetUPSInfoInt(Manager2.osName,
				723,
				portIndex, upsIndex,-1,Manager2.ViewBuffer);
			// A nonzero 723 is reset to 0 after it has been read. Layout_Low still keeps the value
			// read this pass, so the panel sees the request once.
			if(DemoSurface.Layout_Low !=0)
			{
				mautil.masetUPSInfoData(Manager2.osName,
					723,
					0,
					"",-1L,
					portIndex,upsIndex,-1,Manager2.ViewBuffer);
			}
			DemoSurface.Layout_High = 1;
			//end of ATS
		}
		else
		{
			// Nodes of type 10 are filled from the SNMP buffers; types 6, 7 and 8 use the 723/724
			// flags of the selected port and UPS. Other node types skip data loading, but the
			// warning-string block further down still runs.
			int nodeType = TreeManager.instance.getSelectNodeType();
			//update selected RemoteAgent information
			if(nodeType == 10)
				updateSNMPDeviceData();
			else if(nodeType == 6 ||
				nodeType == 7 ||
				nodeType == 8)
			{
				// lowFlag gates the identity group (723) and highFlag gates the live group (724);
				// each block resets its own key to 0 when done.
				lowFlag = 0;
				highFlag = 0;
				lowFlag = mautil.magetUPSInfoInt(Manager2.osName,
				723,
				portIndex, upsIndex, -1,Manager2.ViewBuffer);

				highFlag = mautil.magetUPSInfoInt(Manager2.osName,
				724,
				portIndex, upsIndex, -1,Manager2.ViewBuffer);
				// For protocols 8, 17 and 11 a request set on slot 0 of the port also triggers
				// loading for the selected UPS. Only the selected UPS's key is reset later, so a
				// set slot-0 flag keeps the load running on later passes.
				if(protocol == 8 || protocol == 17 || protocol == 11)
				{
					lowFlag |= mautil.magetUPSInfoInt(Manager2.osName,
					723,
					portIndex,0, -1,Manager2.ViewBuffer);

					highFlag |= mautil.magetUPSInfoInt(Manager2.osName,
					724,
					portIndex, 0, -1,Manager2.ViewBuffer);
				}

				if(lowFlag !=0)
				{
					// connectType is always read for the selected UPS, even where model and line
					// type come from slot 0.
					Variables.connectType = mautil.magetUPSInfoInt(Manager2.osName,
							2232,portIndex,
							upsIndex,-1,Manager2.ViewBuffer);
					// Protocols 8 and 17 take line type and model from slot 0 of the port instead
					// of from the selected UPS.
					if(protocol == 8 || protocol == 17)
					{
						Variables.iLineType = mautil.magetUPSInfoInt(Manager2.osName,
							712,portIndex,
							0,-1,Manager2.ViewBuffer);

						Variables.IdentModelData = mautil.magetUPSInfoString(Manager2.osName,
							502,portIndex, 0,
							-1,Manager2.ViewBuffer);
					}
					else
					{
						Variables.iLineType = mautil.magetUPSInfoInt(Manager2.osName,
							712,portIndex,
							upsIndex,-1,Manager2.ViewBuffer);
						Variables.IdentModelData = mautil.magetUPSInfoString(Manager2.osName,
							502,portIndex, upsIndex,
							-1,Manager2.ViewBuffer);
					}
					// After cutRN, a null or empty model is shown as "NA".
					Variables.IdentModelData = new mautil().cutRN(Variables.IdentModelData);
					if(Variables.IdentModelData == null)
					{
						Variables.IdentModelData = "NA";
					}
					else if(Variables.IdentModelData.equals(""))
						Variables.IdentModelData = "NA";

					String tmpSerial = mautil.magetUPSInfoString(Manager2.osName,
							2212,portIndex,
							upsIndex,-1,Manager2.ViewBuffer);
					// An invalid serial string gives an empty field, not the raw text.
					if(sutil.isValidSerialNum(tmpSerial))
						Variables.SerialNumberData = sutil.getValidSerialNum(tmpSerial);
					else
						Variables.SerialNumberData = "";

					// DateFormat is refreshed here from key 1102, and every date string built
					// afterwards, in this pass and later ones, uses it.
					Manager2.DateFormat = mautil.magetDataInt(Manager2.osName,1102,
							-1,0);

					// BatteryCFData (key 1103) picks the temperature unit. Nonzero switches the
					// battery temperature below to the converted scale; the SNMP path checks for
					// exactly 1 instead.
					Variables.BatteryCFData =  mautil.magetDataInt(Manager2.osName,1103,
							-1,0);

					//temperature unit
					Variables.BatteryCF = mautil.getTempUnitString(Variables.BatteryCFData);
					//done
					mautil.masetUPSInfoData(Manager2.osName,
						723,
						0,
						"",-1L,
						portIndex,
						upsIndex,-1,Manager2.ViewBuffer);
					// Layout_Low is set to 1 only when the identity group was loaded in this pass.
					DemoSurface.Layout_Low = 1;
				}

				if(highFlag !=0)
				{
					// Countdown seconds are turned into "HH:MM:SS" by converCountdownTimer.
					Variables.CountdownTimerData = mautil.magetUPSInfoInt(Manager2.osName,702,
							portIndex,upsIndex,-1,Manager2.ViewBuffer);
					Variables.CountdownTimerString = converCountdownTimer(Variables.CountdownTimerData);

					Variables.LastEvent1Data =mautil.magetUPSInfoInt(Manager2.osName,
					705,
					portIndex, upsIndex,-1,Manager2.ViewBuffer);
					// In this path event codes are decoded through StatusTool with the resource
					// manager, and the strings are built the same way as in the other branches.
					Variables.LastEvent1String = StatusTool.getLastEventString(Variables.LastEvent1Data, Manager2.resManager);

					Variables.LastEvent2Data =mautil.magetUPSInfoInt(Manager2.osName,
					706,
					portIndex, upsIndex,-1,Manager2.ViewBuffer);
					Variables.LastEvent2String = StatusTool.getLastEventString(Variables.LastEvent2Data,Manager2.resManager);

					Variables.LastEvent1_1Data = Variables.LastEvent1Data;
					Variables.LastEvent1_1Time = mautil.magetUPSInfoLong(Manager2.osName,
					709,portIndex, upsIndex,Manager2.ViewBuffer);
					Variables.LastEvent2_1Data = Variables.LastEvent2Data;
					Variables.LastEvent2_1Time = mautil.magetUPSInfoLong(Manager2.osName,
					710,portIndex, upsIndex,Manager2.ViewBuffer);
					if(Variables.LastEvent1_1Data != 0){
						Variables.LastEvent1_1String = sutil.dateLongToString(
						Manager2.DateFormat,
						Variables.LastEvent1_1Time,
						4,Manager2.Language);
						Variables.LastEvent1_1String += "  ";
						Variables.LastEvent1_1String += Variables.LastEvent1String;
					}
					else
						Variables.LastEvent1_1String = " ";
					if(Variables.LastEvent2_1Data != 0){
						Variables.LastEvent2_1String = sutil.dateLongToString(
						Manager2.DateFormat,
						Variables.LastEvent2_1Time,
						4,Manager2.Language);
						Variables.LastEvent2_1String += "  ";
						Variables.LastEvent2_1String += Variables.LastEvent2String;
					}
					else
						Variables.LastEvent2_1String = " ";
					//Input Phase
					if(protocol == 8  || protocol == 17)
					{
						// Protocols 8 and 17 get a fixed input phase of 1; others read key 911.
						Variables.InputPhase = 1;
					}
					else
					{
						Variables.InputPhase = mautil.magetUPSInfoInt(Manager2.osName,
						911,
						portIndex, upsIndex,-1,Manager2.ViewBuffer);
					}
					Variables.InputLineType = mautil.magetUPSInfoInt(Manager2.osName,
						918,
						portIndex, upsIndex,-1,Manager2.ViewBuffer);
					Variables.MaxVoltData = mautil.magetUPSInfoInt(Manager2.osName,
						904,
						portIndex, upsIndex,-1,Manager2.ViewBuffer);
					Variables.MaxVoltDataString = String.valueOf(Variables.MaxVoltData);

					Variables.MinVoltData = mautil.magetUPSInfoInt(Manager2.osName,
						905,
						portIndex, upsIndex,-1,Manager2.ViewBuffer);
					Variables.MinVoltDataString = String.valueOf(Variables.MinVoltData);

					// Same port-name trimming as in the multi-module branch: only the text after
					// the last "/" is kept.
					String string = Manager2.sPortName;
					int index = string.lastIndexOf("/");
					if(index !=-1 && index < string.length())
					{
						string = string.substring(index+1,string.length());
					}
					Variables.ComPortDataString = string;
					Variables.PositiveBUSVoltData = mautil.magetUPSInfoInt(Manager2.osName,
						906,
						portIndex, upsIndex,-1,Manager2.ViewBuffer);
					Variables.PositiveBUSVoltDataString = String.valueOf(Variables.PositiveBUSVoltData);

					Variables.NegativeBUSVoltData  = mautil.magetUPSInfoInt(Manager2.osName,
						907,
						portIndex, upsIndex,-1,Manager2.ViewBuffer);
					Variables.NegativeBUSVoltDataString  = String.valueOf(Variables.NegativeBUSVoltData);

					Variables.InputSourceNum = mautil.magetUPSInfoInt(Manager2.osName,
						917,
						portIndex, upsIndex,-1,Manager2.ViewBuffer);

					int batterynumber = mautil.magetUPSInfoInt(Manager2.osName,
						807,
						portIndex, upsIndex,-1,Manager2.ViewBuffer);
					Variables.batterynumberData = String.valueOf(batterynumber);
					Variables.BatteryTempData = mautil.magetUPSInfoInt(Manager2.osName,
						817,
						portIndex, upsIndex,-1,Manager2.ViewBuffer);

					// Temperature is in tenths of a degree. When BatteryCFData is nonzero it is
					// converted as C*9/5 + 32, with both sides in tenths, so 250 gives 250*9/5 +
					// 320 = 770, shown as "77.0". Integer division truncates before the split into
					// whole and decimal digits.
					int tempData = Variables.BatteryTempData;
					if(Variables.BatteryCFData !=0)
						tempData = (Variables.BatteryTempData*9)/5 + 320;

					Variables.BatteryTempString = String.valueOf(tempData/10)+".";
					Variables.BatteryTempString = Variables.BatteryTempString + String.valueOf(tempData%10);


					int value = mautil.magetUPSInfoInt(Manager2.osName,
						916,
						portIndex, upsIndex,-1,Manager2.ViewBuffer);
					// Bypass values are in tenths and use double division: 501 gives "50.1".
					Variables.InputBpsFreqString= String.valueOf(value/10.0);


					value = mautil.magetUPSInfoInt(Manager2.osName,
						913,
						portIndex, upsIndex,-1,Manager2.ViewBuffer);
					Variables.InputBpsVoltStringR = String.valueOf(value/10.0);

					value = mautil.magetUPSInfoInt(Manager2.osName,
						914,
						portIndex, upsIndex,-1,Manager2.ViewBuffer);
					Variables.InputBpsVoltStringS = String.valueOf(value/10.0);

					value = mautil.magetUPSInfoInt(Manager2.osName,
						915,
						portIndex, upsIndex,-1,Manager2.ViewBuffer);
					Variables.InputBpsVoltStringT = String.valueOf(value/10.0);

					Variables.iTestStatus = mautil.magetUPSInfoInt(Manager2.osName,
						601,
						portIndex, upsIndex,-1,Manager2.ViewBuffer);

					// Protocol 6 reads these values for the module chosen in aups_sel_index
					// instead of the selected UPS index; every other protocol uses upsIndex.
					int dataIndex = upsIndex;
					if(protocol == 6)
						dataIndex = moduleSelIndex;

					Variables.InputFreqData = mautil.magetUPSInfoInt(Manager2.osName,
						901,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.InputFreqString = String.valueOf(Variables.InputFreqData/10.0);

					Variables.InputVoltDataR = mautil.magetUPSInfoInt(Manager2.osName,
						902,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					// Voltages go through convertValueToDisplayString, which divides by 10.0, so
					// 2301 is shown as "230.1".
					Variables.InputVoltStringR = convertValueToDisplayString(Variables.InputVoltDataR);

					Variables.InputVoltDataS = mautil.magetUPSInfoInt(Manager2.osName,
						909,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.InputVoltStringS = convertValueToDisplayString(Variables.InputVoltDataS);

					Variables.InputVoltDataT = mautil.magetUPSInfoInt(Manager2.osName,
						910,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.InputVoltStringT = convertValueToDisplayString(Variables.InputVoltDataT);
					//----------------------------------------------------------------------------------------
					Variables.BatteryVData = mautil.magetUPSInfoInt(Manager2.osName,
						802,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.BatteryVString = String.valueOf(Variables.BatteryVData/10.0);

					// The positive battery voltage reuses the reading from key 802 just taken;
					// only the negative side reads a separate key (801).
					Variables.BatteryPosVoltData = Variables.BatteryVData;
					Variables.BatteryPosVoltDataString = Variables.BatteryVString;
					Variables.BatteryNegVoltData = mautil.magetUPSInfoInt(Manager2.osName,
						801,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.BatteryNegVoltDataString = String.valueOf(Variables.BatteryNegVoltData/10.0);

					//----------------------------------------------------------------------------------------
					Variables.batterRemainTimeData = mautil.magetUPSInfoInt(Manager2.osName,
						805,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					mautil tool = mautil.tool;
					// The remaining seconds are formatted by mautil's shared tool instance.
					Variables.batteryRemainTimeDataString = tool.convertSecondsToString(Variables.batterRemainTimeData);

					// This read is keyed by port and ViewBuffer only, not by UPS index, so every
					// UPS on a port shows the same redundancy number.
					Variables.RedundantNumData  = mautil.magetDataInt(Manager2.osName,
						777,
						portIndex, Manager2.ViewBuffer);

					Variables.cfgPowerKVA  = mautil.magetUPSInfoInt(Manager2.osName,
						507,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					// Power is stored in tenths and shown with integer division: 105 gives "10",
					// dropping the fraction.
					Variables.cfgPowerKVADataString = String.valueOf(Variables.cfgPowerKVA/10);

					//----------------------------------------------------------------------------------------
					//System Temperature
					Variables.SysTempData = mautil.magetUPSInfoInt(Manager2.osName,
						803,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);

					//----------------------------------------------------------------------------------------
					//Battery Capacity
					Variables.BatteryCapacityPData =mautil.magetUPSInfoInt(Manager2.osName,
						806,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					// The capacity text is built by mautil from protocol, port and index,
					// separately from the raw percentage read just above.
					Variables.BatteryCapacityPString = mautil.getBatteryCapacityString(protocol,portIndex,dataIndex);
					//----------------------------------------------------------------------------------------
					//output voltage
					Variables.OutputVoltData = mautil.magetUPSInfoInt(Manager2.osName,
						1003,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.OutputVoltString = convertValueToDisplayString(Variables.OutputVoltData);

					// Phase R of output voltage reads key 1003, the same key as OutputVoltData
					// above, so both show the same value.
					Variables.OutputVoltDataR = mautil.magetUPSInfoInt(Manager2.osName,
						1003,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.OutputVoltStringR = convertValueToDisplayString(Variables.OutputVoltDataR);

					Variables.OutputVoltDataS = mautil.magetUPSInfoInt(Manager2.osName,
						1007,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.OutputVoltStringS = convertValueToDisplayString(Variables.OutputVoltDataS);
					Variables.OutputVoltDataT= mautil.magetUPSInfoInt(Manager2.osName,
						1008,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.OutputVoltStringT = convertValueToDisplayString(Variables.OutputVoltDataT);
					//----------------------------------------------------------------------------------------
					//output Frequency
					if(protocol == 8)
					{
						// Protocol 8 reads output frequency from slot 0; all others use dataIndex.
						Variables.OutputFreqData = mautil.magetUPSInfoInt(Manager2.osName,
						1002,
						portIndex, 0,
						-1,Manager2.ViewBuffer);
					}
					else
					{
						Variables.OutputFreqData = mautil.magetUPSInfoInt(Manager2.osName,
						1002,
						portIndex, dataIndex,
						-1,Manager2.ViewBuffer);
					}
					// Tenths to one decimal, e.g. 500 gives "50.0".
					Variables.OutputFreqString = String.valueOf((double)Variables.OutputFreqData/10.0);
					//----------------------------------------------------------------------------------------
					//output load
					Variables.OutputLoadData= mautil.magetUPSInfoInt(Manager2.osName,
						1004,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					//On Battery Runtime
					if(protocol == 8 || protocol == 17)
					{
						// Protocols 8 and 17 take on-battery time from slot 0, like their other
						// port-wide values.
						Variables.OnBatteryData = mautil.magetUPSInfoInt(Manager2.osName,
						804,
						portIndex, 0,
						-1,Manager2.ViewBuffer);
					}
					else
					{
						Variables.OnBatteryData = mautil.magetUPSInfoInt(Manager2.osName,
						804,
						portIndex, dataIndex,
						-1,Manager2.ViewBuffer);
					}

					Variables.OnBatteryString = converCountdownTimer(Variables.OnBatteryData);
					//----------------------------------------------------------------------------------------
					//Seconds with Battery

					if(protocol == 104)
					{
						// Only protocol 104 refreshes this field. A reading of -100 is shown as
						// the placeholder "_ _:_ _:_ _"; any other value is formatted as HH:MM:SS.
						// Other protocols keep whatever string was there before.
						Variables.SecsBatteryData = mautil.magetUPSInfoInt(Manager2.osName,
							805,
							portIndex, dataIndex,-1,Manager2.ViewBuffer);
						if(Variables.SecsBatteryData == -100)
							Variables.SecsBatteryDataString = "_ _:_ _:_ _";
						else
							Variables.SecsBatteryDataString = converCountdownTimer(Variables.SecsBatteryData);
					}
					//----------------------------------------------------------------------------------------
					//Current R
					Variables.CurrentDataR = mautil.magetUPSInfoInt(Manager2.osName,
						1009,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.CurrentDataStringR = String.valueOf(Variables.CurrentDataR);
					//Current S
					Variables.CurrentDataS = mautil.magetUPSInfoInt(Manager2.osName,
						1010,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.CurrentDataStringS = String.valueOf(Variables.CurrentDataS);
					//Current T
					Variables.CurrentDataT = mautil.magetUPSInfoInt(Manager2.osName,
						1011,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.CurrentDataStringT = String.valueOf(Variables.CurrentDataT);
					//-----------------------------------------------------------------------------------
					//W on main output
					//W on Main R
					Variables.LoadWR = mautil.magetUPSInfoInt(Manager2.osName,
						1012,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					// Power in tenths is shown with one decimal using integer division and
					// remainder: 1234 gives "123" + "." + "4" = "123.4".
					Variables.LoadWDataStringR = String.valueOf(Variables.LoadWR/10)+".";
					Variables.LoadWDataStringR = Variables.LoadWDataStringR + String.valueOf(Variables.LoadWR%10);
					//W on Main S
					Variables.LoadWS =  mautil.magetUPSInfoInt(Manager2.osName,
						1013,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.LoadWDataStringS = String.valueOf(Variables.LoadWS/10)+".";
					Variables.LoadWDataStringS = Variables.LoadWDataStringS + String.valueOf(Variables.LoadWS%10);
					//W on Main T
					Variables.LoadWT = mautil.magetUPSInfoInt(Manager2.osName,
						1014,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.LoadWDataStringT = String.valueOf(Variables.LoadWT/10)+".";
					Variables.LoadWDataStringT = Variables.LoadWDataStringT + String.valueOf(Variables.LoadWT%10);
					//-----------------------------------------------------------------------------------
					//VA on main output
					//VA on Main R
					Variables.LoadVAR = mautil.magetUPSInfoInt(Manager2.osName,
						1015,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.LoadVADataStringR = String.valueOf(Variables.LoadVAR/10)+".";
					Variables.LoadVADataStringR = Variables.LoadVADataStringR + String.valueOf(Variables.LoadVAR%10);
					//VA on Main S
					Variables.LoadVAS =  mautil.magetUPSInfoInt(Manager2.osName,
						1016,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.LoadVADataStringS = String.valueOf(Variables.LoadVAS/10)+".";
					Variables.LoadVADataStringS = Variables.LoadVADataStringS + String.valueOf(Variables.LoadVAS%10);
					//VA on Main T
					Variables.LoadVAT = mautil.magetUPSInfoInt(Manager2.osName,
						1017,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.LoadVADataStringT = String.valueOf(Variables.LoadVAT/10)+".";
					Variables.LoadVADataStringT = Variables.LoadVADataStringT + String.valueOf(Variables.LoadVAT%10);

					//W
					Variables.LoadW = mautil.magetUPSInfoInt(Manager2.osName,
						1018,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.LoadWDataString = String.valueOf(Variables.LoadW/10)+".";
					Variables.LoadWDataString = Variables.LoadWDataString + String.valueOf(Variables.LoadW%10);

					//VA
					Variables.LoadVA = mautil.magetUPSInfoInt(Manager2.osName,
						1019,
						portIndex, dataIndex,-1,Manager2.ViewBuffer);
					Variables.LoadVADataString = String.valueOf(Variables.LoadVA/10)+".";
					Variables.LoadVADataString = Variables.LoadVADataString + String.valueOf(Variables.LoadVA%10);


					//Output Phase
					if(protocol == 6)
					{
						// Protocol 6 is fixed at one phase, 8 and 17 read key 1020 from slot 0,
						// and the rest read it for the selected UPS.
						Variables.OutputPhase = 1;
					}
					else if(protocol == 8 || protocol == 17)
						Variables.OutputPhase = mautil.magetUPSInfoInt(Manager2.osName,
						1020,
						portIndex, 0,
						-1,Manager2.ViewBuffer);
					else
					{
						Variables.OutputPhase = mautil.magetUPSInfoInt(Manager2.osName,
						1020,
						portIndex, upsIndex,
						-1,Manager2.ViewBuffer);
					}
					Variables.OutputVoltFlag = mautil.magetUPSInfoInt(Manager2.osName,1023,
						portIndex, upsIndex,
					-1,Manager2.ViewBuffer);
					//Battery standard voltage
					Variables.BatteryStandardVoltData = mautil.magetUPSInfoInt(Manager2.osName,808,
						portIndex, dataIndex,
					-1,Manager2.ViewBuffer);
					String tmpString = String.valueOf(Variables.BatteryStandardVoltData/10.0);
					Variables.BatteryStandardVoltDataString = tmpString;

					// Protocol 104 uses -100 as a missing value and shows "--" for it; any other
					// value is shown as the raw number.
					if(protocol == 104 && Variables.BatteryCapacityPData == -100)
					{
						Variables.BatteryCapacityPString2 = "--";
					}
					else
						Variables.BatteryCapacityPString2 = String.valueOf(Variables.BatteryCapacityPData);
					//System Status.
					int status = mautil.magetUPSInfoInt(Manager2.osName,
						701,portIndex, dataIndex,
						-1,Manager2.ViewBuffer);

					// Protocol 11 walks modules 1 to 8 into array indices 0 to 7. Key 726 is read
					// once per port, and util.checkModuleExist decides for each index whether the
					// module counts as present. Present modules get status 743, absent ones -1,
					// and each module's warning text is built either way. upsMasterStatusData is
					// set to -1 when no present module has type 0.
					if(protocol == 11)
					{
						int moduleExist = mautil.magetDataInt(Manager2.osName,
							726,portIndex,
							Manager2.ViewBuffer);
						mautil.magetDataInt(Manager2.osName,
							778,portIndex,
							Manager2.ViewBuffer);

						int iModuleType,iModStatus,iModWarn;
						boolean foundMaster = false;
						int tempCHGModuleNO = 0;
						int tempUPSModuleNO = 0;
					  // The shared i counter is used here, so its value after the loop is 9.
					  for (i = 1; i <= 8; ++i)
			          {
						iModuleType = mautil.magetUPSInfoInt(Manager2.osName,
							775,portIndex, i,
							-1,Manager2.ViewBuffer);
						iModStatus = mautil.magetUPSInfoInt(Manager2.osName,
							701,portIndex, i,
							-1,Manager2.ViewBuffer);
						iModWarn = mautil.magetUPSInfoInt(Manager2.osName,
							767,portIndex, i,
							-1,Manager2.ViewBuffer);

						Variables.moduleType[i-1] = iModuleType;
						if(util.checkModuleExist(moduleExist,i) != false)
				         {
							Variables.moduleStatus[i-1] = mautil.magetUPSInfoInt(Manager2.osName,
								743,portIndex, i,-1,Manager2.ViewBuffer);

							mautil.maGetModulWarningeString(iModuleType,iModWarn,iModStatus,
								Variables.moduleStatus[i-1],portIndex,i);

							//type 0 is the master module, types 0 and 1 count as UPS modules, type 2 as charger modules
							if(iModuleType == 0)
							{
								Variables.upsMasterStatusData = Variables.moduleStatus[i-1];
								foundMaster = true;
								tempUPSModuleNO++;
							}
							if(iModuleType == 1) tempUPSModuleNO++;
							if(iModuleType == 2) tempCHGModuleNO++;
						}
						else
						{
							Variables.moduleStatus[i-1] = -1;
							mautil.maGetModulWarningeString(iModuleType,iModWarn,iModStatus,
								Variables.moduleStatus[i-1],portIndex,i);
						}
			          }
					  // The counts are built in temporaries and assigned once after the loop, so
					  // these fields are never left holding a partial count.
					  Variables.UPSModuleNO = tempUPSModuleNO;
					  Variables.CHGModuleNO = tempCHGModuleNO;
					  if(foundMaster == false)
					  	Variables.upsMasterStatusData = -1;
			          //System Status
			          Variables.sysStatusData = mautil.magetUPSInfoInt(Manager2.osName,
						743,
						portIndex, 0,
						-1,Manager2.ViewBuffer);
					  //STS Status
			          Variables.stsStatusData = mautil.magetUPSInfoInt(Manager2.osName,
						743,
						portIndex, 61,
						-1,Manager2.ViewBuffer);
				      // System status 2 forces output status 13. The output-status chain further
				      // down overwrites it, and the protocol 11 check right after that chain
				      // applies the same rule again.
				      if(Variables.sysStatusData == 2)
				      	Variables.OutputStatusData = 13;
			        }

			        //Load Segment Status
			        Variables.LoadSegmentStatus[0] = mautil.magetUPSInfoInt(Manager2.osName,
						1026, portIndex, upsIndex,0,Manager2.ViewBuffer);
					// The fifth argument picks the load segment: 0 for the first entry, 1 for the
					// second.
					Variables.LoadSegmentStatus[1] = mautil.magetUPSInfoInt(Manager2.osName,
					1026, portIndex, upsIndex,1,Manager2.ViewBuffer);

					//ABM Status
					Variables.abmStateData = mautil.magetUPSInfoInt(Manager2.osName,
						826,portIndex, upsIndex,
						-1,Manager2.ViewBuffer);
					Variables.abmStateString = StatusTool.getABMStatusString(Variables.abmStateData, Manager2.resManager);

					// The status chains below test masks of this value with sutil.sCheckUPSStatus
					// in a fixed priority, and the first match wins. For output the order is 16,
					// 32768, 64, 8, 32, while setStatusVariables tests 8 before 64, so a status
					// carrying both masks gives 13 here and 14 there.
					Variables.iUPSBaseStatus = status;

					//Input Status
					if(sutil.sCheckUPSStatus(status,16) == 1)
						Variables.InputStatusData = 2;
					else if(sutil.sCheckUPSStatus(status,32) == 1)
						Variables.InputStatusData = 4;
					else
						Variables.InputStatusData = 3;
					//Output Status
					if(sutil.sCheckUPSStatus(status,16) == 1)
						Variables.OutputStatusData = 2;
					else if(sutil.sCheckUPSStatus(status,32768) == 1)
					{
						// Output status codes are plain numbers read by the UI; 0 means no mask in
						// the chain matched.
						Variables.OutputStatusData = 16;
					}
					else if(sutil.sCheckUPSStatus(status,64) == 1)
						Variables.OutputStatusData = 13;
					else if(sutil.sCheckUPSStatus(status,8) == 1)
						Variables.OutputStatusData = 14;
					else if(sutil.sCheckUPSStatus(status,32) == 1)
						Variables.OutputStatusData = 8;
					else
						Variables.OutputStatusData = 0;
					// Reapplies the protocol 11 rule after the chain, because the chain has just
					// replaced the value set inside the module block.
					if(protocol == 11 && Variables.sysStatusData == 2)
						Variables.OutputStatusData = 13;
					//load status
					if(sutil.sCheckUPSStatus(status,4) == 1 ||
						sutil.sCheckUPSStatus(status,4096) == 1)
						Variables.loadStatusData = 9;
					else if(sutil.sCheckUPSStatus(status,8192) == 1)
						Variables.loadStatusData = 12;
					else
						Variables.loadStatusData = 0;
					//battery status.
					if(sutil.sCheckUPSStatus(status,2) == 1)
						Variables.batteryStatusData = 6;
					else if(sutil.sCheckUPSStatus(status,2048) == 1)
						Variables.batteryStatusData = 7;
					else
						Variables.batteryStatusData = 0;
					//UPS Status
					if(sutil.sCheckUPSStatus(status,1) == 1)
						Variables.UPSStatusData = 15;
					else
						Variables.UPSStatusData = 0;
					//bypass status
					if(sutil.sCheckUPSStatus(status,65536) == 1)
						Variables.bypassStatusData = 17;
					else
						Variables.bypassStatusData = 0;
					// For these five protocols, when mask 1 is set and output is not already 14,
					// the result depends on mask 65536. When it is set, output becomes 14. When it
					// is clear, fault string 725 is searched for the substrings "10" through "15":
					// any match gives 14, otherwise 13. So "13" gives 14 and "07" gives 13, and
					// since this is a substring test, "113" also matches.
					if((protocol == 15 || protocol == 13 ||
					protocol == 18 || protocol == 11 || protocol == 17) &&
					Variables.UPSStatusData ==15 &&
					Variables.OutputStatusData != 14)
					{
						if(sutil.sCheckUPSStatus(status,65536) == 0)
						{
							String faultString = mautil.magetUPSInfoString(Manager2.osName,
								725,Manager2.selPortIndex,
								Manager2.selUPSIndex, -1,Manager2.ViewBuffer);
							if(faultString.indexOf("13") != -1 ||
								faultString.indexOf("14") != -1 ||
								faultString.indexOf("15") != -1 ||
								faultString.indexOf("10") != -1 ||
								faultString.indexOf("11") != -1 ||
								faultString.indexOf("12") != -1)
								Variables.OutputStatusData = 14;
							else
								Variables.OutputStatusData = 13;
						}
						else
							Variables.OutputStatusData = 14;
					}
					// The display text is built by mautil from the unit flag and the raw system
					// temperature read earlier.
					Variables.SysTempString = mautil.convertTempString(Variables.BatteryCFData,Variables.SysTempData);
					tmpString = "";

					//get working mode.
					Variables.iWorkingMode = mautil.magetUPSInfoInt(Manager2.osName,
						743,portIndex, upsIndex,
						-1,Manager2.ViewBuffer);
					// The raw mode from key 743 is mapped through getWorkingMode together with
					// protocol and status before any status text is built.
					Variables.iWorkingMode = mautil.getWorkingMode(protocol,
						status,Variables.iWorkingMode);
					// bNoModule is tested right after checkNoModule; when it is true, the
					// no-module resource text with color 1 replaces the normal status text.
					mautil.tool.checkNoModule(protocol,status);
					if(Variables.bNoModule){
						tmpString = mautil.magetResourceMsg("UPSStatusNoModule");
						Variables.UPSStatusColor = 1;
					}
					else
					{
						int extendStatus = mautil.magetUPSInfoInt(Manager2.osName,
							767,
							portIndex, upsIndex,
							-1,Manager2.ViewBuffer);
						// Both the text and its color come from the base status, the extended
						// status (key 767) and the mapped working mode.
						tmpString = StatusTool.magetExtendStatusString(status, extendStatus, Variables.iWorkingMode, Manager2.resManager);
						Variables.UPSStatusColor = StatusTool.getStatusColor(protocol, status, extendStatus, Variables.iWorkingMode, Manager2.resManager);
					}
					Variables.UpsStatusData = tmpString;
					//charging status
					if(sutil.sCheckUPSStatus(status,2048) == 1)
					{
						// Charging is cleared when any of masks 2048, 268435456, 33554432 or
						// 67108864 is set. Otherwise protocol 15 decides by working mode: 7, 3 or
						// 8 means charging. Failing that, it is charging only if the output phase
						// is 1 and mask 64 is set, output status is 13, or raw mode 743 is 1.
						// Every other protocol counts as charging.
						Variables.isCharging = false;
					}
					else if(sutil.sCheckUPSStatus(status,268435456) == 1)
					{
						Variables.isCharging = false;
					}
					else if(sutil.sCheckUPSStatus(status,33554432) == 1)
					{
						Variables.isCharging = false;
					}
					else if(sutil.sCheckUPSStatus(status,67108864) == 1)
					{
						Variables.isCharging = false;
					}
					else if(protocol==15){
						if (Variables.iWorkingMode==7 ||
						Variables.iWorkingMode==3 ||
						Variables.iWorkingMode==8)
						{
							Variables.isCharging = true;
						}
						else
						{
							Variables.isCharging = false;
							// Raw mode 743 is read again here, unmapped, unlike iWorkingMode
							// above, so the test mode==1 is against the raw value.
							int outputPhase = mautil.magetUPSInfoInt(Manager2.osName,
								1020,portIndex, upsIndex,
								-1,Manager2.ViewBuffer);
							int mode = mautil.magetUPSInfoInt(Manager2.osName,
							743,portIndex, upsIndex,
							-1,Manager2.ViewBuffer);
							if(outputPhase == 1	&&
								(sutil.sCheckUPSStatus(status,64) == 1 ||
								Variables.OutputStatusData == 13 || mode==1))
								Variables.isCharging = true;
						}
					}
					else
					{
						Variables.isCharging = true;
					}
					// ABM states 5, 2 and 4 override every rule above and clear charging.
					if(Variables.abmStateData == 5 ||
						Variables.abmStateData == 2 ||
						Variables.abmStateData == 4)
						Variables.isCharging = false;

					// Key 724 is reset only after every live value has been stored, so a new
					// request set while this block runs is seen on the next pass.
					mautil.masetUPSInfoData(Manager2.osName,
						724,
						0,
						"",-1L,
						portIndex,upsIndex,-1,Manager2.ViewBuffer);
				}
			}

			// The warning string is rebuilt on every pass in this branch, whatever the node type
			// and whether or not the flags were set. Protocol 6 checks the on-battery shutdown of
			// slot 0 first, then fault masks 1 and 64 on the selected module. Protocols 8 and 17
			// check the faults first and then the slot-0 shutdown.
			if(protocol == 6)
			{
				int status =mautil.magetUPSInfoInt(Manager2.osName,
					701,
					portIndex, 0,-1,Manager2.ViewBuffer);
				// iWorkingMode is refreshed only when the live group loads, so this check can use
				// the mode from an earlier pass.
				if(util.isOnBatterySd(status,Variables.iWorkingMode))
				{
					Variables.WarningString = mautil.getShutdownWarningString(portIndex,0);
				}
				else
				{
					status = mautil.magetUPSInfoInt(Manager2.osName,
					701,
					portIndex, moduleSelIndex,-1,
					Manager2.ViewBuffer);

					if(sutil.sCheckUPSStatus(status,1) == 1 ||
						sutil.sCheckUPSStatus(status,64) == 1)
					{
						String string = mautil.magetUPSInfoString(Manager2.osName,
							725,portIndex, moduleSelIndex,-1,Manager2.ViewBuffer);
						if(string == null)
							Variables.WarningString = " ";
						else
						{
							if(string.equals(""))
								Variables.WarningString = " ";
							else
							{
								// The text is built as the "Warning_faultcode" resource, then "(",
								// the code string, and ")"; a null or empty code leaves a single
								// space.
								Variables.WarningString = mautil.magetResourceMsg("Warning_faultcode")+"(";
								Variables.WarningString += string;
								Variables.WarningString += ")";
							}
						}
					}
					else
						Variables.WarningString = " ";
				}

			}
			else if(protocol == 8 || protocol == 17)
			{
				// For 8 and 17 the fault masks are tested on the selected UPS, but the shutdown
				// check uses slot 0 of the port.
				int status = mautil.magetUPSInfoInt(Manager2.osName,
					701,
					portIndex, upsIndex,-1,Manager2.ViewBuffer);
				if(sutil.sCheckUPSStatus(status,1) == 1 ||
					sutil.sCheckUPSStatus(status,64) == 1)
				{
					String string = mautil.magetUPSInfoString(Manager2.osName,
						725,portIndex, upsIndex,-1,Manager2.ViewBuffer);
					if(string == null)
						Variables.WarningString = " ";
					else
					{
						if(string.equals(""))
							Variables.WarningString = " ";
						else
						{
							Variables.WarningString = mautil.magetResourceMsg("Warning_faultcode")+"(";
							Variables.WarningString += string;
							Variables.WarningString += ")";
						}
					}
				}
				else
				{
					status = mautil.magetUPSInfoInt(Manager2.osName,
						701,
						portIndex, 0,-1,Manager2.ViewBuffer);

					if(util.isOnBatterySd(status,Variables.iWorkingMode))
					{
						Variables.WarningString =  mautil.getShutdownWarningString(portIndex,0);
					}
					else
						Variables.WarningString = " ";
				}
			}
			else if( protocol == 99 )
			{
				//the warning string is left unchanged for this protocol
			}
			else
			{
				// All other protocols test shutdown first and then faults, both on the selected
				// UPS.
				int status = mautil.magetUPSInfoInt(Manager2.osName,
					701,
					portIndex, upsIndex,-1,Manager2.ViewBuffer);

				if(util.isOnBatterySd(status,Variables.iWorkingMode))
				{
					// The shutdown warning text comes from mautil for the selected port and UPS.
					Variables.WarningString = mautil.getShutdownWarningString(portIndex,upsIndex);
				}
				else
				{
					if(sutil.sCheckUPSStatus(status,1) == 1 ||
						sutil.sCheckUPSStatus(status,64) == 1)
					{
						String string = mautil.magetUPSInfoString(Manager2.osName,
							725,portIndex, upsIndex,
							-1,Manager2.ViewBuffer);
						if(string == null)
							Variables.WarningString = " ";
						else
						{
							if(string.equals(""))
								Variables.WarningString = " ";
							else
							{
								Variables.WarningString = mautil.magetResourceMsg("Warning_faultcode")+"(";
								Variables.WarningString += string;
								Variables.WarningString += ")";
							}
						}
					}
					else
						Variables.WarningString = " ";
				}

			}
		}
		// timeData counts passes. When it passes 59, "HH:MM" is rebuilt from the local clock and
		// timeData is set to the current second. At 09:05:12 the string becomes "09:05" and
		// timeData becomes 12, so after 48 more passes it reaches 60, close to the next minute.
		Variables.timeData++;
		if (Variables.timeData > 59)
		{
			Variables.timeData = 0;
			long lll = System.currentTimeMillis();
			Date today = new Date(lll);
			String hourString,minString;
			// Hours and minutes below 10 get a leading "0", so 9:05 shows as "09:05".
			if(today.getHours() <=9 )
			{
				hourString = "0" + String.valueOf(today.getHours());
			}else
			{
				hourString = String.valueOf(today.getHours());
			}
			if(today.getMinutes() <=9 )
			{
				minString = "0" +String.valueOf(today.getMinutes());
			}else
			{
				minString = String.valueOf(today.getMinutes());
			}
			Variables.timeString = hourString+":";
			Variables.timeString = Variables.timeString + minString;
			Variables.timeData = today.getSeconds();
		}
		// Layout_High is set to 1 on every pass, whichever branch ran.
		DemoSurface.Layout_High = 1;

		// The toolbar is refreshed when the label text and getLabelSearching differ, or when
		// exactly one of them is null; when both are null nothing happens.
		String string = Manager2.labelSearching.getText();
		String label = mautil.getLabelSearching();
		if(string != null || label != null)
		{
			if(string != null && label !=null)
			{
				if(string.equals(label) == false)
				{
					new Manager2().updateToolBar(0);
				}
			}
			else
				new Manager2().updateToolBar(0);
		}


		// Every tenth pass runs checkModuleInfo, which may queue a tree action when cabinet or
		// module existence changed.
		Count5Sec++;
		if(Count5Sec >= 10)
		{
			Count5Sec = 0;
			//refresh module existence and cabinet status.
			checkModuleInfo();
		}


		// Keys 131 and 133 are set to 1 at the end of every completed pass; a pass that throws
		// never reaches this.
		mautil.masetData(Manager2.osName,131 , 1, "", -1L,
			0);
		mautil.masetData(Manager2.osName,133 , 1,"", -1L,
			0);



	}

	/**
	 * Compares cabinet status and module existence read from the data store with what the selected
	 * Port and its device 0 hold, updates them where they differ, and queues tree action 3 at most
	 * once. It returns early when the agent, the port or device 0 is null.
	 */
	private void checkModuleInfo()
	{
		RemoteAgent agent = mautil.getRemoteAgent(Manager2.ViewBuffer,
						Manager2.ViewBufferIP);

		if(agent ==  null)
			return;

		Port port = agent.getPortByPortIndex(Manager2.selPortIndex);
		if(port == null)
			return;

		Device device = port.getDevice(0);
		if(device == null)
			return;

		boolean updateTree = false;

		//Module struct
		if(Manager2.Protocol == 6)
		{
			// Protocol 6 tracks only cabinet status (key 726).
			int tmpInt = mautil.magetDataInt(Manager2.osName,
			726,
			Manager2.selPortIndex,Manager2.ViewBuffer);

			if(tmpInt != port.getCabinetStatus())
			{
				port.setCabinetStatus(tmpInt);
				updateTree = true;
			}
		}
		else if(Manager2.Protocol == 8 ||
			Manager2.Protocol == 17)
		{
			// Protocols 8 and 17 track cabinet status plus existence (key 731) for modules 0 to 7.
			int tmpInt = mautil.magetDataInt(Manager2.osName,
			726,
			Manager2.selPortIndex,Manager2.ViewBuffer);

			if(tmpInt != port.getCabinetStatus())
			{
				port.setCabinetStatus(tmpInt);
				updateTree = true;
			}
			for(int i = 0 ; i <8; i++)
			{
				tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				731,
				Manager2.selPortIndex,i,-1,Manager2.ViewBuffer);

				if(tmpInt != device.getModuleExistStatus(i))
				{
					device.setModuleExistStatus(i,tmpInt);
					updateTree = true;
				}
			}
		}
		else if(Manager2.Protocol == 14 ||
			Manager2.Protocol == 25)
		{
			int tmpInt;
			// Protocols 14 and 25 check existence (key 730) for slots 1 to 51; slot 0 is not
			// compared.
			for(int i = 1 ; i <52; i++)
			{
				tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				730,
				Manager2.selPortIndex,i,-1,Manager2.ViewBuffer);

				if(tmpInt != device.getModuleExistStatus(i))
				{
					device.setModuleExistStatus(i,tmpInt);
					updateTree = true;
				}
			}
		}

		if(updateTree)
		{
			// A single tree action covers any number of changes found in this call.
			mautil.setTreeAction(3,
				Manager2.ViewBuffer,
				Manager2.ViewBufferIP);

		}
	}

	 /**
	  * Formats seconds as "HH:MM:SS". Negative input is treated as 0, hours are capped at 99, and
	  * minutes and seconds come from the remainders. 3725 gives 1 h, 2 min, 5 s, so "01:02:05".
	  * 400000 gives 111 h, capped to "99:06:40".
	  */
	 public String converCountdownTimer(int minPrime)	{
		String result = "";
		if(minPrime<0) minPrime = 0;
		int hour = minPrime / 3600;
		int min = minPrime % 3600 / 60;
		int sec = minPrime % 60;

		if(hour > 99) hour = 99;
		String hourString,minString,secString;
		if(hour >=10){
			hourString = String.valueOf(hour);
		}else{
			hourString = "0";
			hourString += String.valueOf(hour);
		}
		if(min >=10){
			minString = String.valueOf(min);
		}else{
			minString = "0";
			minString += String.valueOf(min);
		}
		if(sec >=10){
			secString = String.valueOf(sec);
		}else{
			secString = "0";
			secString += String.valueOf(sec);
		}
		result = hourString + ":";
		result += minString;
		result += ":";
		result += secString;
		return result;
	}

	/**
	 * Loads data for an SNMP agent node from the web buffer matched to ViewBufferIP. Key 4120
	 * gates the identity and event group and key 4121 the live group; each is reset to 0 at the
	 * end of its block. connectType 4 and load segments -1 are set on every call.
	 */
	private  void updateSNMPDeviceData()
	{
		int lowFlag=0, highFlag =0,snmpBufIndex = 0;
		String string;
		snmpBufIndex = mautil.getWebBuffer(Manager2.ViewBufferIP);

		lowFlag = mautil.magetDataInt(Manager2.osName,
			4120,
			snmpBufIndex,0);

		highFlag = mautil.magetDataInt(Manager2.osName,
			4121,
			snmpBufIndex,0);
		// BatteryCF is derived before BatteryCFData is refreshed inside the identity block, so it
		// reflects the unit flag from an earlier read.
		Variables.BatteryCF = mautil.getTempUnitString(Variables.BatteryCFData);
		Variables.connectType = 4;
		Variables.LoadSegmentStatus[0] = -1;
		Variables.LoadSegmentStatus[1] = -1;
		if(lowFlag !=0 )
		{
			Variables.InputPhase = mautil.magetDataInt(Manager2.osName,
				4122,
				snmpBufIndex,0);
			Variables.OutputPhase = mautil.magetDataInt(Manager2.osName,
				4123,
				snmpBufIndex,0);
			String upsModel = mautil.magetDataString(Manager2.osName,
				4102,
				snmpBufIndex,0);
			Variables.IdentModelData =  mautil.convertUpsModel(upsModel);

			Variables.BatteryCFData =  mautil.magetDataInt(Manager2.osName,1103,
					-1,0);

			// Each event id from 4300 or 4301 is split by SnmpMonitor into a port number and an
			// event id. A port above 0 appends that number and the "snmp_port_navigate" resource
			// text to the event text.
			int bigEventId = mautil.magetDataInt(
				4300,
				snmpBufIndex,0);
			int port = SnmpMonitor.getSnmpPort(bigEventId);
			Variables.LastEvent1_1Data = SnmpMonitor.getLastEventId(bigEventId);
			Variables.LastEvent1String = StatusTool.getLastEventString(Variables.LastEvent1_1Data,Manager2.resManager);
			if(port > 0)
			{
				Variables.LastEvent1String += port;
				Variables.LastEvent1String += mautil.magetResourceMsg("snmp_port_navigate");
			}

			bigEventId = mautil.magetDataInt(
				4301,
				snmpBufIndex,0);
			port = SnmpMonitor.getSnmpPort(bigEventId);
			Variables.LastEvent2_1Data = SnmpMonitor.getLastEventId(bigEventId);
			Variables.LastEvent2String = StatusTool.getLastEventString(Variables.LastEvent2_1Data,Manager2.resManager);
			if(port > 0)
			{
				Variables.LastEvent2String += port;
				Variables.LastEvent2String += mautil.magetResourceMsg("snmp_port_navigate");
			}

			// Event times for this path come from keys 4302 and 4303 and are formatted like the
			// other branches.
			Variables.LastEvent1_1Time = mautil.magetDataLong(
				4302,
				snmpBufIndex);
			Variables.LastEvent2_1Time = mautil.magetDataLong(
				4303,
				snmpBufIndex);


			if(Variables.LastEvent1_1Data != 0){
				Variables.LastEvent1_1String = sutil.dateLongToString(
				Manager2.DateFormat,
				Variables.LastEvent1_1Time,
				4,Manager2.Language);
				Variables.LastEvent1_1String += "  ";
				Variables.LastEvent1_1String += Variables.LastEvent1String;
			}
			else
				Variables.LastEvent1_1String = " ";
			if(Variables.LastEvent2_1Data != 0){
				Variables.LastEvent2_1String = sutil.dateLongToString(
				Manager2.DateFormat,
				Variables.LastEvent2_1Time,
				4,Manager2.Language);
				Variables.LastEvent2_1String += "  ";
				Variables.LastEvent2_1String += Variables.LastEvent2String;
			}
			else
				Variables.LastEvent2_1String = " ";

			// SNMP devices never show the no-module status.
			Variables.bNoModule = false;

			mautil.masetData(Manager2.osName,4120,0,
				"",snmpBufIndex,0);
			DemoSurface.Layout_Low = 1;
		}
		if(highFlag != 0){
			Variables.PositiveBUSVoltData = mautil.magetDataInt(
				4185,
				snmpBufIndex,0);
			// Bus voltages here use integer division by 10, so 3856 gives "385" with no decimal,
			// unlike the one-decimal strings built elsewhere.
			Variables.PositiveBUSVoltDataString = String.valueOf(Variables.PositiveBUSVoltData/10);

			Variables.NegativeBUSVoltData  = mautil.magetDataInt(
				4186,
				snmpBufIndex,0);
			Variables.NegativeBUSVoltDataString  = String.valueOf(Variables.NegativeBUSVoltData/10);


			Variables.VendorDataString = mautil.magetDataString(
				4180,
				snmpBufIndex,0);
			Variables.VersionDataString = mautil.magetDataString(
				4181,
				snmpBufIndex,0);
			Variables.SerialNumberDataString = mautil.magetDataString(
				4183,
				snmpBufIndex,0);


			Variables.InputVoltDataR = mautil.magetDataInt(Manager2.osName,
			4103
			,snmpBufIndex,0);
			Variables.InputVoltStringR = convertValueToDisplayString(Variables.InputVoltDataR);
			Variables.InputVoltDataS = mautil.magetDataInt(Manager2.osName,
			4124
			,snmpBufIndex,0);
			Variables.InputVoltStringS = convertValueToDisplayString(Variables.InputVoltDataS);
			Variables.InputVoltDataT = mautil.magetDataInt(Manager2.osName,
			4125
			,snmpBufIndex,0);
			Variables.InputVoltStringT = convertValueToDisplayString(Variables.InputVoltDataT);
			Variables.InputFreqData = mautil.magetDataInt(Manager2.osName,
			4104
				,snmpBufIndex,0);
			Variables.InputFreqString = convertValueToDisplayString(Variables.InputFreqData);
			Variables.OutputVoltData = mautil.magetDataInt(Manager2.osName,
			4106
				,snmpBufIndex,0);
			Variables.OutputVoltString = convertValueToDisplayString(Variables.OutputVoltData);
			Variables.OutputVoltDataR = mautil.magetDataInt(Manager2.osName,
			4106
				,snmpBufIndex,0);
			Variables.OutputVoltStringR = convertValueToDisplayString(Variables.OutputVoltDataR);

			Variables.cfgPowerKVA = mautil.magetDataInt(Manager2.osName,
			4176
			,snmpBufIndex,0);
			// The power value is divided by 1000 in integers: 10000 gives "10" and 1500 gives "1".
			Variables.cfgPowerKVADataString = String.valueOf(Variables.cfgPowerKVA/1000);

			Variables.OutputVoltDataS = mautil.magetDataInt(Manager2.osName,
			4126
				,snmpBufIndex,0);
			Variables.OutputVoltStringS = convertValueToDisplayString(Variables.OutputVoltDataS);
			Variables.OutputVoltDataT = mautil.magetDataInt(Manager2.osName,
			4127
				,snmpBufIndex,0);
			Variables.OutputVoltStringT = convertValueToDisplayString(Variables.OutputVoltDataT);

			Variables.BatteryVData  = mautil.magetDataInt(Manager2.osName,
			4109
				,snmpBufIndex,0);
			Variables.BatteryVString = convertValueToDisplayString(Variables.BatteryVData);

			Variables.SysTempData = mautil.magetDataInt(Manager2.osName,4313,
					snmpBufIndex,0);
			Variables.SysTempString = mautil.convertTempString(Variables.BatteryCFData,Variables.SysTempData);

			Variables.OnBatteryData = mautil.magetDataInt(Manager2.osName,
			4111
				,snmpBufIndex,0);
			Variables.OnBatteryString = converCountdownTimer(Variables.OnBatteryData);

			Variables.OutputLoadData = mautil.magetDataInt(Manager2.osName,
			4107
				,snmpBufIndex,0);

			Variables.InputBpsFreqData = mautil.magetDataInt(Manager2.osName,
			4144,
				snmpBufIndex,0);
			Variables.InputBpsFreqString = convertValueToDisplayString(Variables.InputBpsFreqData);

			Variables.InputBpsVoltDataR = mautil.magetDataInt(Manager2.osName,
			4141
				,snmpBufIndex,0);
			Variables.InputBpsVoltStringR = convertValueToDisplayString(Variables.InputBpsVoltDataR);

			Variables.InputBpsVoltDataS = mautil.magetDataInt(Manager2.osName,
			4142
				,snmpBufIndex,0);
			Variables.InputBpsVoltStringS = convertValueToDisplayString(Variables.InputBpsVoltDataS);

			Variables.InputBpsVoltDataT = mautil.magetDataInt(Manager2.osName,
			4143
				,snmpBufIndex,0);
			Variables.InputBpsVoltStringT = convertValueToDisplayString(Variables.InputBpsVoltDataT);

			Variables.BatteryCapacityPData = mautil.magetDataInt(Manager2.osName,
			4113
				,snmpBufIndex,0);
			// Values of 999 or more are shown as "---"; lower values are shown as the raw number.
			if(Variables.BatteryCapacityPData >=999)
				Variables.BatteryCapacityPString2 = "---";
			else
				Variables.BatteryCapacityPString2 = String.valueOf(Variables.BatteryCapacityPData);

			Variables.batterRemainTimeData  = mautil.magetDataInt(
			4112
				,snmpBufIndex,0);
			// Remaining time uses the static mautil.convertSecondsToString, while the per-UPS path
			// calls it on mautil.tool.
			Variables.batteryRemainTimeDataString = mautil.convertSecondsToString(Variables.batterRemainTimeData);
			Variables.CurrentDataR  = mautil.magetDataInt(Manager2.osName,
			4128
				,snmpBufIndex,0);
			Variables.CurrentDataStringR = convertValueToDisplayString(Variables.CurrentDataR);

			Variables.CurrentDataS  = mautil.magetDataInt(Manager2.osName,
			4129
				,snmpBufIndex,0);
			Variables.CurrentDataStringS = convertValueToDisplayString(Variables.CurrentDataS);

			Variables.CurrentDataT  = mautil.magetDataInt(Manager2.osName,
			4130
				,snmpBufIndex,0);
			Variables.CurrentDataStringT = convertValueToDisplayString(Variables.CurrentDataT);


			Variables.LoadWR = mautil.magetDataInt(Manager2.osName,
				4131,
				snmpBufIndex,0);
			// Per-phase W and VA values on this path are shown as raw integers with no tenths
			// formatting.
			Variables.LoadWDataStringR = String.valueOf(Variables.LoadWR);

			Variables.LoadWS = mautil.magetDataInt(Manager2.osName,
				4132,
				snmpBufIndex,0);
			Variables.LoadWDataStringS = String.valueOf(Variables.LoadWS);

			Variables.LoadWT = mautil.magetDataInt(Manager2.osName,
				4133,
				snmpBufIndex,0);
			Variables.LoadWDataStringT = String.valueOf(Variables.LoadWT);

			//Input current
			Variables.InputCurrentDataR = mautil.magetDataInt(Manager2.osName,
				4136,
				snmpBufIndex,0);
			Variables.InputCurrentDataStringR = convertValueToDisplayString(Variables.InputCurrentDataR);

			Variables.InputCurrentDataS = mautil.magetDataInt(Manager2.osName,
				4137,
				snmpBufIndex,0);
			Variables.InputCurrentDataStringS = convertValueToDisplayString(Variables.InputCurrentDataS);

			Variables.InputCurrentDataT = mautil.magetDataInt(Manager2.osName,
				4138,
				snmpBufIndex,0);
			Variables.InputCurrentDataStringT = convertValueToDisplayString(Variables.InputCurrentDataT);

			Variables.OutputFreqData = mautil.magetDataInt(Manager2.osName,
				4105,
				snmpBufIndex,0);
			Variables.OutputFreqString = convertValueToDisplayString(Variables.OutputFreqData);

			long seconds = mautil.magetDataLong(
				4187,
				snmpBufIndex);
			// The store holds seconds; multiplying by 1000 gives milliseconds, which pass through
			// convertToStandGMT before being formatted with the current DateFormat.
			Variables.RTCDataString = sutil.dateLongToString(
				Manager2.DateFormat,
				mautil.convertToStandGMT(seconds*1000),
				4,Manager2.Language);

			seconds = mautil.magetDataLong(
				4194,
				snmpBufIndex);
			Variables.PeakTimestampDataString = sutil.dateLongToString(
				Manager2.DateFormat,
				mautil.convertToStandGMT(seconds*1000),
				4,Manager2.Language);

			seconds = mautil.magetDataLong(
				4197,
				snmpBufIndex);
			Variables.CumulativeTimestampDataString = sutil.dateLongToString(
				Manager2.DateFormat,
				mautil.convertToStandGMT(seconds*1000),
				4,Manager2.Language);
			seconds = mautil.magetDataLong(
				4199,
				snmpBufIndex);
			Variables.PeakHeadroomTimestampDataString = sutil.dateLongToString(
				Manager2.DateFormat,
				mautil.convertToStandGMT(seconds*1000),
				4,Manager2.Language);

			int tmpInt2 = mautil.magetDataInt(Manager2.osName,
				4196,
				snmpBufIndex,0);
			Variables.CumulativeConsumptionDataString = String.valueOf(tmpInt2);

			tmpInt2 = mautil.magetDataInt(Manager2.osName,
				4195,
				snmpBufIndex,0);
			Variables.PresentConsumptionDataString = String.valueOf(tmpInt2);

			tmpInt2 = mautil.magetDataInt(Manager2.osName,
				4193,
				snmpBufIndex,0);
			Variables.PeakConsumptionDataString = String.valueOf(tmpInt2);

			tmpInt2 = mautil.magetDataInt(Manager2.osName,
				4192,
				snmpBufIndex,0);
			Variables.PeakHeadroomDataString = String.valueOf(tmpInt2);

			tmpInt2 = mautil.magetDataInt(Manager2.osName,
				4191,
				snmpBufIndex,0);
			Variables.PresentHeadroomDataString = String.valueOf(tmpInt2);
			//---------------------------------------------------------------------------------
			Variables.LoadVAR = mautil.magetDataInt(Manager2.osName,
				4188,
				snmpBufIndex,0);
			Variables.LoadVADataStringR = String.valueOf(Variables.LoadVAR);

			Variables.LoadVAS = mautil.magetDataInt(Manager2.osName,
				4189,
				snmpBufIndex,0);
			Variables.LoadVADataStringS = String.valueOf(Variables.LoadVAS);

			Variables.LoadVAT = mautil.magetDataInt(Manager2.osName,
				4190,
				snmpBufIndex,0);
			Variables.LoadVADataStringT = String.valueOf(Variables.LoadVAT);

			// The totals are taken from the R-phase strings, not from separate keys.
			Variables.LoadWDataString = Variables.LoadWDataStringR;
			Variables.LoadVADataString = Variables.LoadVADataStringR;

			//EMD Temperature
			Variables.iEMDTempData =  mautil.magetDataInt(Manager2.osName,
				4161,
				snmpBufIndex,0);
			// Only a unit flag of exactly 1 converts to the other scale: 250 gives (450 + 320) /
			// 10.0 = 77.0. Other values show tenths directly, e.g. 250 as "25.0".
			if(Variables.BatteryCFData ==1 )
			{
				Variables.sEMDTempDataString = String.valueOf(((Variables.iEMDTempData *9)/5+320)/10.0);
			}
			else
			{
				Variables.sEMDTempDataString = String.valueOf(Variables.iEMDTempData/10.0);
			}

			//EMD Humidity
			Variables.iEMDHumData = mautil.magetDataInt(Manager2.osName,
				4162,
				snmpBufIndex,0);
			Variables.sEMDHumDataString = String.valueOf(Variables.iEMDHumData/10.0);

			Variables.iEMDType = mautil.magetDataInt(Manager2.osName,
				4160,
				snmpBufIndex,0);


			//Alarm1 Name
			string = mautil.magetDataString(Manager2.osName,
				4164,
				snmpBufIndex,0);
			Variables.sEMDAlarm1String = mautil.getEmdAlarm1Name(string);

			//Alarm2 Name
			string = mautil.magetDataString(Manager2.osName,
				4166,
				snmpBufIndex,0);
			Variables.sEMDAlarm2String = mautil.getEmdAlarm2Name(string);

			Variables.BatteryTempData = mautil.magetDataInt(Manager2.osName,
				4110
				,snmpBufIndex,0);
			// Same conversion as the EMD temperature, but here the integer result is divided by
			// 10.0, so the decimal comes from double division.
			if(Variables.BatteryCFData ==1)
				Variables.BatteryTempString = String.valueOf((Variables.BatteryTempData*9/5 +320)/10.0);
			else
				Variables.BatteryTempString = String.valueOf(Variables.BatteryTempData/10.0);


			Variables.BatteryNegVoltData = mautil.magetDataInt(Manager2.osName,
			4314
				,snmpBufIndex,0);
			Variables.BatteryNegVoltDataString = convertValueToDisplayString(Variables.BatteryNegVoltData);

			Variables.InputSourceNum = mautil.magetDataInt(Manager2.osName,
			4308
				,snmpBufIndex,0);
			//-----------------------------------------------------------
			Variables.abmStateData = 0;
			Variables.abmStateString = "";

			int status = mautil.magetDataInt(Manager2.osName,4116,
					snmpBufIndex,0);
			Variables.iUPSBaseStatus = status;
			Variables.iTestStatus = mautil.getTestStatus(status);
			// Protocol 99 never matches the protocol list in setStatusVariables, so the input
			// status here depends only on masks 16 and 32.
			setStatusVariables(status,99,0);

			// extendStatus is held as a long because the masks tested below do not fit in an int.
			long extendStatus = mautil.magetDataLong(4315,
					snmpBufIndex);
			Variables.dellExtendStatus = mautil.magetDataLong(4198,
					snmpBufIndex);

			Variables.iWorkingMode = mautil.magetDataInt(4311,
					snmpBufIndex,0);
			Variables.UpsStatusData = StatusTool.magetExtendStatusString(status, extendStatus, Variables.iWorkingMode,Manager2.resManager);
			Variables.UPSStatusColor = StatusTool.magetExtendColorIndex(status, extendStatus);
			new mautil().checkLayout5GroupStatus(status);
			if(sutil.sCheckUPSStatus(status,2048) == 1)
				Variables.isCharging = false;
			else if(sutil.sCheckUPSStatus(status,268435456) == 1)
				Variables.isCharging = false;
			else if(sutil.sCheckUPSStatus(status,33554432) == 1)
				Variables.isCharging = false;
			else if(sutil.sCheckUPSStatus(status,67108864) == 1)
				Variables.isCharging = false;
			else
				Variables.isCharging = true;

			// sysStatusData is set to -1 on this path, so no system status applies to SNMP
			// devices.
			Variables.sysStatusData = -1;
			// Either of the two masks colors the temperature with 1; otherwise it gets 0. The
			// humidity check below follows the same pattern with its own pair of masks.
			if(sutil.sCheckUPSStatus(extendStatus,8589934592L) == 1 ||
				sutil.sCheckUPSStatus(extendStatus,17179869184L) == 1)
				Variables.iEMDTempColor = 1;
			else
				Variables.iEMDTempColor = 0;

			if(sutil.sCheckUPSStatus(extendStatus,34359738368L) == 1 ||
				sutil.sCheckUPSStatus(extendStatus,68719476736L) == 1)
				Variables.iEMDHumColor = 1;
			else
				Variables.iEMDHumColor = 0;

			int emdtype = mautil.magetDataInt(Manager2.osName,
			4309
			,snmpBufIndex,0);


			// alarmActive is reused for the second alarm and set explicitly both ways, so the
			// first alarm's state never carries over.
			boolean alarmActive = false;
			if(sutil.sCheckUPSStatus(extendStatus,137438953472L) == 1)
				alarmActive = true;
			EmdAlarm alarm = StatusTool.getAlarmData(emdtype,alarmActive,Manager2.resManager);
			Variables.sEMDAlarm1DataString = alarm.getMessage();
			Variables.iEMDAlarm1Color = alarm.getColor();

			emdtype = mautil.magetDataInt(Manager2.osName,
			4310
			,snmpBufIndex,0);
			if(sutil.sCheckUPSStatus(extendStatus,274877906944L) == 1)
				alarmActive = true;
			else
				alarmActive = false;
			alarm = StatusTool.getAlarmData(emdtype,alarmActive,Manager2.resManager);
			Variables.sEMDAlarm2DataString = alarm.getMessage();
			Variables.iEMDAlarm2Color = alarm.getColor();
			//start calculating the warning string.

			if(sutil.sCheckUPSStatus(status,1) == 1)
			{
				// The fault code is taken from key 4312 only when mask 1 is set; any other status
				// shows a blank warning.
				String faultCode = mautil.getFaultCode(
				mautil.magetDataString(Manager2.osName,4312
				,snmpBufIndex,0));
				if(faultCode != null && faultCode.equals("") == false)
				{
					Variables.WarningString = mautil.magetResourceMsg("Warning_faultcode")+"(";
					Variables.WarningString += faultCode;
					Variables.WarningString += ")";
				}
				else
					Variables.WarningString = " ";
			}
			else
				Variables.WarningString = " ";
			// Key 4121 is reset only after every live value and the warning string are stored.
			mautil.masetData(Manager2.osName,
				4121,0,
				"",snmpBufIndex,0);
		}

	}

	/**
	 * Divides by 10.0 in double, so 2301 gives "230.1" and -5 gives "-0.5".
	 */
	private String convertValueToDisplayString(int value)
	{
		 return String.valueOf((double)value/10.0);
	}
	/**
	 * Derives the input, output, load, battery, UPS and bypass codes from status masks with a
	 * first-match priority per group. For protocols 1, 9, 12, 4 and 2, an R-phase input of 30 or
	 * less (InputVoltDataR, which callers must set first) counts like mask 32. Output tests mask 8
	 * before 64.
	 */
	private void setStatusVariables(int status,int protocol,int systemMode)
	{
		//Input Status
		if(sutil.sCheckUPSStatus(status,16) == 1)
			Variables.InputStatusData = 2;
		else if(
			(
			protocol == 1 ||
			protocol == 9 ||
			protocol == 12 ||
			protocol == 4 ||
			protocol == 2
			)
			&& Variables.InputVoltDataR <= 30
			)
			Variables.InputStatusData = 4;
		else if(sutil.sCheckUPSStatus(status,32) == 1)
			Variables.InputStatusData = 4;
		else
			Variables.InputStatusData = 3;
		//Output Status
		if(sutil.sCheckUPSStatus(status,16) == 1)
			Variables.OutputStatusData = 2;
		else if(sutil.sCheckUPSStatus(status,32768) == 1)
		{
			// Mask 32768 comes right after mask 16 in priority, ahead of masks 8, 64 and 32.
			Variables.OutputStatusData = 16;
		}
		else if(sutil.sCheckUPSStatus(status,8) == 1)
			Variables.OutputStatusData = 14;
		else if(sutil.sCheckUPSStatus(status,64) == 1)
			Variables.OutputStatusData = 13;
		else if(sutil.sCheckUPSStatus(status,32) == 1)
			Variables.OutputStatusData = 8;
		else
			Variables.OutputStatusData = 0;


		//load status
		if(sutil.sCheckUPSStatus(status,4) == 1 ||
			sutil.sCheckUPSStatus(status,4096) == 1)
			Variables.loadStatusData = 9;
		else if(sutil.sCheckUPSStatus(status,8192) == 1)
			Variables.loadStatusData = 12;
		else
			Variables.loadStatusData = 0;
		//battery status.
		if(sutil.sCheckUPSStatus(status,2) == 1)
			Variables.batteryStatusData = 6;
		else if(sutil.sCheckUPSStatus(status,2048) == 1)
			Variables.batteryStatusData = 7;
		else
			Variables.batteryStatusData = 0;
		//UPS Status
		if(sutil.sCheckUPSStatus(status,1) == 1)
			Variables.UPSStatusData = 15;
		else
			Variables.UPSStatusData = 0;
		//bypass status
		if(sutil.sCheckUPSStatus(status,65536) == 1)
			Variables.bypassStatusData = 17;
		else
			Variables.bypassStatusData = 0;


	}


	/**
	 * Created once per instance and reused by invokeLater on each pass that queued tree changes,
	 * so no new Runnable is allocated for each refresh.
	 */
	Runnable updateTree = new Runnable() {
		public void run() {
			TreeManager.instance.updateTreeUI();
		}};
}
