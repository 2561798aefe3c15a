package com.firebase.client.core;

import java.util.ArrayList;
import java.util.List;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public class Repo {
    public PersistentConnection c;
    public List o = new ArrayList();
    public List p = new ArrayList();
    public void g() { }
}
