package manager2;

import beans.AgentManager;
import beans.RemoteAgent;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpSession;

/**
 * The manager's SNMP side. Starts the SNMP API and the reply session (replySNMPMgr, on a free
 * local port: the agents answer to the port a request came from), and the thread trapsnmp that
 * looks for agents and keeps the viewed remote UPS read. Requests go to the agents' SNMP port
 * SNMPUsePort: 254 when "always use" (255) is 1, else 2199 (set by Manager2.main).
 * <p>
 * The GROUP_*_ARRAY tables hold, per dialog, the SSNMPProt1Class.OID_ARRAY indexes of the values
 * the dialog reads from the viewed agent (masnmputil.getGroup, sendGroup). Each ends with 82
 * (command 2002): its answer comes last and sets GROUP_READ_END_FLAG, which the group reads of
 * masnmputil wait for.
 */
public class SNMPMgr {

	public static SnmpAPI api = null;
	public static SnmpSession replySession = null;
	public static replySNMPMgr replysnmp = null;
	public static TrapThread trapsnmp = null;

	/** Address of this host the reply session belongs to (Manager2.ViewBufferIPSrc). */
	public static String replyBindIP = "";
	public static int SNMPProvidePort = 2199;
	public static int SNMPAlwaysUseProvide = 0;
	public static int SNMPUsePort = 2199;

	/** 1 once the end marker (OID_ARRAY[82]) of a group read has been answered. */
	public static volatile int GROUP_READ_END_FLAG = 0;

	/** 2: identification (Dialog_Identify, Dialog_Rename): 502, 807, 510, 511, 2212, 504, 507, 506, 505, 509. */
	public static int[] GROUP_IDENT_ARRAY = {81, 80, 237, 236, 233, 86, 56, 95, 96, 97, 82};
	/** 3: shutdown settings (Dialog_Settings; the per-port lists come with magetShutdownPara). */
	public static int[] GROUP_SETTINGS_ARRAY = {7, 8, 10, 11, 13, 114, 115, 116, 141, 133, 243, 82};
	/** 5: schedule on/off (Dialog_Calendar2): the count 1501; replySNMPMgr then reads its rows. */
	public static int[] GROUP_SCHONOFF_ARRAY = {92, 82};
	/** 6: schedule test (Dialog_Calendar2): the count 1601, then its rows. */
	public static int[] GROUP_SCHTEST_ARRAY = {89, 82};
	/** 7: records (Dialog_History): 304, 302, 303. */
	public static int[] GROUP_HISTORY_ARRAY = {36, 40, 41, 82};
	/** 11: SMTP (Dialog_EMail): 214, 216, 217, 218, 213, 219, 2106 (then the rows 2107/2108), 316. */
	public static int[] GROUP_EMAIL_ARRAY = {102, 35, 30, 31, 217, 218, 33, 46, 82};
	/** 12: event log: 304 and the record count 309. */
	public static int[] GROUP_EVENTLOG_ARRAY = {36, 83, 82};
	/** 13: data log: 302, 303 and the record count 310. */
	public static int[] GROUP_DATALOG_ARRAY = {40, 41, 85, 82};
	/** 18: COM ports (Dialog_COMPortSetting): 2207/2208. */
	public static int[] GROUP_COMPORTS_ARRAY = {140, 82};
	/** 20: pager: 281-284, 287, 289-291, 296, 320. */
	public static int[] GROUP_PAGER_ARRAY = {70, 71, 73, 74, 75, 76, 77, 78, 79, 27, 82};
	/** 21: SMS (Dialog_SMSSettings2): 266-271, 279, 319, 273, 2207/2208. */
	public static int[] GROUP_SMS_ARRAY = {61, 62, 63, 64, 65, 66, 170, 68, 60, 140, 82};
	/** 23: UPS control (Dialog_UPSCtlSetting, Castle, Lighting, BatteryCtl): 713-722, 744, 508, 504, 813, 729, 728, 912, 730. */
	public static int[] GROUP_UPSCONTROL_ARRAY = {117, 118, 119, 120, 163, 122, 164, 165, 125, 126, 166, 195, 86, 144, 142, 136, 143, 17, 82};
	/** 24: broadcast (Dialog_Broadcast): 2101, 2102, 2103 (then the rows 2104/2105). */
	public static int[] GROUP_SPECIAL_USER_ARRAY = {0, 1, 129, 82};
	/** 25: alarm and function switches (Dialog_UPSCtlOfflineHid, Belkin, UPSCtlSetting3): 750, 722, 728, 729, 717-721. */
	public static int[] GROUP_CLAIREPARA_ARRAY = {180, 126, 136, 142, 163, 122, 164, 165, 125, 82};
	/** 27: limits and rating: 713-716, 504. */
	public static int[] GROUP_VIGORPARA_ARRAY = {117, 118, 119, 120, 86, 82};
	/** 28: SMR parameters (Dialog_SMRCtlSetting): system, inverter, STS and rectifier parameters, 712. */
	public static int[] GROUP_SMRPARA_ARRAY = {24, 25, 26, 32, 34, 37, 47, 49, 152, 82};
	/** 29: UPS control (Dialog_UPSCtlSetting4, Conquer): 713-716, 718, 721, 722, 504, 508, 509, 743, 747-764, 733-742. */
	public static int[] GROUP_UPSCONTROL_TITAN_ARRAY = {117, 118, 119, 120, 122, 125, 126, 86, 183, 195, 97, 108,
		171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 167, 185, 186, 187, 188, 190,
		148, 149, 150, 151, 146, 147, 82};
	/** 30: ATS control (Dialog_ATSCtlSetting): 712, 722, 713-716, 504 and the ATS status. */
	public static int[] GROUP_ATSCONTROL_ARRAY = {110, 45, 82};
	/** 31: inverter parameters. */
	public static int[] GROUP_INVERTERPARA_ARRAY = {26, 25, 82};
	/** Outlets (Dialog_OutletControl): 1024-1027. */
	public static int[] GROUP_OUTLET_ARRAY = {194, 82};
	/** Web server (Dialog_WebServerControl): 1965, 155. */
	public static int[] GROUP_WEBSERVER_ARRAY = {72, 241, 82};

	public SNMPMgr() {
		api = new SnmpAPI();
		api.start();
		replysnmp = new replySNMPMgr();
		replySNMPMgr.start();
		// the first pass of maTimer fills the SNMP device lists of ManagerSnmp
		mautil.masetData(Manager2.osName, 146, 1, "", -1L, 0);
		trapsnmp = new TrapThread();
		trapsnmp.start();
	}

	/**
	 * Once a second reads the values of the remote UPS being viewed; every 30 seconds (or at once
	 * after setCount(29)) asks the LAN (broadcast) and the WAN agents for their information and
	 * counts the agents that did not answer since the last time: an agent silent three times is
	 * shown as lost.
	 */
	public static class TrapThread extends Thread {

		private volatile int count = 29;

		public TrapThread() {
			super("SNMPMgr");
			setDaemon(true);
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void run() {
			while (true) {
				try {
					Thread.sleep(1000);
					replySNMPMgr.pollViewedUPS();
					count++;
					if (count >= 30) {
						count = 0;
						countLostAgents(AgentManager.getLanAgents(), 1);
						countLostAgents(AgentManager.getWanAgents(), 2);
						replySNMPMgr.searchAgents();
					}
				} catch (InterruptedException e) {
					return;
				} catch (Exception e) {
				}
			}
		}

		private void countLostAgents(AgentManager agents, int viewBuffer) {
			for (int i = 0; i < agents.getAgentNo(); i++) {
				RemoteAgent agent = agents.getAgent(i);
				if (agent == null) {
					continue;
				}
				agent.setLostCounter(agent.getLostCounter() + 1);
				if (agent.getLostCounter() > 3 && !agent.isRemoteAgentNetworkLost()) {
					agent.setRemoteAgentNetworkLost(true);
					mautil.setTreeAction(1, viewBuffer, agent.getIpAddress());
				}
			}
		}
	}
}
