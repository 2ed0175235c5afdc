package listener;

import com.selsarix.videocall.rtm.ChannelAttribute;

import java.util.List;

/** A channel's attributes changed. */
public interface AttributeListener {
    void onAttributesChanged(List<ChannelAttribute> attributes);
}
