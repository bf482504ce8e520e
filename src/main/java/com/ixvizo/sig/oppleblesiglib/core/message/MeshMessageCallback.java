package com.ixvizo.sig.oppleblesiglib.core.message;

import java.util.List;

/**
 * Two separate events: completion of the send, then the full batch of status replies.
 */
public interface MeshMessageCallback {
    /**
     * 消息处理完成通知
     * @param message  发送消息
     * @param isSuccessful  消息是否发送成功
     * @param error  错误原因
     */
    void onMessageComplete(MeshMessage message, boolean isSuccessful, int error);

    /**
     * 当消息返回全部responseMax条状态消息时触发该回调
     * @param meshMessage 消息
     * @param listResponse  消息返回列表
     */
    void onMessageResponse(MeshMessage meshMessage, List<NotificationMessage> listResponse);
}
