// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a push service: a pushed
// message. The app reads nothing from it.
package com.google.firebase.messaging;

public class RemoteMessage {
}
