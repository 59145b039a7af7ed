// Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves
// in the 2.x API: only the log tag that the app uses.
package com.chad.library.adapter.base.listener;

public class SimpleClickListener {
    public static String TAG = "SimpleClickListener";
}
