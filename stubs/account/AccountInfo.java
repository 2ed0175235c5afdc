package account;

/**
 * Stand-in for the remote-input client library's AccountInfo (no registry serves it): the signed-in
 * user that an input client acts for.
 */
public class AccountInfo {
    public String accessToken;
    public String avatar;
    public String mobile;
    public String open_id;
    public String nickName;
}
