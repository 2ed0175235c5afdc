/*
 * Network candidate for a tunnel, read from a JSON object through a loose map lookup and tagged
 * with a caller-supplied isMine flag. The private constructor means instances come only from
 * fromJsonString.
 */
package com.selsarix.obrr_sdk.models;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class RtmTunnelCandidate {
    private String address;
    private int port;
    private String candidate_type;
    private String network_type;
    private boolean isMine;

    public static RtmTunnelCandidate fromJsonString(boolean isMine, String rtm_tunnel_candidate_str){
        // Reading the JSON into a raw map means that any missing key just leaves its default: null
        // for the strings and 0 for the port.
        HashMap hashMap = JSON.parseObject(rtm_tunnel_candidate_str, HashMap.class);
        RtmTunnelCandidate candidate = new RtmTunnelCandidate();
        candidate.isMine = isMine;
        // If parsing yields null, the candidate carries only isMine.
        if(hashMap!=null){
            if(hashMap.containsKey("address")) candidate.address = (String) hashMap.get("address");
            // The port must arrive as a JSON integer that fastjson stores as an Integer, otherwise
            // this cast throws.
            if(hashMap.containsKey("port")) candidate.port =  (Integer) hashMap.get("port");
            if(hashMap.containsKey("candidate_type")) candidate.candidate_type = (String) hashMap.get("candidate_type");
            if(hashMap.containsKey("network_type")) candidate.network_type = (String) hashMap.get("network_type");
        }
        return candidate;
    }

    private RtmTunnelCandidate(){
    }

    public String getAddress() {
        return address;
    }

    public String getCandidate_type() {
        return candidate_type;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public int getPort() {
        return port;
    }

    public boolean isMine() {
        return isMine;
    }
}
