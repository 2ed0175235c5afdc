package ui;

/** A push to a TV that the home-care page keeps a reference to; the page sets no field of it. */
public class PushRequest {
}
