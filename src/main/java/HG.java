import java.util.Vector;

/**
 * Handles the events that BatchDispatcher hands on and, once a batch
 * is done, runs the count deferred to its end.
 */

public class HG {
  // set after an event is handled, until the deferred count has run
  static boolean deferredPending = false;
  // the events handled so far, oldest first
  static Vector handled = new Vector();

  static public void processEvent(int p) {
    // Vector methods are synchronized, since the dispatcher thread and the tests both touch this
    // list.
    handled.addElement(new Integer(p));
    System.out.println("event " + p);
  }

  static public void postProcessEvent(int p) {
    deferredPending = true;
  }

  // handles an event on the caller's thread
  static public void dispatchEvent(int pid) {
    // Order matters: if processEvent throws, deferredPending is never set.
    processEvent(pid);
    postProcessEvent(pid);
  }

  static public void runDeferred() {
    System.out.println("events handled: " + handled.size());
    deferredPending = false;
  }
}
