// Replacement for Luban 1.x's OnCompressListener (top.zibin.luban), which no registry serves in
// the 1.x API: told, on the main thread, when compressing starts, each compressed file, and a
// failure.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
