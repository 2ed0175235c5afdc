package com.wellaren.videocall.data;

import java.io.Serializable;

/** Lowest app versions that video calls need, as the server's version config gives them. */
public class VersionConfigData implements Serializable {
    public String tvMinVersionName;
    public String phoneMinVersionName;
}
