package com.google.firebase.components;

// Stand-in: Firebase components/common, for the library-like files (orphans) only.
public final class Component<T> {
    private final ComponentFactory<T> factory;
    public Component(ComponentFactory<T> factory) { this.factory = factory; }
    public ComponentFactory<T> getFactory() { return factory; }
}
