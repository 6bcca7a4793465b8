package com.lanviza.video;

/**
 * Watches for changes of what the screen shows on its own thread and tells the listener; while
 * paused, changes are not reported.
 */
public abstract class ScreenWatcher {

    protected final WatcherListener listener;
    private volatile boolean paused = false;
    private Thread thread;

    protected ScreenWatcher(WatcherListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                watch();
            }
        }, "lanviza-screen-watcher");
        thread.setDaemon(true);
        thread.start();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Runs on the watcher's thread for as long as there is something to watch.
     */
    protected abstract void watch();

    protected void changed() {
        if (!paused) {
            listener.onScreenChanged();
        }
    }
}
