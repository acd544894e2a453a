/*
 * A numbered list of shutdown tasks plus a set of agent strings. checkTaskGroup uses each device's
 * lost and output-off state and each condition's satisfied flag to decide whether the group should
 * fire. run sends a shutdown command to every agent, at most once per instance. The
 * package-private id setter lets the manager renumber groups.
 */
package daldaRio;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import monitor1.replySNMPAgent;

import privozo.sutil;

public class RemoteShutdownTaskGroup {

	// group id
	private int groupId;

	// task list
	private ArrayList taskList = new ArrayList();

	/**
	 * Stays null until addAgents is first called. The HashSet drops duplicates and has no fixed
	 * order, so saved agent lists can come back reordered.
	 */
	private HashSet agents;

	private boolean runnable = true;

	public RemoteShutdownTaskGroup(int groupIndex) {
		this.groupId = groupIndex;
	}

	public RemoteShutdownTaskGroup(int groupIndex, ArrayList taskList) {
		this(groupIndex);
		addTaskList(taskList);
	}

	public int getTaskCount() {
		return taskList.size();
	}

	public void addTaskList(ArrayList list) {
		for (int i = 0; i < list.size(); i++) {
			Object obj = list.get(i);
			if (obj != null && obj instanceof RemoteShutdownTask) {
				addTask((RemoteShutdownTask) obj);
			}
		}
	}

	public void addTask(RemoteShutdownTask task) {
		this.taskList.add(task);
	}

	public RemoteShutdownTask getTask(int index) {
		Object obj = taskList.get(index);
		if (obj != null && obj instanceof RemoteShutdownTask) {
			return (RemoteShutdownTask) obj;
		} else {
			return null;
		}
	}

	public int getGroupId() {
		return groupId;
	}

	public void addAgents(String agentString) {
		if (this.agents == null) {
			this.agents = new HashSet();
		}
		String[] agentArray = sutil.splitString(agentString, " ");
		for (int i = 0; i < agentArray.length; i++) {
			this.agents.add(agentArray[i]);
		}
	}

	/**
	 * Each entry is followed by ", " and the final separator is cut off; an empty list gives "".
	 */
	public String getConditionString() {
		String ret = "";
		for (int i = 0; i < taskList.size(); i++) {
			RemoteShutdownTask task = getTask(i);
			if (task != null) {
				ret += (task.getConditionString() + ", ");
			}
		}
		if (ret.length() < 2) {
			return "";
		} else {
			ret = ret.substring(0, ret.length() - 2);
		}
		return ret;
	}

	public String getAgentsString() {
		return getAgentsString(" ");
	}

	/**
	 * The suffix acts as a separator and the trailing one is removed, so agents a and b with " "
	 * give "a b" or "b a".
	 */
	public String getAgentsString(String suffix) {
		if (agents == null || agents.isEmpty()) {
			return "";
		}
		String ips = "";
		Iterator iterator = agents.iterator();
		while (iterator.hasNext()) {
			ips += (String) iterator.next() + suffix;
		}
		return ips.substring(0, ips.length() - suffix.length());
	}

	/**
	 * The first pass returns false when every device is lost, or when every device that is not
	 * lost has its output off; an empty list also gives false. The second pass requires every
	 * device that is neither lost nor off to have a satisfied condition. For example, one lost
	 * device, one off device and one active device with a satisfied condition gives true.
	 */
	public boolean checkTaskGroup() {
		boolean allLost = true;
		boolean allOff = true;
		for (int i = 0; i < taskList.size(); i++) {
			RemoteShutdownTask task = getTask(i);
			if (!task.getDevice().isLost()) {
				allLost = false;
				if (!task.getDevice().isOutputOff()) {
					// Finding one active device with output on settles both flags, so the loop
					// stops early.
					allOff = false;
					break;
				}
			}
		}
		if (allLost || allOff) {
			return false;
		}
		for (int i = 0; i < taskList.size(); i++) {
			RemoteShutdownTask task = getTask(i);
			if (!task.getDevice().isLost() && !task.getDevice().isOutputOff()
					&& !task.getCondition().isSatisfied()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * runnable is cleared before the agent check, so a group with no agents is spent as well.
	 * Nothing in this class sets it back to true.
	 */
	public void run() {
		if (runnable) {
			runnable = false;
			if (this.agents == null) {
				return;
			}
			Iterator iterator = agents.iterator();
			while (iterator.hasNext()) {
				String agent = (String) iterator.next();
				replySNMPAgent.sendShutdownCommand(agent);
			}
		}
	}

	public String toSaveString() {
		String ret = "";
		ret += (groupId + ",");
		ret += getAgentsString(" ");
		return ret;
	}

	void setGroupId(int groupId) {
		this.groupId = groupId;
	}
}
