package com.lanviza.video;

/**
 * Told when the screen watcher sees the screen change.
 */
public interface WatcherListener {
    void onScreenChanged();
}
