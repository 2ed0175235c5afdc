package com.selsarix.network.data.account;

import java.io.Serializable;

/**
 * An avatar choice offered by the account server (AccountService.fetchAvatars).
 */
public class UpdateAvatarBean implements Serializable {
    public String avatar;
}
