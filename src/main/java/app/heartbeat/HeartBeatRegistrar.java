/*
 * Stateless singleton factory behind HeartBeatInfoImpl.component(): each create call builds a
 * HeartBeatInfoImpl from the container's set of HeartBeat entries and the shared HeartBeatProvider
 * instance.
 */
package app.heartbeat;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class HeartBeatRegistrar implements ComponentFactory {

  private static final HeartBeatRegistrar INSTANCE = new HeartBeatRegistrar();

  private HeartBeatRegistrar() {}

  public static ComponentFactory getComponent() {
    return INSTANCE;
  }

  @Override
  public Object create(ComponentContainer container) {
    return new HeartBeatInfoImpl(container.setOf(HeartBeat.class), HeartBeatProvider.getInstance());
  }
}
