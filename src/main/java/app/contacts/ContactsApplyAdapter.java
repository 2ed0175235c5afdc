/*
 * Lists contact requests through the BRVAH multi-type adapter, giving each entry a layout
 * according to its rlsFlag. ApplyItemTypeProvider turns the flag into an item type, the
 * constructor maps each type to a layout, and convert fills the name, number and avatar for that
 * type. Only type -1 rows get agree and refuse handlers, which pass the entry and the choice to
 * the ApplyActionListener set with setListener.
 */
package app.contacts;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wellaren.videocall.R;
import com.wellaren.videocall.data.ContactsResp;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

import java.util.List;

public class ContactsApplyAdapter extends BaseDelegateMultiAdapter<ContactsResp, BaseViewHolder> {

    /**
     * Item type for any rlsFlag outside -1..2; it maps to the empty item layout, and convert
     * leaves such rows as inflated.
     */
    public static final int NULL_TYPE = -100;

    public Context context;

    public ApplyActionListener listener;

    /**
     * Starts with no data. The delegate is installed first because addItemType is called on the
     * one getMultiTypeDelegate returns. Types -1 through 2 reuse the flag values, so a row's item
     * type equals its rlsFlag.
     */
    public ContactsApplyAdapter(Context context) {
        super(null);
        this.context = context;
        setMultiTypeDelegate(new ApplyItemTypeProvider());
        getMultiTypeDelegate().addItemType(-1, R.layout.item_contacts_apply_wait_mine)
                .addItemType(1, R.layout.item_contacts_apply_agree)
                .addItemType(2, R.layout.item_contacts_apply_refuse)
                .addItemType(0, R.layout.item_contacts_apply_wait_other)
                .addItemType(-100, R.layout.item_contacts_apply_null);

    }

    @Override
    public void convert(BaseViewHolder helper, ContactsResp item) {
        // Reads the type the delegate assigned, so the cases are rlsFlag values; NULL_TYPE goes to
        // default and nothing is filled.
        int viewType = helper.getItemViewType();
        switch (viewType) {
            //待自己验证
            case -1: {
                // The number line always shows the mobile; the name line shows the remark, or the
                // mobile as text when the remark is empty.
                helper.setText(R.id.tvRegisterCode, "通话号码 " + item.mobile);
                if (TextUtils.isEmpty(item.friendRemark)) {
                    helper.setText(R.id.tvName, String.valueOf(item.mobile));
                } else {
                    helper.setText(R.id.tvName, item.friendRemark);
                }
                Glide.with(context)
                        .load(!TextUtils.isEmpty(item.avatar) ? item.avatar : R.drawable.yunxin_icon_user_cover_green)
                        .into((ImageView) helper.getView(R.id.ivCover));
                // Both views are looked up and null-checked before wiring, so a view that comes
                // back null simply gets no handler.
                FrameLayout agreeLayout = helper.getView(R.id.agreeLayout);
                FrameLayout refuseLayout = helper.getView(R.id.refuseLayout);
                if (agreeLayout != null) {
                    // The handler captures this bind's item, so a tap reports the entry object
                    // rather than a position; true means agree.
                    agreeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onApplyAction(item, true);
                            }
                        }
                    });
                }

                if (refuseLayout != null) {
                    refuseLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onApplyAction(item, false);
                            }
                        }
                    });
                }

                break;
            }
            //待验证
            case 0: {
                // Types 0, 1 and 2 fill the same three views in the same way and differ only in
                // the layout they were inflated from.
                if (TextUtils.isEmpty(item.friendRemark)) {
                    helper.setText(R.id.tvName, String.valueOf(item.mobile));
                } else {
                    helper.setText(R.id.tvName, item.friendRemark);
                }
                helper.setText(R.id.tvRegisterCode, "通话号码 " + item.mobile);
                Glide.with(context)
                        .load(!TextUtils.isEmpty(item.avatar) ? item.avatar : R.drawable.yunxin_icon_user_cover_green)
                        .into((ImageView) helper.getView(R.id.ivCover));
                break;
            }
            //通过验证
            case 1: {
                if (TextUtils.isEmpty(item.friendRemark)) {
                    helper.setText(R.id.tvName, String.valueOf(item.mobile));
                } else {
                    helper.setText(R.id.tvName, item.friendRemark);
                }
                helper.setText(R.id.tvRegisterCode, "通话号码 " + item.mobile);
                Glide.with(context)
                        .load(!TextUtils.isEmpty(item.avatar) ? item.avatar : R.drawable.yunxin_icon_user_cover_green)
                        .into((ImageView) helper.getView(R.id.ivCover));
                break;
            }
            //拒绝验证
            case 2: {
                if (TextUtils.isEmpty(item.friendRemark)) {
                    helper.setText(R.id.tvName, String.valueOf(item.mobile));
                } else {
                    helper.setText(R.id.tvName, item.friendRemark);
                }
                helper.setText(R.id.tvRegisterCode, "通话号码 " + item.mobile);
                Glide.with(context)
                        .load(!TextUtils.isEmpty(item.avatar) ? item.avatar : R.drawable.yunxin_icon_user_cover_green)
                        .into((ImageView) helper.getView(R.id.ivCover));
                break;
            }
            default:
                break;
        }
    }

    public void setListener(ApplyActionListener listener) {
        this.listener = listener;
    }

    /**
     * Maps an entry to its item type: rlsFlag -1, 0, 1 or 2 pass through unchanged, and anything
     * else becomes NULL_TYPE, so rlsFlag 3 yields -100.
     */
    public static final class ApplyItemTypeProvider extends BaseMultiTypeDelegate<ContactsResp> {

        @Override
        public int getItemType(@NonNull List<? extends ContactsResp> data, int position) {
            int rlsFlag = data.get(position).rlsFlag;
            switch (rlsFlag) {
                case -1:
                case 0:
                case 1:
                case 2:
                    break;
                default:
                    rlsFlag = NULL_TYPE;
                    break;
            }

            return rlsFlag;
        }
    }

    /**
     * agree is true when the agree control was tapped and false for the refuse control.
     */
    public interface ApplyActionListener {
        void onApplyAction(ContactsResp item, boolean agree);
    }


}
