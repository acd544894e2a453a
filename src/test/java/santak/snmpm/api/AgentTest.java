package santak.snmpm.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AgentTest
{
    private static Agent agent(String ip)
    {
        return new Agent(new SnmpEntry(ip, "public", 0), null, false);
    }

    @Test
    public void aPortAfterTheAddressReplacesTheSnmpPort() throws Exception
    {
        assertEquals(161, agent("10.0.0.7").getPort());
        assertEquals(16161, agent("127.0.0.1:16161").getPort());
        assertEquals(16161, agent("[::1]:16161").getPort());
        assertEquals("::1", agent("[::1]:16161").getAddress().getHostAddress().replace("0:0:0:0:0:0:0:1", "::1"));
        assertEquals(161, agent("::1").getPort());
    }
}
