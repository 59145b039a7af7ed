// Stand-in for MobSDK's OperationCallback (com.mob), a vendor SDK that is not rebuilt: told the
// outcome of a MobSDK operation.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(Throwable t);
}
