/**
 * Hands the first argument straight on and queues the others
 * for the background BatchDispatcher.
 */

public class Example {
  static public void main(String[] args) throws Exception {
    BatchDispatcher dispatcher = new BatchDispatcher();
    dispatcher.setDaemon(true);
    dispatcher.start();
    BatchDispatcher.dispatch(Integer.parseInt(args[0]));
    for (int i = 1; i < args.length; i++)
      BatchDispatcher.enqueue(Integer.parseInt(args[i]));
    // As a daemon, the dispatcher dies with main, so events still queued after this second are
    // lost.
    Thread.sleep(1000);
  }
}
