package model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/** A day's reply of the camera: {"count": n, "items": [recording, ...]}. */
public class TimePieceGroup {
    private int count;
    private List<TimePieceBean2> pieces = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @JSONField(name = "items")
    public List<TimePieceBean2> getPieces() {
        return pieces;
    }

    @JSONField(name = "items")
    public void setPieces(List<TimePieceBean2> pieces) {
        this.pieces = pieces;
    }
}
