package sclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import monitor1.SNMPAgent;
import monitor1.replySNMPAgent;

/**
 * The agent's MIB tables and the manager's OID_ARRAY agree with replySNMPAgent: each command is one
 * its switches handle, the walks find the rows, and the manager's OIDs reach the commands that
 * serve the data masnmputil sends or reads.
 */
public class SSNMPMibClassTest {

    /** Case labels of getCommandNoData and setCommandNoData. */
    private static Set switchCases() throws Exception {
        String src = new String(Files.readAllBytes(new File("src/main/java/monitor1/replySNMPAgent.java").toPath()),
            StandardCharsets.UTF_8);
        int from = src.indexOf("public void getCommandNoData");
        int to = src.indexOf("returnInt = -1;", src.indexOf("public int setCommandNoData"));
        Matcher m = Pattern.compile("case (\\d+):").matcher(src.substring(from, to));
        Set cases = new HashSet();
        while (m.find()) {
            cases.add(Integer.valueOf(m.group(1)));
        }
        // handled in the callback itself: discovery traps and the remote shutdown trap
        cases.add(Integer.valueOf(102));
        cases.add(Integer.valueOf(200));
        cases.add(Integer.valueOf(2527));
        cases.add(Integer.valueOf(0));
        return cases;
    }

    @Test
    public void everyCommandIsHandledAndTheTablesAreInWalkOrder() throws Exception {
        Set cases = switchCases();
        String[][][] tables = { SSNMPMibClass.Sinetec1Mibs, SSNMPMibClass.RFC1628Mibs };
        for (int t = 0; t < tables.length; t++) {
            String[][] rows = tables[t];
            assertEquals("mibEnd", rows[rows.length - 1][0]);
            for (int i = 0; i < rows.length - 1; i++) {
                assertTrue(rows[i][0] + " -> " + rows[i][1], cases.contains(Integer.valueOf(rows[i][1])));
                if (i > 0) {
                    int order = (rows[i - 1][0] + ".").compareTo(rows[i][0] + ".");
                    assertTrue(rows[i][0], t == 0 ? order < 0 : order > 0);
                }
            }
        }
    }

    @Test
    public void managerOidsReachTheAgentCommands() {
        replySNMPAgent agent = new replySNMPAgent();
        String[] oids = SSNMPProt1Class.OID_ARRAY;
        assertTrue(oids.length >= 244);
        // index -> command whose handler serves what masnmputil sends there
        int[][] expected = { {7, 107}, {8, 108}, {13, 113}, {30, 214}, {36, 300}, {52, 501}, {48, 401},
            {69, 800}, {98, 2600}, {101, 5000}, {114, 116}, {127, 5600}, {180, 5514}, {192, 5566},
            {213, 5530}, {221, 153}, {241, 225}, {243, 157} };
        for (int i = 0; i < expected.length; i++) {
            assertEquals("OID_ARRAY[" + expected[i][0] + "]", expected[i][1],
                agent.getCommandNo(oids[expected[i][0]]));
        }
        // a per-port list setting (masnmputil adds ".999.<port>.<count>", which the callback cuts off)
        assertEquals(103, agent.getCommandNo(oids[3]));
        // table rows are written and walked by instance: instance 3 is record 4 (dataIndex - 1 = 3)
        String eprc = oids[128].substring(0, oids[128].length() - 2);
        assertEquals(5700, agent.getNextCommandNo(eprc + ".3"));
        assertEquals(4, SNMPAgent.dataIndex);
        // the UPS-MIB input voltage and the remote shutdown trap
        assertEquals(2204, agent.getCommandNo(".1.3.6.1.2.1.33.1.3.3.1.3.1"));
        assertEquals(2527, agent.getCommandNo(".1.3.6.1.2.1.33.1.6.3.25.0"));
    }
}
