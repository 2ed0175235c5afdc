/*
 * RecyclerView creates CallItemHolder rows, and onBindViewHolder sets each holder's mode and
 * listener before bindItem records it in the map and pushes the entry's data into it. Later calls,
 * refreshItem to update a row's state or removeItem to forget one, reach the right holder through
 * that map without a rebind. setLayoutManager has to be called before the first bind because
 * bindItem reads the local view index from it.
 */
package app.contacts;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callitem.CallItemHolder;
import com.wellaren.videocall.R;
import com.wellaren.videocall.pages.view.chat.ChatRenderView;
import com.wellaren.videocall.pages.view.chat.MultiChatLayoutManager;

import contacts.ContactEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows call participants with one CallItemHolder per entry. It keeps a map from each entry's
 * number to the holder that last bound it, so state updates can reach that row later.
 */
public class TeamChatAdapter extends RecyclerView.Adapter implements CallItemHolder.ClickListener {
    public String tag;
    public Context context;
    public List<ContactEntry> items;
    /**
     * Each key is an entry's number, and bindItem keeps every holder stored under at most one key.
     */
    public Map<String, CallItemHolder> viewHolders;
    public MultiChatLayoutManager layoutManager;
    public OnChatRenderListener renderListener;

    /**
     * items must be non-null because its size is read here. It is stored by reference, and the
     * holder map is always created by this constructor.
     */
    public TeamChatAdapter(Context context, List<ContactEntry> items) {
        tag = TeamChatAdapter.class.getSimpleName();
        Log.d(tag, "TeamChatAdapter");
        this.context = context;
        this.items = items;
        Log.d(tag, "TeamChatAdapter dataList size = " + items.size());
        if (viewHolders == null) {
            Log.d(tag, "multiTypeViewHolders init");
            viewHolders = new HashMap<>();
        }
    }

    @Override
    public int getItemCount() {
        Log.d(tag, "getItemCount = " + items.size());
        return items.size();
    }

    @Override
    public void onSmallClick(int position) {

    }

    public void clearViewHolders() {
        Log.d(tag, "multiTypeViewHolders.clear()");
        viewHolders.clear();
    }

    public void setLayoutManager(MultiChatLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setRenderListener(OnChatRenderListener listener) {
        renderListener = listener;
    }

    /**
     * Only drops the holder mapping for the entry's number. The items list and the RecyclerView
     * are left unchanged.
     */
    public void removeItem(ContactEntry entry) {
        viewHolders.remove(getViewHolderKey(entry));
    }

    /**
     * Does nothing when no holder is registered for the entry's number, for example after
     * clearViewHolders or before the row was first bound.
     */
    public void refreshItem(ContactEntry entry) {
        String key = getViewHolderKey(entry);
        CallItemHolder holder = findViewHolder(key);
        if (holder != null) {
            holder.onStateChanged(entry.count);
        }
    }

    /**
     * Two entries with the same number share one key, so whichever was bound last owns the
     * mapping.
     */
    public String getViewHolderKey(ContactEntry entry) {
        return entry.number;
    }

    public void bindItem(final CallItemHolder holder,
                         ContactEntry entry, final int position) {
        final String key = getViewHolderKey(entry);

        if (position == 0) {
            // The holder at position 0 hands its render view to the listener again on every bind
            // of that position.
            if (renderListener != null) {
                renderListener.onRenderView(holder.getRenderView());
            }
        }

        // The holder being bound is registered for the number, replacing any earlier holder and
        // any older number this holder was mapped to, and bindData goes to it.
        CallItemHolder viewHolder = viewHolders.get(key);
        if (viewHolder != holder) {
            try {
                Log.d(tag, "multiTypeViewHolders == null pos=" + position);

                // Example: holder H was stored under "A" and is now bound to an entry numbered
                // "B". The removal drops A→H, and the put adds B→H, replacing any other holder
                // that was under "B".
                viewHolders.values().remove(holder);
                viewHolders.put(key, holder);
                viewHolder = viewHolders.get(key);
            } catch (Exception ep) {
                ep.printStackTrace();
            }
        }

        if (viewHolder != null) {
            // layoutManager is dereferenced here on every bind, which is why it must be set
            // beforehand.
            viewHolder.bindData(entry, items.size(), layoutManager.getLocalViewIndex());
        }
    }

    public CallItemHolder findViewHolder(String viewHolderKey) {
        Log.d(tag, "viewHolderKey = " + viewHolderKey);
        Log.d(tag, "dataList size= " + items.size());
        Log.d(tag, "multiTypeViewHolders size= " + viewHolders.size());

        for (Map.Entry<String, CallItemHolder> entry : viewHolders.entrySet()) {
            Log.d(tag, "key = " + entry.getKey() + ",value=" + entry.getValue());
        }

        // Returns null for any number not in the map, after logging the map's contents.
        if (viewHolders.containsKey(viewHolderKey)) {
            return viewHolders.get(viewHolderKey);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.d(tag, "onBindViewHolder position = " + position);
        CallItemHolder viewHolder = (CallItemHolder) holder;
        // Each holder is told its position and uses this adapter for clicks. onSmallClick does
        // nothing, so those clicks have no effect here.
        viewHolder.setMode(position);
        viewHolder.setListener(this);
        bindItem(viewHolder, items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one row layout, so viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(
                R.layout.team_item, parent, false);
        RecyclerView.ViewHolder holder = new CallItemHolder(view);
        return holder;
    }

    public interface OnChatRenderListener {

        void onRenderView(ChatRenderView renderView);
    }
}
