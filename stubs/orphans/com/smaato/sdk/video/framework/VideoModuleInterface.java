package com.smaato.sdk.video.framework;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public class VideoModuleInterface {
    public static void H(DiRegistry registry) { }
    public static Object G(DiConstructor c) { return null; }
    public static Object J(DiConstructor c) { return null; }
    public static Object K(DiConstructor c) { return null; }
    public static Object n(DiConstructor c) { return null; }
}
