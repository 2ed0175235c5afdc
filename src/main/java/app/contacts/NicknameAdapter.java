/*
 * Shows a list of nickname strings, one text view per row, and reports the tapped string to an
 * OnNicknameClickListener. setNicknames swaps the list and rebinds everything, and each row's
 * click handler looks up its string by index when tapped.
 */
package app.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.videocall.R;

import java.util.ArrayList;
import java.util.List;

public class NicknameAdapter extends RecyclerView.Adapter<NicknameAdapter.NicknameViewHolder> {

    public Context context;

    public OnNicknameClickListener listener;

    public List<String> nicknames = new ArrayList<>();

    public NicknameAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public NicknameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contacts_nickname, parent, false);
        return new NicknameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NicknameViewHolder holder, int position) {
        // Takes the holder's adapter position at bind time and keeps it for the click handler.
        final int pos = holder.getAdapterPosition();
        holder.nicknameView.setText(nicknames.get(pos));
        holder.nicknameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the nicknames field when the tap happens, not when the row was bound.
                    // If setNicknames has swapped the list since then, the string at the same
                    // index in the new list is reported.
                    listener.onNicknameClick(nicknames.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return nicknames.size();
    }

    /**
     * A null argument is ignored and the current list kept. Otherwise the given list itself is
     * stored and every row is rebound.
     */
    public void setNicknames(List<String> nicknames) {
        if (nicknames != null) {
            this.nicknames = nicknames;
            notifyDataSetChanged();
        }
    }

    public void setListener(OnNicknameClickListener listener) {
        this.listener = listener;
    }

    public class NicknameViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootLayout;

        public TextView nicknameView;

        public NicknameViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
        }
    }

    public interface OnNicknameClickListener {

        void onNicknameClick(String nickname);
    }
}
