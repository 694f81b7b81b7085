/*
 * Push message type constants; the throwing private constructor prevents instantiation.
 */
package com.ixralix.javacode.project.constants;

/**
 * Description:推送消息类型
 */
public final class PushMessageType {

    private PushMessageType() {
        throw new UnsupportedOperationException("Can't instantiate this class !");
    }

}
