/*
 * Immutable value pairing a name with a version; both are set once in the constructor and only
 * read through the two getters.
 */
package app.heartbeat;

/**
 * One heartbeat entry: a name and its version.
 */
public final class HeartBeat {

  private final String name;
  private final String version;

  public HeartBeat(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }
}
