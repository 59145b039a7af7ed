// Replacement for AndroidEventBus (org.simple.eventbus), which no registry serves: where a
// subscriber runs: MAIN on the main thread, POST on the posting thread, ASYNC on a new thread.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST, ASYNC
}
