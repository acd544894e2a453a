package santak.snmpm.api;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVar;

/**
 * The manager's client on its session: it matches the answers to the GET requests sent by get,
 * and turns the traps of the watched agents into device events.
 */
class SnmpMClient implements SnmpClient
{
    /** Milliseconds an agent has to answer, and how often unanswered requests are sent again. */
    static final int TIMEOUT = 2000;
    static final int RETRIES = 1;

    private static final AtomicInteger nextReqid = new AtomicInteger(1);

    /** A request sent by get, with its answer once it comes. */
    private static class Request
    {
        String oid;
        CountDownLatch latch;
        volatile SnmpPDU answer;

        Request(String oid, CountDownLatch latch)
        {
            this.oid = oid;
            this.latch = latch;
        }
    }

    /** The requests waiting for an answer, by request id. */
    private final Map pending = new ConcurrentHashMap();

    /**
     * GETs each object instance from the agent, one per request (an SNMPv1 agent answers a
     * request for an object it lacks with an error for the whole request), all at once.
     * Returns the values the agent has, or null when it answered none of the requests.
     */
    Map get(SnmpSession session, Agent agent, String[] oids)
    {
        InetAddress address = agent.getAddress();
        if (address == null)
        {
            return null;
        }
        Map values = new HashMap();
        boolean answered = false;
        List left = new ArrayList(Arrays.asList(oids));
        for (int attempt = 0; attempt <= RETRIES && !left.isEmpty(); attempt++)
        {
            CountDownLatch latch = new CountDownLatch(left.size());
            List reqids = new ArrayList();
            for (int i = 0; i < left.size(); i++)
            {
                Integer reqid = new Integer(nextReqid.getAndIncrement() & 0x7FFFFFFF);
                SnmpPDU pdu = new SnmpPDU();
                pdu.setCommand(SnmpAPI.GET_REQ_MSG);
                pdu.setReqid(reqid.intValue());
                pdu.setCommunity(agent.getAuthpassword());
                pdu.setAddress(address);
                pdu.setRemotePort(Agent.SNMP_PORT);
                pdu.addNull(new SnmpOID((String) left.get(i)));
                pending.put(reqid, new Request((String) left.get(i), latch));
                reqids.add(reqid);
                try
                {
                    session.send(pdu);
                }
                catch (SnmpException e)
                {
                    latch.countDown();
                }
            }
            try
            {
                latch.await(TIMEOUT, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException e)
            {
                attempt = RETRIES;
            }
            for (Iterator it = reqids.iterator(); it.hasNext();)
            {
                Object reqid = it.next();
                Request request = (Request) pending.remove(reqid);
                if (request.answer != null)
                {
                    answered = true;
                    left.remove(request.oid);
                    SnmpVar var = request.answer.getVariable(0);
                    // null (5) when the agent lacks the object
                    if (var != null && var.getType() != 5)
                    {
                        values.put(request.oid, var);
                    }
                }
            }
        }
        return answered ? values : null;
    }

    public boolean authenticate(SnmpPDU pdu, String community)
    {
        return true;
    }

    public boolean callback(SnmpSession session, SnmpPDU pdu, int requestID)
    {
        if (pdu.getCommand() == SnmpAPI.GET_RSP_MSG)
        {
            Request request = (Request) pending.get(new Integer(requestID));
            if (request != null && request.answer == null)
            {
                request.answer = pdu;
                request.latch.countDown();
            }
            return true;
        }
        if (pdu.getCommand() == SnmpAPI.TRAP_REQ_MSG || pdu.getCommand() == SnmpAPI.TRAP2_REQ_MSG)
        {
            Agent agent = AgentBuffer.instance().getAgent(pdu.getAddress());
            if (agent != null)
            {
                Integer trapId = agent.getVendor().getTrapId(pdu);
                if (trapId != null)
                {
                    AgentBuffer.instance().writeEvent(agent, trapId.intValue(), agent.getVendor().getTrapStatus(pdu));
                }
            }
            return true;
        }
        return false;
    }

    public void debugPrint(String text)
    {
    }
}
