/*
 * Keeps remote shutdown task groups in a TreeMap keyed by group id, so groups are always visited
 * in ascending id order. addTasksToGroup parses one device's saved task text into a Device and,
 * for each entry, a condition and a task, then files each task in the group the entry names. A
 * group is created, with its agent list, the first time its id appears. getSaveString rebuilds
 * that text for one device from the groups, and clean renumbers ids to close gaps left by
 * removals.
 */
package daldaRio;

import beans.Device;

import java.util.Iterator;
import java.util.TreeMap;

import privozo.sutil;

public class RemoteShutdownManager {

	private TreeMap groupMap;

	public RemoteShutdownManager() {
		groupMap = new TreeMap();
	}

	/**
	 * This is the map size, so it equals the next unused id only while ids run from 0 without
	 * gaps, as clean leaves them.
	 */
	public int getGroupIndex() {
		return groupMap.size();
	}

	public Object[] getKeyArray() {
		return groupMap.keySet().toArray();
	}

	/**
	 * A group whose id is already present replaces the earlier group under that id.
	 */
	public void addTaskGroup(RemoteShutdownTaskGroup taskGroup) {
		this.groupMap.put(new Integer(taskGroup.getGroupId()), taskGroup);
	}

	public RemoteShutdownTaskGroup getTaskGroup(int groupId) {
		return getTaskGroup(new Integer(groupId));
	}

	public RemoteShutdownTaskGroup getTaskGroup(Integer groupId) {
		Object obj = groupMap.get(groupId);
		if (obj != null && obj instanceof RemoteShutdownTaskGroup) {
			return (RemoteShutdownTaskGroup) obj;
		} else {
			return null;
		}
	}

	public int getTaskGroupCount() {
		return groupMap.size();
	}

	public void removeTaskGroup(int index) {
		groupMap.remove(new Integer(index));
	}
	

	public void addTasksToGroup(int portIndex, int upsIndex, String taskString) {
		addTasksToGroup(portIndex, upsIndex, taskString, -1);
	}

	/**
	 * The text is expected to hold a head and a task list joined by "+". Tasks in the list are
	 * separated by ";" and each has five comma fields: flag, delay, segment, group id and agents.
	 * A conditionType of -1 keeps every task; any other value keeps only tasks whose flag equals
	 * it.
	 */
	public void addTasksToGroup(int portIndex, int upsIndex, String taskString, int conditionType) {
		if (portIndex < 0 || upsIndex < 0 || taskString == null || "".equals(taskString)) {
			return;
		}

		Device device = new Device(portIndex, upsIndex);
		final String DELIMITER = "+";
		String[] inits = sutil.splitString(taskString, DELIMITER);
		// The index must be above 0, so the port name cannot be empty. A head with no comma leaves
		// the device's port name, model and serial unset.
		int index = inits[0].indexOf(",");
		if (index > 0) {
			device.setPortName(inits[0].substring(0, index++));

			String mos = inits[0].substring(index);
			// The text after the first comma is the model, optionally followed by "_" and a
			// serial; "P,ABC_123" gives port P, model ABC and serial 123.
			int iii = mos.indexOf("_");
			if (iii != -1) {
				device.setSerial(mos.substring(iii + 1));
				device.setModel(mos.substring(0, iii));
			} else {
				device.setModel(mos);
			}

		}
		String[] tasks = sutil.splitString(inits[1], ";");

		for (int i = 0; i < tasks.length; i++) {
			String[] params = sutil.splitString(tasks[i], ",");
			// Entries that do not split into exactly five fields are skipped without notice.
			if (params.length == 5) {
				int shutdownFlag = Integer.valueOf(params[0]).intValue();
				if (conditionType < 0 || conditionType == shutdownFlag) {
					int delayTime = Integer.valueOf(params[1]).intValue();

					// Load segments are supported only when loadSegment is 0 or 1.
					int loadSegment = Integer.valueOf(params[2]).intValue();
					boolean isSupportLoadSegment = false;
					if ((loadSegment == 0) || (loadSegment == 1)) {
						isSupportLoadSegment = true;
					}

					RemoteShutdownCondition conditon = new RemoteShutdownCondition(shutdownFlag, delayTime, isSupportLoadSegment, loadSegment);
					
					RemoteShutdownTask task = new RemoteShutdownTask(device, conditon);
						int groupId = Integer.valueOf(params[3]).intValue();
						RemoteShutdownTaskGroup taskGroup = null;
						// params[4] is read only when the group is created, so later entries with
						// the same id keep the first agent list.
						if (groupMap.containsKey(new Integer(groupId))) {
							taskGroup = getTaskGroup(groupId);
						} else {
							taskGroup = new RemoteShutdownTaskGroup(groupId);
							addTaskGroup(taskGroup);
							taskGroup.addAgents(params[4]);
						}
						taskGroup.addTask(task);
				}
			}
		}
	}

	/**
	 * Returns "" when no task matches the device. The head comes from the first matching task's
	 * Device.toSaveString and is written once. Each match then adds its condition text, which ends
	 * in a comma, followed by the group's "id,agents". This yields the five fields per entry that
	 * addTasksToGroup splits, with ";" placed before each entry after the first.
	 */
	public String getSaveString(int portIndex, int upsIndex) {
		Device device = new Device(portIndex, upsIndex);
		String saveString = "";

		Iterator iterator = this.groupMap.keySet().iterator();
		while (iterator.hasNext()) {
			RemoteShutdownTaskGroup taskGroup = getTaskGroup((Integer) iterator.next());
			for (int i = 0; i < taskGroup.getTaskCount(); i++) {
				RemoteShutdownTask task = taskGroup.getTask(i);
				if (task.getDevice().equalsPlace(device)) {
					if ("".equals(saveString)) {
						saveString = task.getDevice().toSaveString();
					} else {
						saveString += ";";
					}
					saveString += task.getCondition().toSaveString();
					saveString += taskGroup.toSaveString();
				}
			}
		}
		return saveString;
	}
	
	public void clear() {
		groupMap.clear();
	}

	/*
	 * Renumbers the groups so that their ids run from 0 without gaps.
	 */
	public void clean() {
		cleanTreeMap(groupMap, 0);
	}

	/**
	 * Walks keys from the given key up to size-1. Each missing key is filled by moving down the
	 * lowest higher key and giving its group the new id. For keys {0,2,5}: key 1 takes 2, key 2
	 * takes 5, and the walk stops after key 2, leaving {0,1,2}. The walk stops once key passes
	 * size-1, and the recursion is one call deep per group.
	 */
	private static void cleanTreeMap(TreeMap map, int key) {
		/* End of cleaning TreeMap */
		if ((map.size() - key - 1) < 0) {
			return;
		}
		Integer keyInt = new Integer(key);
		Object value = map.get(keyInt);
		/* Find empty Group */
		if (value == null) {
			/* find following group*/
			Integer nextKeyInt = (Integer) map.tailMap(keyInt).firstKey();
			Object nextValue = map.get(nextKeyInt);
			if (nextValue instanceof RemoteShutdownTaskGroup) {
				((RemoteShutdownTaskGroup) nextValue).setGroupId(key);
			}
			// The moved key is always above the target key, so removing it first never deletes the
			// entry just placed.
			map.remove(nextKeyInt);
			map.put(keyInt, nextValue);
		}
		// next key
		cleanTreeMap(map, ++key);
	}

}
