package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity engine's UnityPlayer: prints each message sent to a game object and keeps
 * it, as "object.method(message)", in messages.
 */
public class UnityPlayer {

    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    public static void UnitySendMessage(String object, String method, String message) {
        String sent = object + "." + method + "(" + message + ")";
        System.out.println("UnitySendMessage " + sent);
        messages.add(sent);
    }
}
