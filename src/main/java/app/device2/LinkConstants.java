/*
 * Shared string names for the link server, the link client and input method.
 */
package app.device2;

public class LinkConstants {
    // 服务端名称
    public static final String LINK_SERVER_NAME = "selsarix-link-server";
    public static final String LINK_CLIENT_NAME = "selsarix-link-client";
    public static final String INPUT_METHOD = "input_method";
}
