/*
 * Process-wide singleton holding a thread-safe set of heartbeat entries; every caller gets the
 * same set object and adds to or clears it directly, so every holder sees the change.
 */
package app.heartbeat;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The one shared provider. Its set is live: entries added to it later show up on the next read.
 */
public final class HeartBeatProvider {

  private static final HeartBeatProvider INSTANCE = new HeartBeatProvider();

  // Keeps insertion order and may be read while another thread adds to it.
  private final Set<HeartBeat> heartBeats = new CopyOnWriteArraySet<>();

  private HeartBeatProvider() {}

  public static HeartBeatProvider getInstance() {
    return INSTANCE;
  }

  public Set<HeartBeat> getHeartBeats() {
    return heartBeats;
  }
}
