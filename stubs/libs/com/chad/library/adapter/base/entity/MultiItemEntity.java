// Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves
// in the 2.x API: an item that names the type of its row.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
