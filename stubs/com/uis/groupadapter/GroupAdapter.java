/*
 * Stand-in for the groupadapter library's GroupAdapter, which no served registry holds: a
 * RecyclerView adapter whose items sit in numbered groups, shown one group after another.
 */
package com.uis.groupadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<List<Object>> groups = new ArrayList<>();

    /** Makes room for count groups. */
    public void initGroup(int count) {
        while (groups.size() < count) groups.add(new ArrayList<>());
    }

    /** The items of one group, which a subclass fills. */
    protected List<Object> getGroup(int group) {
        initGroup(group + 1);
        return groups.get(group);
    }

    /** The item at an adapter position, counting through the groups in order. */
    protected Object getItem(int position) {
        for (List<Object> group : groups) {
            if (position < group.size()) return group.get(position);
            position -= group.size();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (List<Object> group : groups) count += group.size();
        return count;
    }
}
