/*
 * Sink for encoded byte chunks, tagged with a length, sequence number and completion callback.
 */
package com.selsarix.obrr_sdk.projection;

import com.selsarix.obrr_sdk.easyinterface.IObrrSDKEasy;

public interface IEncoderDataSender {
    void sendEncoderData(byte[] bytes,int length,long dataSeq, IObrrSDKEasy.ISendByteBufferResult callBack);
}
