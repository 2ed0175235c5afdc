package app.model;

/** Payload of a push to a TV: a type code and its content (sent as JSON). */
public class Book {
    public int type;
    public String content;

    public Book(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
