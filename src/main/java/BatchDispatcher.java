import java.util.Vector;

/**
 * Queues events and hands them to HG from a background thread,
 * so callers do not have to process them on their own thread.
 */

public class BatchDispatcher extends Thread {
  // events waiting to be processed in the background
  static Vector queue;
  // set once the dispatcher has started a cycle
  static boolean ready = false;
  // set while the dispatcher sleeps between cycles
  static boolean idle = false;
  // number of dispatcher cycles run so far
  static int cycleCount = 0;

  /**
   * enqueue event
   *
   * @param event int
   */
  static public void enqueue(int event) {
    if (queue == null) // lazy init
      queue = new Vector(1, 1);
    queue.addElement(new Integer(event));
  }

  // hands a non-negative event straight to HG
  static public void dispatch(int pid) {
    if (pid >= 0)
      HG.dispatchEvent(pid);
  }

  public void run() {
    while (true) {
      try {
        cycleCount++;
        idle = false;
        ready = true;
        int sz = 0;
        if (queue != null)
          sz = queue.size();
        // While deferred work is pending, queued events stay queued until a later cycle.
        if (sz > 0 && !HG.deferredPending) { // drain the events queued so far
          for (int i = 0; i < sz; i++) {
            // The head is taken off before processing, so a failed event holds up no later one.
            // Because sz is fixed beforehand, events enqueued during the drain wait for the next
            // cycle.
            int p = ( (Integer) queue.elementAt(0)).intValue();
            queue.removeElementAt(0);
            HG.processEvent(p);
            HG.postProcessEvent(p);
          }
        }
        // perform any deferred calculations
        if (HG.deferredPending)
          HG.runDeferred();

        idle = true;
        // A cycle starts about every 110 ms plus processing time.
        sleep(110);
      }
      catch (Exception any) {
        any.printStackTrace();
      }

    }

  }
}
