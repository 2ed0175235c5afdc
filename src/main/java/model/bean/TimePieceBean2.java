package model.bean;

/** One SD-card recording of a day, in seconds: {"startTime", "endTime", "type"}. */
public class TimePieceBean2 {
    private int startTime;
    private int endTime;
    private int type;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
