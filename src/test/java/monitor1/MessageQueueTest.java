package monitor1;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/**
 * The message ring of util over ThreadTimer.messageQueueBuffer, which ThreadTimer drains.
 */
public class MessageQueueTest
{
	@Before
	public void empty()
	{
		ThreadTimer.messageQueueRead = 0;
		ThreadTimer.messageQueueWrite = 0;
	}

	@Test
	public void wrapsAroundAndDropsTheOldestWhenFull()
	{
		int size = ThreadTimer.messageQueueBuffer.length;
		for (int i = 0; i < size + 5; i++)
		{
			util.WriteMessageQueue(i, 0, 0);
		}
		// the ring holds size - 1 entries: the newest ones, oldest first
		for (int i = 6; i < size + 5; i++)
		{
			assertEquals(i + ",0,0", util.ReadMessageQueue());
		}
		assertEquals("", util.ReadMessageQueue());
	}
}
