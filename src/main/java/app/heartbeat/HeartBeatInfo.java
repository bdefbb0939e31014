package app.heartbeat;

/**
 * The heartbeat entries known to the component container, as one line of text.
 */
public interface HeartBeatInfo {

  /**
   * Returns the entries as "name/version", separated by spaces.
   */
  String getHeartBeatInfo();
}
