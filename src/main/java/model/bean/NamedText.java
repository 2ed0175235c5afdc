package model.bean;

/** The JSON a TV-login QR code carries, as LoginOutActivity parses it (nothing reads its fields). */
public class NamedText {
}
