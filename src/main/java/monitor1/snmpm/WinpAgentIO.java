/*
 * Keeps the RmiDevice device table and an AgentBuffer of SNMP agents in step. addAgent appends an
 * agent to the table, assigns it a data buffer and writes the SNMP config. updateAgents works the
 * other way. It drops buffered agents whose IP has left the table, builds agents for table IPs the
 * buffer lacks, and refreshes the password and version of agents that already exist.
 */
package monitor1.snmpm;

import beans.LogFileManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import monitor1.util;

import santak.snmpm.api.Agent;
import santak.snmpm.api.AgentBuffer;
import santak.snmpm.api.Device;
import santak.snmpm.io.AgentIO;
import santak.snmpm.mib.MibVendor;
import santak.snmpm.mib.MibVendorFactory;
import santak.snmpm.mib.hongbai.MibVendorUsha;

/**
 * manage rmi and snmp agent
 */
public class WinpAgentIO implements AgentIO {
    public void addAgent(Agent agent) {
    	String ip=agent.getIp();
    	Device device=agent.getDevice();
    	
        String name=ip;
        // The device count also serves as the index of the next free slot; at 1000 or more entries
        // the agent is dropped with no log or error.
        int deviceNo=RmiDevice.getDeviceNo();
        if(deviceNo>=1000){
            return;
        }
        
        // Because name is set to the IP, both checks compare the same string; a match on either
        // means the agent is already present and nothing is changed.
        for(int i=0;i<deviceNo;i++){
            String rmiIp=RmiDevice.getDeviceIp(i);
            if(rmiIp.equals(ip)){
            	return;
			}
            String rmiName=RmiDevice.getDeviceName(i);
            if(rmiName.equals(name)){
                return;
            }
        }
        RmiDevice.setDeviceIp(deviceNo,ip);
        RmiDevice.setDeviceName(deviceNo,name);
    	int type=agent.getVendor().getType();
        LogFileManager.getInstance().debug("WinpAgentIO : addAgent() : append deviceNo,type="+deviceNo+","+type);
    	RmiDevice.setDeviceType(deviceNo, type);
        RmiDevice.setSnmpVersion(deviceNo,agent.getVersion());
        
        int areaid=device.getUpsareaid();
        RmiDevice.setAreaIndex(deviceNo, areaid);
        
        // A free data buffer is chosen and recorded against the slot before the count is raised,
        // so the slot is fully set up by the time loops bounded by getDeviceNo reach it.
        int dataBufIndex=RmiDevice.getFreeSNMPDataBufIndex();
        RmiTool.setDataInt(4101, deviceNo, dataBufIndex);
        
        RmiDevice.setDeviceNo(deviceNo+1);
        
        // The new buffer's fields are zeroed and reset so it starts from known values rather than
        // whatever it held before.
        RmiTool.setDataInt(4116, dataBufIndex, 0);
        RmiTool.setDataInt(4122, dataBufIndex, 0);
        RmiTool.setDataInt(4123, dataBufIndex, 0);
        RmiTool.setDataInt(4300, dataBufIndex, 0);
        RmiTool.setDataInt(4301, dataBufIndex, 0);
        RmiData.reset(dataBufIndex);
        
        RmiDevice.setDeviceAuthpassword(deviceNo,agent.getAuthpassword());
        // The config is written only after every field of the new slot has been set.
        RmiTool.writeSNMPCFG();
    }
    
    public void updateAgents(AgentBuffer agentBuf) {
    	//remove non-existing agents
    	Set rmiIPs=getDeviceIPs();
    	Set ips=agentBuf.getIps();
    	Iterator itIP=ips.iterator();
    	while(itIP.hasNext()){
    		String ip=(String)itIP.next();
    		if(!rmiIPs.contains(ip)){
    			agentBuf.removeAgent(ip);
    		}
    	}
    	
    	//add new agents and update changed ones
    	Iterator it=rmiIPs.iterator();
    	while(it.hasNext()){
    		String ip=(String)it.next();
    		int dIndex = RmiDevice.getDeviceIndex(ip);
            // An IP that the index lookup cannot find is logged and skipped, and is tried again on
            // the next call.
            if (dIndex==-1) {
                LogFileManager.getInstance().debug("WinpAgentIO : updateAgents() : updateAgents deviceIndex=-1,ip=" +ip);
                continue;
            }
            
            String authpassword=RmiDevice.getDeviceAuthpassword(dIndex);
            // A null password becomes empty so the equals comparison further down cannot throw.
            if (authpassword==null) {
                authpassword="";
            }
            int version = RmiDevice.getSnmpVersion(dIndex);
            
            Agent agent=agentBuf.getAgent(ip);
            if(agent==null){
            	SnmpV1Entry entry=new SnmpV1Entry(ip,authpassword,RmiDevice.getSnmpVersion(dIndex));
            	
                int type = RmiDevice.getDeviceType(dIndex);
                MibVendor vendor=MibVendorFactory.instance().getVendor(new Integer(type));
                // An unknown device type leaves no agent in the buffer, so the same IP is retried
                // on each later call.
                if (vendor==null) {
                    LogFileManager.getInstance().debug("WinpAgentIO : updateAgents() : updateAgents no mib type,dIndex,type=" + dIndex+","+type);
                    continue;
                }
                agent=new Agent(entry,vendor,false);
                if(vendor instanceof MibVendorUsha){
                	agent.setSnmpUpdater(new UshaSnmpUpdater());
                }
                int bufIndex=RmiDevice.getBufIndex(dIndex);
                // The reset is limited to buffer indices 0 to 999; a negative or larger index from
                // getBufIndex is left alone.
                if(bufIndex>=0 && bufIndex<1000){
                	RmiData.reset(bufIndex);
                }
                
                agentBuf.addAgentFromIO(agent);
            }else{
            	// An existing agent gets its password and version updated only when they differ; a
            	// change of device type is not applied to it.
            	if(!authpassword.equals(agent.getAuthpassword())){
    				agent.setAuthpassword(authpassword);
    			}
                if(version!=agent.getVersion()){
                	agent.setVersion(version);
                }
            }
    	}
    }
    
    /**
     * Collects the non-empty IPs from slots 0 to count-1; the HashSet collapses repeated IPs and
     * skips nothing else.
     */
    private Set getDeviceIPs(){
    	Set set=new HashSet();
        new util();
        int deviceNo = RmiDevice.getDeviceNo();
        for (int i = 0; i < deviceNo; ++i) {
            String rmiIp = RmiDevice.getDeviceIp(i);
            if(rmiIp!=null && rmiIp.length()>0){
            	set.add(rmiIp);
            }
        }
        return set;
    }
    
}
