/*
 * Tests start one daemon BatchDispatcher for the whole class and clear HG's shared static list
 * before each test. They then check, through that list, how queued and directly dispatched events
 * reach HG, polling where the dispatcher thread does the work.
 */
import static org.junit.Assert.*;

import java.util.*;
import org.junit.*;

public class BatchDispatcherTest {
  @BeforeClass
  static public void start() {
    BatchDispatcher dispatcher = new BatchDispatcher();
    dispatcher.setDaemon(true);
    dispatcher.start();
  }

  @Before
  public void clear() {
    HG.handled.clear();
  }

  // polls for up to 2 s until HG has handled n events
  static void waitFor(int n) throws Exception {
    for (int i = 0; i < 200 && HG.handled.size() < n; i++)
      Thread.sleep(10);
  }

  @Test
  public void queuedEventsAreHandledInArrivalOrder() throws Exception {
    // a failed event is not retried
    Vector handled = HG.handled;
    // With the list null, HG.processEvent throws NullPointerException on addElement, so event 6
    // fails.
    HG.handled = null;
    BatchDispatcher.enqueue(6);
    // The list is restored only after the queue drains, so event 6 cannot land in it.
    for (int i = 0; i < 200 && !BatchDispatcher.queue.isEmpty(); i++)
      Thread.sleep(10);
    HG.handled = handled;
    BatchDispatcher.enqueue(3);
    BatchDispatcher.enqueue(1);
    BatchDispatcher.enqueue(2);
    waitFor(3);
    assertEquals(Arrays.asList(3, 1, 2), HG.handled);
  }

  @Test
  public void dispatchHandsOnNonNegativeEventsAtOnce() {
    BatchDispatcher.dispatch(-1);
    BatchDispatcher.dispatch(4);
    // No wait is needed, since event 4 is expected on the caller's thread.
    assertEquals(Arrays.asList(4), HG.handled);
  }

  @Test
  public void deferredWorkHoldsTheQueue() throws Exception {
    HG.deferredPending = true;
    BatchDispatcher.enqueue(5);
    // Event 5 is expected to stay unhandled while the flag is set.
    for (int i = 0; i < 200 && HG.deferredPending; i++)
      Thread.sleep(10);
    assertTrue(HG.handled.isEmpty());
    waitFor(1);
    assertEquals(Arrays.asList(5), HG.handled);
  }
}
