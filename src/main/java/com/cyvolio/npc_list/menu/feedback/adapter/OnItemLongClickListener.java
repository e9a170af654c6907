/*
 * Callback for a long press on a list item, passing its holder, position and view.
 */
package com.cyvolio.npc_list.menu.feedback.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
}
