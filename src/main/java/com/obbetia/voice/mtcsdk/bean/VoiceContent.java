package com.obbetia.voice.mtcsdk.bean;

/** One recognition event sent to the TV as "voice_msg_whole": the event's name and its value. */
public class VoiceContent {
    public String event;
    public String value;

    public VoiceContent(String event, String value) {
        this.event = event;
        this.value = value;
    }
}
