package com.utility.helper;

import com.unity3d.player.UnityPlayer;

/** Sends a message to a Unity object's method. */
public class SendMsgUnity {
    public static void SendMsgToUnity(String gameObject, String method, String message) {
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }
}
