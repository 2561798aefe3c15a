/*
 * Each create call brackets the wrapped component's own factory with a push and a pop of the trace
 * name and returns whatever that factory builds.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.tracing.FirebaseTrace;

/** Wraps a component's factory so that creating the component is traced under a name. */
public final class TracedComponentFactory implements ComponentFactory {

  public final String traceName;
  public final Component component;

  public TracedComponentFactory(String traceName, Component component) {
    this.traceName = traceName;
    this.component = component;
  }

  @Override
  public Object create(ComponentContainer container) {
    try {
      FirebaseTrace.pushTrace(traceName);
      return component.getFactory().create(container);
    } finally {
      // Popping in finally keeps pushes and pops paired even when the wrapped factory throws.
      FirebaseTrace.popTrace();
    }
  }
}
