/*
 * Renders a contacts list in a RecyclerView whose first slot is always an "add contact" tile and
 * whose other slots show one contact each. onBindViewHolder reads each contact's rlsFlag and hands
 * the row to one of three bind methods: accepted friend, waiting for the other side, or incoming
 * request to answer. It then wires the row's tap targets to the single OnContactsActionListener.
 * The list comes only from setContacts, which triggers a full rebind so every row's captured
 * position stays current.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellaren.videocall.R;
import com.wellaren.videocall.data.ContactsDeviceInfo;
import com.wellaren.videocall.data.ContactsResp;

import java.util.LinkedList;
import java.util.List;

public class ContactsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "c";

    public Context context;

    public OnContactsActionListener listener;

    /**
     * Starts empty and is replaced wholesale by setContacts. Index p backs adapter position p, so
     * index 0 is never bound as a contact because that slot always holds the add tile.
     */
    public List<ContactsResp> contacts = new LinkedList<>();

    /**
     * Returned by getItemViewType and checked in onCreateViewHolder, where any type other than
     * this one inflates the add-contacts tile.
     */
    public static final int VIEW_TYPE_CONTACTS = 0;

    public static final int VIEW_TYPE_ADD_CONTACTS = 1;

    public ContactsAdapter2(Context c) {
        this.context = c;
    }

    /**
     * A null argument is ignored and the current list kept. Otherwise the given list itself is
     * stored, not copied, and notifyDataSetChanged rebinds every row so the positions captured in
     * click listeners match the new data.
     */
    public void setContacts(List<ContactsResp> contacts) {
        if (contacts != null) {
            this.contacts = contacts;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CONTACTS) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_monitor_contacts, parent, false);
            return new ContactsViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_video_call_add_contacts, parent, false);
            return new AddContactsViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first slot is the tile. For example, with a list of size 3 the positions are 0
        // to 2: position 0 shows the tile, and positions 1 and 2 show contacts.get(1) and
        // contacts.get(2).
        if (position == 0) {
            return VIEW_TYPE_ADD_CONTACTS;
        } else {
            return VIEW_TYPE_CONTACTS;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContactsViewHolder) {
            // The adapter position indexes straight into contacts, with no offset for the tile at
            // position 0.
            final ContactsResp contactsResp = contacts.get(position);
            final int rlsFlag = contactsResp.rlsFlag;
            final ContactsViewHolder contactsViewHolder = (ContactsViewHolder) holder;
            // Flags 1, 3 and 4 all render as friends, 0 as a request still waiting, and -1 as a
            // request this user can agree to or refuse.
            if (rlsFlag == 1 || rlsFlag == 3 || rlsFlag == 4) {
                bindFriendItem((ContactsViewHolder) holder, contactsResp, position);
            } else if (rlsFlag == 0) {
                bindWaitingContactItem((ContactsViewHolder) holder, contactsResp);
            } else if (rlsFlag == -1) {
                bindAddContactItem((ContactsViewHolder) holder, contactsResp, position);
            } else {
                // For any other flag only an error is logged, and none of the row's views are set
                // here.
                Log.e(TAG, "not support type");
            }

            // Listeners are reset on every bind and capture the position current at that moment.
            contactsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the row body are forwarded only for friend rows, so waiting and
                    // request rows ignore them.
                    if (rlsFlag == 1 || rlsFlag == 3 || rlsFlag == 4) {
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });

            // Set on every row, but the icon is visible only on friend rows that have a home-care
            // TV, so only those rows can deliver this tap.
            contactsViewHolder.getHomeMonitorIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onHomeMonitorClick(position);
                    }
                }
            });

            // The agree and refuse buttons sit inside requestLayout, which only bindAddContactItem
            // makes visible. Only rlsFlag -1 rows can fire these two callbacks.
            contactsViewHolder.getAgreeView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAgreeClick(position);
                    }
                }
            });

            contactsViewHolder.getRefuseView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRefuseClick(position);
                    }
                }
            });
        } else {
            ((AddContactsViewHolder) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        }
    }

    /**
     * Each of the three bind methods sets the same group of views: background, avatar, flag, name,
     * id, home icon and request layout. Holders are recycled between rows of different flags, so a
     * view left unset would keep the previous row's state.
     */
    public final void bindFriendItem(ContactsViewHolder holder, ContactsResp contact, final int position) {
        holder.getInfoLayout().setBackgroundResource(R.drawable.bg_item_contacts);

        // Loads the avatar URL when it is non-empty, or falls back to the bundled green cover.
        // Either way the image is cropped to a circle.
        Glide.with(context).load(!TextUtils.isEmpty(contact.avatar)
                ? contact.avatar : R.drawable.yunxin_icon_user_cover_green)
                .circleCrop()
                .into(holder.getAvatarView());
        holder.getTypeFlag().setImageResource(R.drawable.yunxin_icon_flag_contacts_normal);
        // Shows the friend's remark, or the mobile number when the remark is null or empty.
        holder.getNameView().setText(TextUtils.isEmpty(contact.friendRemark) ? contact.mobile : contact.friendRemark);
        holder.getIdView().setText(String.format(context.getString(R.string.yunxin_contacts_id), contact.mobile));
        holder.getRequestLayout().setVisibility(View.GONE);
        // The home-monitor entry is shown only if one of the contact's TV accounts supports home care
        boolean hasHomeTV = false;
        // A null or empty account list leaves hasHomeTV false, which hides the icon. Otherwise the
        // loop stops at the first "tv" account that supports home care.
        if (contact.yxAccounts != null && !contact.yxAccounts.isEmpty()) {
            for (ContactsDeviceInfo account : contact.yxAccounts) {
                if ("tv".equals(account.getYxRegisterType())) {
                    if (account.getSupportHomeCare()) {
                        hasHomeTV = true;
                        break;
                    }
                }
            }
        }
        if (hasHomeTV) {
            holder.getHomeMonitorIcon().setVisibility(View.VISIBLE);
        } else {
            holder.getHomeMonitorIcon().setVisibility(View.GONE);
        }
    }

    /**
     * A waiting row shows fixed text instead of a name, plus a gray flag and the yellow fallback
     * cover. It hides both the home icon and the request buttons, and formats the number with the
     * other-contact id string.
     */
    public final void bindWaitingContactItem(ContactsViewHolder holder, ContactsResp contact) {
        holder.getInfoLayout().setBackgroundResource(R.drawable.bg_item_contacts);

        Glide.with(context).load(!TextUtils.isEmpty(contact.avatar)
                ? contact.avatar : R.drawable.yunxin_icon_user_cover_yellow)
                .circleCrop()
                .into(holder.getAvatarView());
        holder.getTypeFlag().setImageResource(R.drawable.yunxin_icon_flag_contacts_gray);
        holder.getNameView().setText(context.getString(R.string.yunxin_add_contacts_wait));
        holder.getIdView().setText(String.format(context.getString(R.string.yunxin_other_contacts_id), contact.mobile));
        holder.getHomeMonitorIcon().setVisibility(View.GONE);
        holder.getRequestLayout().setVisibility(View.GONE);
    }

    /**
     * Uses the top-row background and, unlike the other two binds, shows requestLayout so the
     * agree and refuse buttons can be tapped.
     */
    public final void bindAddContactItem(ContactsViewHolder holder, ContactsResp contact, final int position) {
        holder.getInfoLayout().setBackgroundResource(R.drawable.bg_item_contacts_top);

        Glide.with(context).load(!TextUtils.isEmpty(contact.avatar)
                ? contact.avatar : R.drawable.yunxin_icon_user_cover_yellow)
                .circleCrop()
                .into(holder.getAvatarView());
        holder.getTypeFlag().setImageResource(R.drawable.yunxin_icon_flag_contacts_gray);
        holder.getNameView().setText(context.getString(R.string.yunxin_add_contacts_tip));
        holder.getIdView().setText(String.format(context.getString(R.string.yunxin_other_contacts_id), contact.mobile));
        holder.getHomeMonitorIcon().setVisibility(View.GONE);
        holder.getRequestLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Counts every list element, including index 0, whose slot is taken by the tile.
        return contacts.size();
    }

    public void setListener(OnContactsActionListener listener) {
        this.listener = listener;
    }

    /**
     * The tile's root layout is the only tap target, and it reports onAddClick with no position.
     */
    public class AddContactsViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootLayout;

        public AddContactsViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.cl_root);
        }
    }

    /**
     * Looks up all row views once, when the holder is created. The getters return those cached
     * references.
     */
    public class ContactsViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout infoLayout;

        public ImageView avatarView;

        public ImageView typeFlag;

        public TextView nameView;

        public TextView idView;

        public TextView homeMonitorIcon;

        public RelativeLayout requestLayout;

        public TextView agreeView;

        public TextView refuseView;

        public ContactsViewHolder(View itemView) {
            super(itemView);
            infoLayout = itemView.findViewById(R.id.cl_contacts_info);
            avatarView = itemView.findViewById(R.id.iv_contacts_cover);
            typeFlag = itemView.findViewById(R.id.iv_contacts_type_flag);
            nameView = itemView.findViewById(R.id.tv_contacts_name);
            idView = itemView.findViewById(R.id.tv_contacts_id);
            homeMonitorIcon = itemView.findViewById(R.id.iv_home_monitor);
            requestLayout = itemView.findViewById(R.id.rl_handle_request);
            agreeView = itemView.findViewById(R.id.tv_agree);
            refuseView = itemView.findViewById(R.id.tv_refuse);
        }

        public TextView getHomeMonitorIcon() {
            return homeMonitorIcon;
        }

        public TextView getAgreeView() {
            return agreeView;
        }

        public TextView getRefuseView() {
            return refuseView;
        }

        public ConstraintLayout getInfoLayout() {
            return infoLayout;
        }

        public ImageView getAvatarView() {
            return avatarView;
        }

        public ImageView getTypeFlag() {
            return typeFlag;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getIdView() {
            return idView;
        }

        public RelativeLayout getRequestLayout() {
            return requestLayout;
        }
    }

    /**
     * Every position passed here is the adapter position captured at the last bind, which indexes
     * into contacts.
     */
    public interface OnContactsActionListener {

        void onItemClick(int position);

        void onAddClick();

        void onHomeMonitorClick(int position);

        void onAgreeClick(int position);

        void onRefuseClick(int position);
    }
}
