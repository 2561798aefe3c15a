package com.smaato.sdk.video.vast.widget.element;

// Stand-in: Smaato SDK, for the library-like files (orphans) only.
public interface VastElementPresenter {
    void onContentStartedToLoad();
}
