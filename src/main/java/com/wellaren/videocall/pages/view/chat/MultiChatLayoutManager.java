package com.wellaren.videocall.pages.view.chat;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.videocall.R;

import app.util.DensityUtils;
import app.util.ScreenUtil;

/**
 * 类描述：实现多人视频页面的layoutManager
 */
public class MultiChatLayoutManager extends RecyclerView.LayoutManager {

    public Context context;

    public MultiChatLayoutManager(Context context) {
        this.context = context;
    }

    /**
     * Picks which of the two items fills the screen in layoutTwoItems; the other becomes the
     * corner window.
     */
    public enum MainWindowType{
        REMOTEMAIN,LOCALMAIN,
    }

    public static final String TAG = "MultiChatLayoutManager";

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (getItemCount() == 0 && recycler != null) {
            detachAndScrapAttachedViews(recycler);
        }
        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }
        int childCount = getChildCount();
        Log.i(TAG, "childCount  :" + childCount);
        detachAndScrapAttachedViews(recycler);
        // 摆放
        layoutItems(recycler, childCount);
    }

    public int itemWidth = 0;
    public int itemHeight = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;

    public int getWidthWithMargins(View view) {
        // The cast throws ClassCastException unless the view's params are RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    public int getHeightWithMargins(View view) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        Log.d(TAG,
              "getDecoratedMeasuredHeight" +
              getDecoratedMeasuredHeight(view) +",topMargin+" +
              params.topMargin +
              ",bottomMargin=" +
              params.bottomMargin);
        return getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    /**
     * Unlike getHeightWithMargins, the margins are only logged here, not added.
     */
    public int getDecoratedHeight(View view) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        Log.d(TAG,"getDecoratedMeasuredHeight"+
              getDecoratedMeasuredHeight(view)+",topMargin+"+
              params.topMargin+",bottomMargin="+
              params.bottomMargin
        );
        return getDecoratedMeasuredHeight(view);
    }
    public final void layoutItems(RecyclerView.Recycler recycler, int childCount) {
        // 摆放
        int itemCount = getItemCount();
        Log.d(TAG,"layoutItem itemCount = "+itemCount);
        // At most six items are supported; seven or more throws instead of laying out.
        if (itemCount > 6) {
            //最多支持六个视图
            throw new IllegalArgumentException("${javaClass.simpleName}最多支持6个item布局， 请检查你的item个数是否正确");
        }
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Swapped when the display is portrait, so screenWidth is always the longer side and every
        // layout below is computed as landscape.
        if (screenWidth < screenHeight) {
            screenWidth = Resources.getSystem().getDisplayMetrics().heightPixels ;
            screenHeight = Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        Log.d(TAG,"layoutItem mScreenWidth = "+ screenWidth);
        Log.d(TAG,"layoutItem mScreenHeight = "+ screenHeight);
        Log.d(TAG,"layoutItem getChildCount = "+ getChildCount());
        // On 1920x1080, five or six items give itemSize 640, itemHeight 360 (16:9) and
        // half_item_height 180; up to four items give itemSize 960.
        int itemSize = itemCount > 4 ? screenWidth / 3 : screenWidth / 2;
        Log.d(TAG,"layoutItem--- itemHeight = "+ 0);
        int itemHeight = 9*itemSize / 16;
        int half_item_height = itemHeight / 2;
        Log.d(TAG,"layoutItem=== itemHeight = "+ itemHeight);
        Log.d(TAG,"layoutItem itemSize = "+ itemSize);
        // With zero items none of the branches below match and nothing is laid out.
        if (itemCount <= 4) {
            // A single item gets a fixed 178x100 dp window, 20 dp in from the top and right edges.
            if(itemCount == 1){

                View childOne = recycler.getViewForPosition(0);
                addView(childOne);
                int singleWidth = DensityUtils.dp2px(context,178);
                int singleHeight = DensityUtils.dp2px(context,100);
                setChildSize(childOne,singleWidth,singleHeight);
                measureChildWithMargins(childOne,0,0);

                int right = screenWidth - DensityUtils.dp2px(context,20);
                int left = screenWidth - singleWidth - DensityUtils.dp2px(context,20);
                int top = DensityUtils.dp2px(context,20);
                int bottom = top + singleHeight;
                layoutDecoratedWithMargins(childOne,left,top,right,bottom);

            }
            // Two items on the top row and one centred below. On 1920 wide, the third item spans
            // 480 to 1440.
            if (itemCount == 3) {
                for (int i = 0; i < itemCount; i++) {
                    View child = recycler.getViewForPosition(i);
                    addView(child);
                    int itemHeight2 = screenHeight / 2;
                    Log.d(TAG,"layoutItem itemHeight = "+ itemHeight2);
                    Log.d(TAG,"layoutItem getChildCount1 = "+ getChildCount());
                    setChildSize(child,itemSize,itemHeight2);

                    measureChildWithMargins(child,0,0);
                    switch (i) {
                        case 0:
                        {
                            Log.d(TAG,"switch 0");
                            getHeightWithMargins(child);

                            layoutDecorated(child, 0, 0, itemSize, itemHeight2);
                        }
                            break;
                        case 1:
                        {
                            Log.d(TAG,"switch 1");
                            layoutDecorated(child, itemSize, 0, itemSize * 2, itemHeight2);
                        }
                            break;
                        case 2:{
                            Log.d(TAG,"switch default:");
                            int decoratedHeight = getDecoratedHeight(child);
                            getHeightWithMargins(child);
                            layoutDecorated(child, itemSize / 2, decoratedHeight, itemSize + itemSize / 2, decoratedHeight * 2);
                            getHeightWithMargins(child);
                        }
                            break;
                    }
                }
            }else if(itemCount == 2){

                Log.d(TAG,"2个窗口");
                layoutTwoItems(recycler);
            }else if(itemCount == 4){
                Log.d(TAG,"4个窗口");
                for (int i = 0; i < itemCount; i++) {
                    View child = recycler.getViewForPosition(i);
                    addView(child);
                    int itemHeight2 = screenHeight / 2;
                    setChildSize(child,itemSize,itemHeight2);

                    Log.d(TAG,"layoutItem itemHeight = "+ itemHeight2);
                    Log.d(TAG,"layoutItem getChildCount1 = "+ getChildCount());
                    measureChildWithMargins(child, 0, 0);
                    switch (i) {
                        case 0:{
                            Log.d(TAG,"switch 0");
                            getHeightWithMargins(child);
                            layoutDecorated(child, 0, 0, itemSize, itemHeight2);
                        }
                            break;
                        case 1:{
                            Log.d(TAG,"switch 1");
                            layoutDecorated(child, itemSize, 0, itemSize * 2, itemHeight2);
                        }
                            break;
                        case 2:{
                            // The second row's top comes from getDecoratedHeight, and its bottom
                            // is twice that value.
                            int decoratedHeight = getDecoratedHeight(child);
                            Log.d(TAG,"switch 1");
                            layoutDecorated(child, 0, decoratedHeight, itemSize, decoratedHeight * 2);
                        }
                            break;
                        case 3:{
                            int heightWithMargins1 = getDecoratedHeight(child);
                            Log.d(TAG,"switch 1");
                            layoutDecorated(child, itemSize, heightWithMargins1, itemSize * 2, heightWithMargins1 * 2);
                        }
                            break;
                    }
                }

            }

        } else if (itemCount == 5) {
            // Three items on the first row and two on the second, shifted right by half an item so
            // they sit centred. On 1920 wide, the second row spans 320 to 1600.
            int leftStart = 0;
            for (int i = 0; i < itemCount; i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                setChildSize(child,itemSize,itemHeight);
                measureChildWithMargins(child, 0, 0);
                int left, top, right, bottom;
                if (i % 3 == 0) {
                    getDecoratedHeight(child);
                    if (i == 0) {
                        left = 0;
                    } else if (i == 3) {
                        // 第二行的两个视图居中
                        left = itemSize / 2;
                    } else {
                        leftStart = 0;
                        continue;
                    }
                } else {
                    left = leftStart + itemSize;
                }
                // Rows start half an item down. Two rows of 360 on a 1080-high screen occupy 180
                // to 900, centred vertically.
                top = (i / 3) * itemHeight + half_item_height;
                right = left + itemSize;
                bottom = top + itemHeight;
                leftStart = left;
                layoutDecorated(child, left, top, right, bottom);
            }

        } else {

            int leftStart = 0;
            for (int i = 0; i < itemCount; i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                setChildSize(child,itemSize,itemHeight);
                measureChildWithMargins(child, 0, 0);
                int left, top, right, bottom;
                if (i % 3 == 0) {
                    left = 0;
                    top = (i / 3) * itemHeight ;
                    right = left + itemSize;
                    bottom = top + itemHeight;
                } else {
                    left = leftStart + itemSize;
                    top = (i / 3) * itemHeight ;
                    right = left + itemSize;
                    bottom = top + itemHeight;
                }
                leftStart = left;

                // Both rows are shifted down by half_item_height, centring the 3x2 grid vertically
                // as in the five-item case.
                layoutDecorated(child, left, top + half_item_height, right, bottom + half_item_height);
            }
        }
    }

    public final void layoutTwoItems(RecyclerView.Recycler recycler) {
        View firstChild = recycler.getViewForPosition(0);
        View secondChild = recycler.getViewForPosition(1);
        int w = ScreenUtil.dp2px(178f);
        int h = ScreenUtil.dp2px(100f);
        // 主窗口铺满屏幕
        addView(mainWindow == MainWindowType.REMOTEMAIN?secondChild:firstChild);
        setChildSize(mainWindow == MainWindowType.REMOTEMAIN?secondChild:firstChild,screenWidth,screenHeight);
        measureChildWithMargins(mainWindow == MainWindowType.REMOTEMAIN?secondChild:firstChild,0,0);
        layoutDecorated(mainWindow == MainWindowType.REMOTEMAIN?secondChild:firstChild, 0, 0, screenWidth, screenHeight);

        // 小窗口放在右上角
        addView(mainWindow == MainWindowType.REMOTEMAIN?firstChild:secondChild);
        setChildSizeWithMargin(mainWindow == MainWindowType.REMOTEMAIN?firstChild:secondChild,w,h,0);
        measureChildWithMargins(mainWindow == MainWindowType.REMOTEMAIN?firstChild:secondChild,0,0);
        // These bounds are 3 px wider and taller than the w by h renderer size set above.
        int right = screenWidth - ScreenUtil.dp2px(20) + 3;
        int left = screenWidth - w - ScreenUtil.dp2px(20);
        int top = ScreenUtil.dp2px(20);
        int bottom = top + h + 3;
        layoutDecorated(mainWindow == MainWindowType.REMOTEMAIN?firstChild:secondChild,left,top,right,bottom);
        ChatRenderView smallRenderer = mainWindow == MainWindowType.REMOTEMAIN?firstChild.findViewById(R.id.render):secondChild.findViewById(R.id.render);
        // Must follow the sizing calls. setChildSize clears the rounded background, and only this
        // small window gets it back.
        smallRenderer.setRoundBackground(true);
    }

    /**
     * Only RelativeLayout items are resized. They must contain a ChatRenderView with id render, or
     * setLayoutParams throws NullPointerException. Every item sized here loses its rounded
     * background.
     */
    public void setChildSize(View view,int w,int h){
        if(view instanceof RelativeLayout){
            Log.d(TAG,"view是RelativeLayout");
            ChatRenderView smallRenderer = view.findViewById(R.id.render);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
            smallRenderer.setLayoutParams(layoutParams);
            smallRenderer.setRoundBackground(false);
        }else{
            Log.d(TAG,"view不是RelativeLayout");
        }
    }


    /**
     * Same as setChildSize with equal margins on all sides, but leaves the rounded-background flag
     * unchanged.
     */
    public void setChildSizeWithMargin(View view,int w,int h,int margin){
        if(view instanceof RelativeLayout){
            Log.d(TAG,"view是RelativeLayout");
            ChatRenderView smallRenderer = view.findViewById(R.id.render);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
            layoutParams.setMargins(margin,margin,margin,margin);
            smallRenderer.setLayoutParams(layoutParams);
        }else{
            Log.d(TAG,"view不是RelativeLayout");
        }
    }

    public MainWindowType mainWindow = MainWindowType.REMOTEMAIN;

    /**
     * Flips between the two modes; the index getters below follow the new value at once.
     */
    public void toggleMainWindow(){
        if(mainWindow == MainWindowType.REMOTEMAIN){
            mainWindow = MainWindowType.LOCALMAIN;
        }else{
            mainWindow=MainWindowType.REMOTEMAIN;
        }
        requestLayout();
    }

    /**
     * In both modes this is the index that layoutTwoItems puts full screen: 1 under REMOTEMAIN, 0
     * under LOCALMAIN.
     */
    public int getRemoteViewIndex(){
        return mainWindow == MainWindowType.LOCALMAIN?0:1;
    }

    /**
     * Always the other of the two indices, the one shown in the corner window.
     */
    public int getLocalViewIndex(){
        return mainWindow == MainWindowType.LOCALMAIN?1:0;
    }

    public
    @Override
    boolean canScrollVertically(){
        return false;
    }

    public
    @Override
    boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams(){
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
