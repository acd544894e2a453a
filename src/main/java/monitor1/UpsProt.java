package monitor1;

/**
 * Command table of the UPS line protocol, indexed by the command numbers the callers use
 * (OrderUPS, util.sendImediatelyCommand, the outlet and setting dialogs). Status, identity,
 * test and shutdown commands are those of the Megatec (Q1) serial protocol: "Q1" status, "I"
 * identity, "F" rating, "T"/"TL"/"Tnn" tests, "CT" cancel test, "Snn"/"SnnRmmmm" shutdown, "C"
 * cancel shutdown, "Q" beeper toggle. The other entries are the prefixes the setting dialogs and
 * the SNMP agent put in front of their parameters. An empty entry is a command this build has no
 * wire form for; OrderUPS sends nothing for it.
 */
public class UpsProt
{
	/** Every command ends with a carriage return; so does every reply. */
	public static String commandEnd = "\r";
	/** Pause in ms after a command that gets no reply, before the next one is sent. */
	public static int readDelay = 100;

	public static String[] command = new String[205];
	/** 1 = the UPS sends no reply to this command; 0 = wait for a reply. */
	public static int[] commandMode = new int[205];
	/** Reply length including the closing carriage return. */
	public static int[] maxReplyLength = new int[205];
	/** Longest wait in ms for the reply. */
	public static int[] readTime = new int[205];

	static
	{
		for (int i = 0; i < command.length; i++)
			set(i, "");

		// commands with a reply
		ask(2, "F", 22);        // rating: "#MMM.M QQQ SS.SS RR.R"
		ask(19, "Q1", 47);      // status: "(MMM.M NNN.N PPP.P QQQ RR.R S.SS TT.T b7..b0"
		ask(39, "I", 39);       // identity: "#company(15) model(10) version(10)"

		// Megatec commands without reply
		set(0, "Q");            // toggle the beeper (audible alarm)
		set(8, "T");            // 10-second battery test
		set(9, "TL");           // test until battery low
		set(10, "T");           // "Tnn": test for nn minutes
		set(11, "S");           // "Snn" (or "SnnR0001"): shut down in nn minutes
		set(12, "S");           // "SnnRmmmm": shut down, restore after mmmm minutes
		set(13, "C");           // cancel shutdown
		set(14, "CT");          // cancel test

		// parameter prefixes sent by the setting dialogs and the SNMP agent
		set(6, "P");
		set(7, "PF");
		set(15, "CB");
		set(16, "PE");
		set(17, "PD");
		set(31, "GR");
		set(32, "AR");
		set(33, "AT");
		set(34, "IP");
		set(36, "EB");
		set(41, "EF");
		set(43, "EV");
		set(45, "SR");
		set(47, "MT");
		set(52, "BF");
		set(54, "BV");
		set(55, "QR1,");
		set(61, "FH");
		set(62, "FS");
		set(63, "VS");
		set(64, "VHLS");
		set(65, "VLLS");
		set(66, "LVS");
		set(67, "PLS");
		set(68, "FR");
		set(69, "SI");
		set(70, "SOP");
		set(71, "SMHLS");
		set(72, "SMLLS");
		set(73, "SIHLS");
		set(74, "SILLS");
		set(75, "PA");
		set(77, "VSR");
		set(78, "CLS");
		set(79, "OVS");
		set(80, "RST");
		set(81, "SR");
		set(85, "FT");
		set(86, "FM");
		set(95, "V");
		set(103, "CF50");
		set(104, "CF60");
		set(105, "VT");
		set(106, "SCE");
		set(108, "CP");
		set(110, "CA");
		set(112, "MW");
		set(114, "MV");
		set(116, "LF");
		set(117, "FUNCD");
		set(118, "FUNCE");
		set(129, "BUZW=");
		set(132, "MASTERW=");
		set(133, "SETNOMVW=");
		set(134, "SETSYNWINW=");
		set(135, "SETDLYTIMEW=");
		set(136, "SVADJW=");
		set(137, "SFADJW=");
		set(144, "LVHL");
		set(145, "SPI");
		set(146, "DS");
		set(160, "BS");
		set(163, "TD");
		set(165, "CU");
		set(167, "LM");
		set(169, "SL");
		set(171, "BM");
		set(173, "BO");
		set(175, "SF");
		set(177, "NB");
		set(179, "BB");
		set(181, "BA");
		// Outlets (load segments) 1 and 2, followed by a 5-digit value: on, off, off delay, on
		// delay. The agent tells them apart by prefix, so none is a prefix of another.
		set(187, "LSON1");
		set(195, "LSON2");
		set(189, "LSOFF1");
		set(197, "LSOFF2");
		set(191, "LSDOFF1");
		set(199, "LSDOFF2");
		set(193, "LSDON1");
		set(201, "LSDON2");
	}

	private static void set(int index, String cmd)
	{
		command[index] = cmd;
		commandMode[index] = 1;
		maxReplyLength[index] = 0;
		readTime[index] = 0;
	}

	private static void ask(int index, String cmd, int replyLength)
	{
		command[index] = cmd;
		commandMode[index] = 0;
		maxReplyLength[index] = replyLength;
		readTime[index] = 1000;
	}
}
