/*
 * Video call invitation message carrying the sender, the member list, the room id, and raw int
 * codes for room type and reason; getName returns a fixed label.
 */
package com.selsarix.videocall.message.videocall;

import com.selsarix.videocall.message.BaseMessage;
import com.selsarix.videocall.roomcontrol.member.Member;

import java.util.List;

/**
 *
 *  @Description : 视频通话信息(外发通知邀请)
 */
public class VideoCallMsg extends BaseMessage {
    public Member sender;
    public List<Member> memberList;
    public String roomId;
    public int roomType;
    public int reason;

    public VideoCallMsg() {

    }

    @Override
    public String getName() {
        return "VideoCallMsg";
    }
}
