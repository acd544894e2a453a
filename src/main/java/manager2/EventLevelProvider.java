package manager2;

/**
 * Severity of an event for the popups: 2 bad, 1 warning, 0 information.
 */
public interface EventLevelProvider
{
	int getEventLevel(int eventId);
}
