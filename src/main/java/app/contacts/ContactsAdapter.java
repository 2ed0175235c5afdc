/*
 * Shows a contacts list in a RecyclerView where position 0 is always an add-contacts card and
 * every other position is a contact row styled by the entry's rlsFlag. The caller supplies the
 * data with setContacts and an optional ContactsActionListener with setListener.
 * onCreateViewHolder inflates one of two layouts according to getItemViewType. onBindViewHolder
 * sends contact rows to bindContactItem, bindWaitingItem or bindRequestSentItem, then wires click
 * handlers that report the bound position to the listener. Views are reached through the holder
 * getters, and every click does nothing while no listener is set.
 */
package app.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.wellaren.videocall.R;
import com.wellaren.videocall.data.ContactsResp;

import java.util.LinkedList;
import java.util.List;

/**
 * 音视频----联系人Adapter
 */

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "b";

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; any value
     * other than TYPE_CONTACTS gets the add-contacts layout.
     */
    public static final int TYPE_CONTACTS = 0;
    public static final int TYPE_ADD_CONTACTS = 1;

    /**
     * Receives row and button taps; it may stay null, in which case each click handler returns
     * without doing anything.
     */
    public ContactsActionListener listener;

    public Context context;

    /**
     * Backing list whose size is getItemCount, so index 0 counts toward the total but sits under
     * the add card and is never bound as a contact.
     */
    public List<ContactsResp> contacts = new LinkedList<>();

    public ContactsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the backing list with the caller's list object itself and redraws every row; a null
     * argument is ignored and the old list is kept.
     */
    public void setContacts(List<ContactsResp> c) {
        if (c != null) {
            contacts = c;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTACTS) {
            View contactsView = LayoutInflater.from(context).inflate(R.layout.item_video_call_contacts, parent, false);
            return new ContactsViewHolder(contactsView);
        } else {
            View addContactsView = LayoutInflater.from(context).inflate(R.layout.item_video_call_add_contacts, parent, false);
            return new AddContactsViewHolder(addContactsView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the path, and it matches the layout that onCreateViewHolder
        // chose for this position's view type.
        if (holder instanceof ContactsViewHolder) {
            ContactsViewHolder contactsViewHolder = (ContactsViewHolder) holder;
            // Indexed by adapter position: with three entries, positions 1 and 2 read contacts[1]
            // and contacts[2], while contacts[0] lies under the add card.
            final ContactsResp item = contacts.get(position);
            final int rlsFlag = item.rlsFlag;
            // rlsFlag 1, 3 and 4 draw a normal contact, 0 a waiting row, and -1 a row with
            // agree/refuse controls. Any other value only logs, so a recycled holder keeps the
            // views from its previous bind.
            switch (rlsFlag) {
                case 1:
                case 3:
                case 4: {
                    bindContactItem(contactsViewHolder, item, position);
                    break;
                }
                case 0: {
                    bindWaitingItem(contactsViewHolder, item);
                    break;
                }
                case -1: {
                    bindRequestSentItem(contactsViewHolder, item, position);
                    break;
                }
                default:
                    Log.e(TAG, "not support type");
            }

            // Each handler captures position as it was at this bind and reports that index; this
            // button reports through onMonitorClick.
            contactsViewHolder.getVideoCallButton(contactsViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMonitorClick(position);
                    }
                }
            });

            // A tap on the whole row reports onContactClick only for the flags drawn by
            // bindContactItem; waiting and pending rows ignore it.
            contactsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rlsFlag == 1 || rlsFlag == 3 || rlsFlag == 4) {
                        if (listener != null) {
                            listener.onContactClick(position);
                        }
                    }
                }
            });

            // Agree and refuse handlers are attached on every contact row, but their layout is
            // visible only after bindRequestSentItem.
            contactsViewHolder.getAgreeButton(contactsViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAgreeClick(position);
                    }
                }
            });
            contactsViewHolder.getRefuseButton(contactsViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRefuseClick(position);
                    }
                }
            });
        } else {
            // Reached only for position 0; the add card carries no data, so its tap is forwarded
            // without an index.
            AddContactsViewHolder addContactsViewHolder = (AddContactsViewHolder) holder;
            addContactsViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddContactsClick();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Only position 0 gets TYPE_ADD_CONTACTS. With an empty list getItemCount is 0, so not even
     * the add card appears.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position == 0) {
            viewType = TYPE_ADD_CONTACTS;
        } else {
            viewType = TYPE_CONTACTS;
        }
        return viewType;
    }

    public void setListener(ContactsActionListener listener) {
        this.listener = listener;
    }

    /**
     * Row for rlsFlag 0 with a gray flag, a fixed waiting text in place of a name, the mobile in
     * the id line, and the call, monitor and agree/refuse controls hidden. Each view is set
     * explicitly because holders are recycled between rows with different flags.
     */
    public final void bindWaitingItem(ContactsViewHolder holder, ContactsResp item) {
        holder.getContentLayout(holder).setBackgroundResource(R.drawable.bg_item_contacts);
        // Loads the avatar URL when it is non-empty and the bundled green cover otherwise, cropped
        // to a circle.
        Glide.with(context).load(!TextUtils.isEmpty(item.avatar) ? item.avatar : R.drawable.yunxin_icon_user_cover_green)
                .circleCrop()
                .into(holder.getAvatarView(holder));
        holder.getTypeFlagView(holder).setImageResource(R.drawable.yunxin_icon_flag_contacts_gray);
        holder.getNameView(holder).setText(context.getString(R.string.yunxin_add_contacts_wait));
        holder.getIdView(holder).setText(String.format(context.getString(R.string.yunxin_other_contacts_id), item.mobile));
        holder.getVideoCallButton(holder).setVisibility(View.GONE);
        holder.getMonitorButton(holder).setVisibility(View.GONE);
        holder.getHandleRequestLayout(holder).setVisibility(View.GONE);
    }

    /**
     * Row for rlsFlag -1: the same as the waiting row except for the top background, a tip text in
     * place of the name, and a visible agree/refuse layout.
     */
    public final void bindRequestSentItem(ContactsViewHolder holder, ContactsResp item, int position) {
        holder.getContentLayout(holder).setBackgroundResource(R.drawable.bg_item_contacts_top);
        Glide.with(context).load(!TextUtils.isEmpty(item.avatar) ? item.avatar : R.drawable.yunxin_icon_user_cover_green)
                .circleCrop()
                .into(holder.getAvatarView(holder));
        holder.getTypeFlagView(holder).setImageResource(R.drawable.yunxin_icon_flag_contacts_gray);
        holder.getNameView(holder).setText(context.getString(R.string.yunxin_add_contacts_tip));
        holder.getIdView(holder).setText(String.format(context.getString(R.string.yunxin_other_contacts_id), item.mobile));
        holder.getVideoCallButton(holder).setVisibility(View.GONE);
        holder.getMonitorButton(holder).setVisibility(View.GONE);
        holder.getHandleRequestLayout(holder).setVisibility(View.VISIBLE);
    }

    /**
     * Row for rlsFlag 1, 3 or 4: normal flag and the remark as name, or the mobile when the remark
     * is empty. The mobile fills the contacts id string, and only the video call button is shown.
     */
    public final void bindContactItem(ContactsViewHolder holder, ContactsResp item, int position) {
        holder.getContentLayout(holder).setBackgroundResource(R.drawable.bg_item_contacts);
        Glide.with(context).load(!TextUtils.isEmpty(item.avatar) ? item.avatar : R.drawable.yunxin_icon_user_cover_green)
                .circleCrop()
                .into(holder.getAvatarView(holder));
        holder.getTypeFlagView(holder).setImageResource(R.drawable.yunxin_icon_flag_contacts_normal);
        holder.getNameView(holder).setText(TextUtils.isEmpty(item.friendRemark) ? item.mobile : item.friendRemark);
        holder.getIdView(holder).setText(String.format(context.getString(R.string.yunxin_contacts_id), String.valueOf(item.mobile)));
        holder.getVideoCallButton(holder).setVisibility(View.VISIBLE);
        holder.getHandleRequestLayout(holder).setVisibility(View.GONE);
        holder.getMonitorButton(holder).setVisibility(View.GONE);
        holder.getContentLayout(holder).requestLayout();
    }

    /**
     * Looks up the row's child views once per inflated view, so binding a recycled row needs no
     * further findViewById calls.
     */
    public class ContactsViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout contentLayout;
        public ImageView avatarView;
        public ImageView typeFlagView;
        public TextView nameView;
        public TextView idView;
        public ImageView videoCallButton;
        public ImageView monitorButton;
        public RelativeLayout handleRequestLayout;
        public TextView agreeButton;
        public TextView refuseButton;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.cl_contacts_info);
            avatarView = itemView.findViewById(R.id.iv_contacts_cover);
            typeFlagView = itemView.findViewById(R.id.iv_contacts_type_flag);
            nameView = itemView.findViewById(R.id.tv_contacts_name);
            idView = itemView.findViewById(R.id.tv_contacts_id);
            videoCallButton = itemView.findViewById(R.id.iv_call_video);
            monitorButton = itemView.findViewById(R.id.iv_home_monitor);
            handleRequestLayout = itemView.findViewById(R.id.rl_handle_request);
            agreeButton = itemView.findViewById(R.id.tv_agree);
            refuseButton = itemView.findViewById(R.id.tv_refuse);
        }

        /**
         * Each getter returns the field of the holder passed in, not of this; every caller in this
         * adapter passes the same holder it calls on.
         */
        public ConstraintLayout getContentLayout(ContactsViewHolder holder) {
            return holder.contentLayout;
        }

        public ImageView getAvatarView(ContactsViewHolder holder) {
            return holder.avatarView;
        }

        public ImageView getTypeFlagView(ContactsViewHolder holder) {
            return holder.typeFlagView;
        }

        public TextView getNameView(ContactsViewHolder holder) {
            return holder.nameView;
        }

        public TextView getIdView(ContactsViewHolder holder) {
            return holder.idView;
        }

        public ImageView getVideoCallButton(ContactsViewHolder holder) {
            return holder.videoCallButton;
        }

        public ImageView getMonitorButton(ContactsViewHolder holder) {
            return holder.monitorButton;
        }

        public RelativeLayout getHandleRequestLayout(ContactsViewHolder holder) {
            return holder.handleRequestLayout;
        }

        public TextView getAgreeButton(ContactsViewHolder holder) {
            return holder.agreeButton;
        }

        public TextView getRefuseButton(ContactsViewHolder holder) {
            return holder.refuseButton;
        }
    }

    /**
     * Holds only the card's root layout, which receives the add-contacts tap.
     */
    public class AddContactsViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootLayout;

        public AddContactsViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.cl_root);
        }
    }

    /**
     * Row action callbacks; every int argument is an adapter position, where 0 is the add card.
     */
    public interface ContactsActionListener {
        void onAddContactsClick();

        void onContactClick(int position);

        void onAgreeClick(int position);

        void onRefuseClick(int position);

        void onVideoCallClick(int position);

        void onMonitorClick(int position);
    }
}
