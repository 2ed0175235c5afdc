/*
 * Shows a list of nickname strings and reports which one is tapped. setData keeps the caller's
 * list itself, not a copy, so later edits to it appear after the next notify. Null input is
 * ignored and the previous list stays. Only the name text responds to taps, and the listener is
 * read at tap time and may be null.
 */
package camera.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sf.ipcamera.R;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class NicknameAdapter extends RecyclerView.Adapter<NicknameAdapter.NicknameViewHolder> {
    public NicknameClickListener listener; // 点击监听器
    public List<String> nicknames = new ArrayList<>(); // 存储昵称列表
    public final Context context; // 上下文对象

    /**
     * 构造函数
     * @param context 上下文对象
     */
    public NicknameAdapter(Context context) {
        this.context = context;
    }

    /**
     * 昵称项的ViewHolder类
     */
    public static class NicknameViewHolder extends RecyclerView.ViewHolder {
        public final TextView nicknameText; // 昵称文本视图

        /**
         * 构造函数
         * @param itemView 项视图对象
         */
        public NicknameViewHolder(@NonNull View itemView) {
            super(itemView);
            nicknameText = itemView.findViewById(R.id.tv_nickname);
        }

        public static TextView getNicknameText(NicknameViewHolder holder){
            return holder.nicknameText;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NicknameViewHolder holder, int position) {
        final String nickname = nicknames.get(position);
        NicknameViewHolder.getNicknameText(holder).setText(nickname);

        // 设置昵称文本的点击事件监听器
        NicknameViewHolder.getNicknameText(holder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NicknameAdapter.getListener(NicknameAdapter.this) != null) {
                    // The captured string is reported, not the position, so the callback gets the
                    // text shown when the row was bound.
                    NicknameAdapter.getListener(NicknameAdapter.this).onNicknameClick(nickname);
                }
            }
        });
    }

    @NonNull
    @Override
    public NicknameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ipc_item_nickname, parent, false);
        return new NicknameViewHolder(view);
    }

    /**
     * 昵称点击监听器接口
     */
    public interface NicknameClickListener {
        void onNicknameClick(String nickname); // 昵称点击事件回调方法
    }

    /**
     * 设置昵称点击监听器
     * @param listener 点击监听器实例
     */
    public void setListener(NicknameClickListener listener) {
        this.listener = listener;
    }

    /**
     * 获取昵称点击监听器
     * @param adapter 适配器实例
     * @return 点击监听器实例
     */
    public static NicknameClickListener getListener(NicknameAdapter adapter) {
        return adapter.listener;
    }

    /**
     * 设置数据列表
     * @param data 数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<String> data) {
        if (data != null) {
            // No copy is made, so the adapter and the caller share this list.
            this.nicknames = data;
            notifyDataSetChanged(); // 通知数据集改变
        }
    }

    @Override
    public int getItemCount() {
        return nicknames.size(); // 返回列表元素数量
    }
}
