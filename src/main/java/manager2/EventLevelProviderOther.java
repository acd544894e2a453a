package manager2;

import sclass.SortEpID;

/**
 * Takes the level from the event's place in SortEpID's display order.
 */
public class EventLevelProviderOther implements EventLevelProvider
{
	public int getEventLevel(int eventId)
	{
		return SortEpID.getEventLevelFromID(eventId);
	}
}
