/*
 * Joins an injected set of HeartBeat entries into one space-separated "name/version" string, once,
 * when the object is built. Each getHeartBeatInfo call then appends the entries that the
 * HeartBeatProvider reports at that moment. The static component() declares a dependency on the
 * set of all HeartBeat components and hands creation to HeartBeatRegistrar, which supplies that
 * set and the provider singleton.
 */
package app.heartbeat;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class HeartBeatInfoImpl implements HeartBeatInfo {

  private final HeartBeatProvider heartBeatProvider;
  private final String heartBeats;

  HeartBeatInfoImpl(Set<HeartBeat> heartBeats, HeartBeatProvider heartBeatProvider) {
    this.heartBeats = joinHeartBeats(heartBeats);
    this.heartBeatProvider = heartBeatProvider;
  }

  public static Component<HeartBeatInfo> component() {
    Component.Builder<HeartBeatInfo> builder = Component.builder(HeartBeatInfo.class);
    builder.add(Dependency.setOf(HeartBeat.class));
    builder.factory(HeartBeatRegistrar.getComponent());
    return builder.build();
  }

  // Joins entries as "name/version", separated by spaces.
  private static String joinHeartBeats(Set<HeartBeat> heartBeats) {
    StringBuilder sb = new StringBuilder();
    Iterator<HeartBeat> iterator = heartBeats.iterator();

    while (iterator.hasNext()) {
      HeartBeat hb = iterator.next();
      sb.append(hb.getName());
      sb.append('/');
      sb.append(hb.getVersion());
      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  @Override
  public String getHeartBeatInfo() {
    if (heartBeatProvider.getHeartBeats().isEmpty()) {
      return heartBeats;
    }
    // Example: a construction set {core/1.0} and provider entries {ui/2} give "core/1.0 ui/2";
    // within each part, order follows the set's iteration order.
    return heartBeats + " " + joinHeartBeats(heartBeatProvider.getHeartBeats());
  }
}
