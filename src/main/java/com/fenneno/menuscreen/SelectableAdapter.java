/*
 * Base of every adapter in the app: keeps the selected positions. toggleSelection flips one
 * position and redraws it; toggleall_iteamSelection flips one without redrawing, for the
 * select-all loops that notify the adapter themselves.
 */
package com.fenneno.menuscreen;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    public boolean isSelected(int position) {
        return selectedItems.get(position, false);
    }

    public void toggleSelection(int position) {
        toggleall_iteamSelection(position);
        notifyItemChanged(position);
    }

    public void toggleall_iteamSelection(int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
    }

    public void clear_all_Selection() {
        selectedItems.clear();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * The selected positions in ascending order, as the path lists are indexed with them.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }
}
