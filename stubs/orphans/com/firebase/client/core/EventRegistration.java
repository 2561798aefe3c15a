package com.firebase.client.core;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public abstract class EventRegistration {
}
