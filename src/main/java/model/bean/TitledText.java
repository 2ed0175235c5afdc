package model.bean;

/** One {"title", "content"} entry of an activator error reply. */
public class TitledText {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
